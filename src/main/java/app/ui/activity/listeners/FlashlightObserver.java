/*
 * Applies flashlight on/off values to the torch of the currently bound camera. While no camera is
 * bound the control is null and the value is dropped; this observer does not apply it later.
 */
package app.ui.activity.listeners;

import androidx.lifecycle.Observer;

import com.peltemex.protractor.compass.bubblelevel.ui.activity.ViewerActivity;

import androidx.camera.core.CameraControl;

import kotlin.jvm.internal.Intrinsics;

public final class FlashlightObserver implements Observer {
    public final ViewerActivity activity;

    public FlashlightObserver(ViewerActivity viewerActivity) {
        activity = viewerActivity;
    }

    @Override
    public final void onChanged(Object value) {
        ViewerActivity viewerActivity = activity;
        Boolean isOn = (Boolean) value;
        Intrinsics.checkNotNullParameter(viewerActivity, "this$0");
        CameraControl control = viewerActivity.cameraControl;
        if (control != null) {
            Intrinsics.checkNotNullExpressionValue(isOn, "it");
            // Unboxing happens after the null check on the control, so a null value with no bound
            // camera is ignored instead of throwing.
            control.enableTorch(isOn);
        }
    }
}
