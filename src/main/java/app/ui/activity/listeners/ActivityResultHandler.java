package app.ui.activity.listeners;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.peltemex.protractor.compass.bubblelevel.ui.activity.ViewerActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityResultHandler implements ActivityResultCallback<ActivityResult> {
    public final ViewerActivity activity;

    public ActivityResultHandler(ViewerActivity viewerActivity) {
        activity = viewerActivity;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        ViewerActivity viewerActivity = activity;
        Intrinsics.checkNotNullParameter(viewerActivity, "this$0");
        // The returned result is ignored. The permission is read again from the system, so
        // cameraState follows what was actually granted.
        viewerActivity.getSharedViewModel().setCamera(viewerActivity.hasCameraPermissions());
    }
}
