package app.ui.activity.listeners;

import android.util.Log;

import androidx.camera.lifecycle.LifecycleCamera;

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
    public final void onChanged(Object obj) {
        ViewerActivity hostActivity = activity;
        Boolean isEnabled = (Boolean) obj;
        int ALWAYS = ViewerActivity.defaultValue;
        // A null value throws here, before the try block, so it is not logged as a binding
        // failure.
        Intrinsics.checkNotNullExpressionValue(isEnabled, "it");
        boolean shouldEnable = isEnabled;
        try {
            if (shouldEnable) {
                // Unbind previous use cases, then bind cached use case
                ProcessCameraProvider provider = hostActivity.cameraProvider;
                if (provider != null) {
                    // Clearing all bindings first leaves exactly one set of use cases attached
                    // after the bind.
                    provider.unbindAll();
                }
                ProcessCameraProvider provider2 = hostActivity.cameraProvider;
                // With no provider the camera is null and cameraControl is cleared, but the
                // preview is still made visible.
                Camera camera = provider2 == null ? null :
                        provider2.bindToLifecycle(
                                hostActivity,
                                CameraSelector.DEFAULT_BACK_CAMERA,
                                hostActivity.cachedState
                        );
                // A null camera clears cameraControl, so torch requests are ignored until a later
                // bind.
                hostActivity.cameraControl = camera == null ? null : camera.getCameraControl();

                // Show the camera preview
                CameraBaseBinding cameraBinding = hostActivity.binding;
                if (cameraBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The values 0 and 4 passed to setVisibility are View.VISIBLE and View.INVISIBLE.
                // INVISIBLE keeps the view's layout space.
                cameraBinding.previewView.setVisibility(0);
            } else {
                // Hide the camera preview and unbind
                CameraBaseBinding cameraBinding2 = hostActivity.binding;
                if (cameraBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                cameraBinding2.previewView.setVisibility(4);

                ProcessCameraProvider provider3 = hostActivity.cameraProvider;
                if (provider3 != null) {
                    provider3.unbindAll();
                }
                // Cleared together with the unbind so torch changes do not target a camera that is
                // no longer bound.
                hostActivity.cameraControl = null;
            }
        } catch (Exception exc) {
            // A binding failure hides the preview and is only logged. A missing binding still
            // throws from inside the handler.
            CameraBaseBinding cameraBinding3 = hostActivity.binding;
            if (cameraBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            cameraBinding3.previewView.setVisibility(4);
            Log.e("__ViewerActivity", Intrinsics.stringPlus("Use case binding failed", exc));
        }
    }
}
