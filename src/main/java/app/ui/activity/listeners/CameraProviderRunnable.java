package app.ui.activity.listeners;

import com.google.common.util.concurrent.ListenableFuture;

import com.peltemex.protractor.compass.bubblelevel.ui.activity.ViewerActivity;

import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;

import app.bindings.CameraBaseBinding;

import d.e.b.h1.a1;
import d.e.b.h1.e1;
import d.e.b.h1.q0;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

import kotlin.jvm.internal.Intrinsics;

/**
 * Builds a Preview use case from the completed provider future and caches it on the activity for
 * later binding.
 */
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
            int ALWAYS = ViewerActivity.defaultValue;
            Intrinsics.checkNotNullParameter(viewerActivity, "this$0");
            Intrinsics.checkNotNullParameter(future, "$cameraProviderFuture");
            // get() blocks until the future completes and throws if it failed. That exception is
            // rethrown below with its type unchanged.
            viewerActivity.cameraProvider = (ProcessCameraProvider) future.get();
            a1 options;
            Preview.Builder builder = new Preview.Builder(options = a1.y());
            // Validate resolution/aspect configuration
            if (options.d(q0.b, null) != null && options.d(q0.d_4, null) != null) {
                throw new IllegalArgumentException("Cannot use both setTargetResolution and setTargetAspectRatio on the same config.");
            }
            Preview preview = new Preview(builder.a());
            CameraBaseBinding cameraBinding = viewerActivity.binding;
            // An unset binding throws instead of skipping the preview setup.
            if (cameraBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Preview.SurfaceProvider surfaceProvider = cameraBinding.previewView.getSurfaceProvider();
            Executor mainExecutor = Preview.m;
            d.b.a.d();
            // A null surface provider takes the short branch. Both branches call h().
            if (surfaceProvider == null) {
                preview.n = null;
                preview.c = 2;
                preview.h();
            } else {
                preview.n = surfaceProvider;
                preview.o = mainExecutor;
                preview.c = 1;
                preview.h();
                if (preview.r) {
                    if (preview.p()) {
                        preview.q();
                        preview.r = false;
                    }
                } else if (preview.g != null) {
                    preview.k = preview.o(preview.b(), (e1) preview.f, preview.g).d();
                    preview.g();
                }
            }
            // Stored only after setup succeeds, so any exception leaves the previous cachedState
            // in place.
            viewerActivity.cachedState = preview;
        } catch (Throwable thrown) {
            // Everything is caught and rethrown without wrapping, so callers see the original
            // exception type.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows the checked exceptions of Future.get() unchanged without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
