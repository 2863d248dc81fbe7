/*
 * Reacts to camera on/off values by binding or releasing the back camera through the viewer's
 * ProcessCameraProvider. Turning the camera on unbinds everything, binds the cached preview use
 * case to the activity's lifecycle, stores the resulting CameraControl and shows the preview view.
 * Turning it off hides the view, unbinds and clears the control. CameraProviderRunnable fills in
 * the provider and preview, so a true value that arrives earlier binds nothing and leaves
 * cameraControl null, although the view is still shown. Any exception from binding hides the
 * preview and is logged rather than propagated.
 */
package app.ui.activity.listeners;

import android.util.Log;
import android.view.View;

import com.peltemex.protractor.compass.bubblelevel.ui.activity.ViewerActivity;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.lifecycle.Observer;

import app.bindings.CameraBaseBinding;

import kotlin.jvm.internal.Intrinsics;

public final class CameraBindingObserver implements Observer {
    public final ViewerActivity activity;

    public CameraBindingObserver(ViewerActivity viewerActivity) {
        activity = viewerActivity;
    }

    @Override
    public final void onChanged(Object value) {
        ViewerActivity hostActivity = activity;
        Boolean isEnabled = (Boolean) value;
        // A null value throws here, before the try block, so the catch below does not handle it.
        Intrinsics.checkNotNullExpressionValue(isEnabled, "it");
        try {
            if (isEnabled) {
                // Unbind previous use cases, then bind cached use case
                ProcessCameraProvider provider = hostActivity.cameraProvider;
                if (provider != null) {
                    // Releases every earlier binding so that only the preview below is bound
                    // afterwards.
                    provider.unbindAll();
                }
                ProcessCameraProvider provider2 = hostActivity.cameraProvider;
                Camera camera = provider2 == null ? null :
                        provider2.bindToLifecycle(
                                hostActivity,
                                CameraSelector.DEFAULT_BACK_CAMERA,
                                hostActivity.preview
                        );
                // FlashlightObserver drives the torch through this field, so it has to be replaced
                // after each bind.
                hostActivity.cameraControl = camera == null ? null : camera.getCameraControl();

                // Show the camera preview
                CameraBaseBinding cameraBinding = hostActivity.binding;
                if (cameraBinding == null) {
                    // Throws when binding has not been assigned; the throw null after it is never
                    // reached.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                cameraBinding.previewView.setVisibility(View.VISIBLE);
            } else {
                // Hide the camera preview and unbind
                CameraBaseBinding cameraBinding = hostActivity.binding;
                if (cameraBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // INVISIBLE keeps the view's layout space.
                cameraBinding.previewView.setVisibility(View.INVISIBLE);

                ProcessCameraProvider provider = hostActivity.cameraProvider;
                if (provider != null) {
                    provider.unbindAll();
                }
                // Cleared so that torch changes are ignored while nothing is bound.
                hostActivity.cameraControl = null;
            }
        } catch (Exception exc) {
            CameraBaseBinding cameraBinding = hostActivity.binding;
            if (cameraBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // A failed bind hides the preview, so a stale preview is not left visible.
            cameraBinding.previewView.setVisibility(View.INVISIBLE);
            Log.e("__ViewerActivity", "Use case binding failed" + exc);
        }
    }
}
