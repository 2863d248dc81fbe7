/*
 * Pauses or resumes the viewer's live camera from a boolean, going through the shared view model
 * instead of binding directly. Pausing releases every CameraX binding and sets the flash state
 * off. Resuming leaves rebinding to whatever observes the camera state.
 */
package app.ui.activity.listeners;

import android.util.Log;

import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.lifecycle.Observer;

import com.peltemex.protractor.compass.bubblelevel.ui.activity.ViewerActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FreezeObserver implements Observer {
    public final ViewerActivity activity;

    public FreezeObserver(ViewerActivity viewerActivity) {
        activity = viewerActivity;
    }

    @Override
    public final void onChanged(Object value) {
        ViewerActivity viewerActivity = activity;
        Boolean frozen = (Boolean) value;
        // A null value throws here, outside the try block.
        Intrinsics.checkNotNullExpressionValue(frozen, "it");
        // True tears down the bindings. False only sets cameraState back to true.
        if (frozen) {
            try {
                ProcessCameraProvider provider = viewerActivity.cameraProvider;
                if (provider != null) {
                    provider.unbindAll();
                }
                // Cleared before setFlash(false), so a flash change observed afterwards finds no
                // control to act on.
                viewerActivity.cameraControl = null;

                // Unbind and notify ViewModel
                viewerActivity.getSharedViewModel().setFlash(false);
            } catch (Exception exc) {
                Log.e("__ViewerActivity", "Use case binding failed" + exc);
            }
        } else {
            // Re-enable the camera
            viewerActivity.getSharedViewModel().setCamera(true);
        }
    }
}
