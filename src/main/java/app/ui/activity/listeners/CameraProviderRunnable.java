/*
 * Finishes camera setup once the CameraX provider future has a result. It stores the provider on
 * the viewer activity, builds a Preview use case and connects it to the preview view's surface
 * provider. CameraBindingObserver later binds the stored preview, so this must run before a
 * camera-on value can bind anything. Any failure, including the checked exceptions from
 * Future.get(), propagates as the original throwable.
 */
package app.ui.activity.listeners;

import com.google.common.util.concurrent.ListenableFuture;

import com.peltemex.protractor.compass.bubblelevel.ui.activity.ViewerActivity;

import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;

import app.bindings.CameraBaseBinding;

import java.util.concurrent.Future;

import kotlin.jvm.internal.Intrinsics;

public final class CameraProviderRunnable implements Runnable {
    public final ViewerActivity activity;
    public final ListenableFuture cameraProviderFuture;

    public CameraProviderRunnable(ViewerActivity viewerActivity, ListenableFuture future) {
        activity = viewerActivity;
        cameraProviderFuture = future;
    }

    @Override
    public final void run() {
        try {
            ViewerActivity viewerActivity = activity;
            Future future = cameraProviderFuture;
            Intrinsics.checkNotNullParameter(viewerActivity, "this$0");
            Intrinsics.checkNotNullParameter(future, "$cameraProviderFuture");
            // get() blocks until the future is done and throws if it failed. The provider is
            // stored before the preview is built, so a later failure still leaves cameraProvider
            // set.
            viewerActivity.cameraProvider = (ProcessCameraProvider) future.get();
            Preview preview = new Preview.Builder().build();
            CameraBaseBinding cameraBinding = viewerActivity.binding;
            if (cameraBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            preview.setSurfaceProvider(cameraBinding.previewView.getSurfaceProvider());
            // Stored only after setup succeeds, so any exception leaves the previous preview
            // in place.
            viewerActivity.preview = preview;
        } catch (Throwable thrown) {
            // sneakyThrow always throws, so this throw itself is never reached; the original
            // throwable leaves unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows the checked exceptions of Future.get() unchanged without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so any throwable passes through
        // unchanged.
        throw (T) thrown;
    }
}
