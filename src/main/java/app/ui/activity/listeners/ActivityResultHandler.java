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
    public final void onActivityResult(ActivityResult obj) {
        ViewerActivity viewerActivity = activity;
        ActivityResult result = (ActivityResult) obj;
        int ALWAYS = ViewerActivity.defaultValue;
        Intrinsics.checkNotNullParameter(viewerActivity, "this$0");
        // The returned result is ignored. The permission is read again from the system, so
        // cameraEnabled follows what was actually granted.
        viewerActivity.getSharedViewModel().setCamera(viewerActivity.hasCameraPermission2());
    }
}
