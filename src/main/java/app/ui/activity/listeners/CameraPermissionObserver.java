/*
 * Shows the camera permission dialog when the observed value is true and does nothing on false.
 * The dialog is told whether Android asks for a rationale for the first entry of
 * CAMERA_PERMISSIONS.
 */
package app.ui.activity.listeners;

import android.os.Build;

import androidx.lifecycle.Observer;

import com.peltemex.protractor.compass.bubblelevel.ui.activity.ViewerActivity;

import app.ui.dialog.PermissionDialog;

import kotlin.jvm.internal.Intrinsics;

public final class CameraPermissionObserver implements Observer {
    public final ViewerActivity activity;

    public CameraPermissionObserver(ViewerActivity viewerActivity) {
        activity = viewerActivity;
    }

    @Override
    public final void onChanged(Object value) {
        ViewerActivity viewerActivity = activity;
        Boolean hasPermission = (Boolean) value;
        Intrinsics.checkNotNullParameter(viewerActivity, "this$0");
        // A null value throws here instead of being read as false.
        Intrinsics.checkNotNullExpressionValue(hasPermission, "it");
        if (hasPermission) {
            String permission = ThemedActivity.CAMERA_PERMISSIONS[0];
            // Rationale queries exist only from API 23 (M), so older versions always pass false.
            boolean shouldShowRationale = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && viewerActivity.shouldShowRequestPermissionRationale(permission);
            new PermissionDialog(viewerActivity, viewerActivity, shouldShowRationale).show();
        }
    }
}
