package app.ui.activity.listeners;

import androidx.lifecycle.Observer;

import com.peltemex.protractor.compass.bubblelevel.ui.activity.ViewerActivity;

import app.sensor.OrientationSensorListener;

import kotlin.jvm.internal.Intrinsics;

public final class RefreshObserver implements Observer {
    public final ViewerActivity activity;

    public RefreshObserver(ViewerActivity viewerActivity) {
        activity = viewerActivity;
    }

    @Override
    public final void onChanged(Object value) {
        ViewerActivity viewerActivity = activity;
        Integer mode = (Integer) value;
        Intrinsics.checkNotNullParameter(viewerActivity, "this$0");
        // Fails fast when mySensorManager is unset, before any bias field is overwritten.
        if (viewerActivity.mySensorManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mySensorManager");
            throw null;
        }
        // A null mode throws here.
        Intrinsics.checkNotNullExpressionValue(mode, "it");
        // Modes 0 and 1 share one branch. Modes 2 and 4, and any unlisted value, leave every bias
        // unchanged. The bias fields are static, so a snapshot affects every reader of them.
        switch (mode.intValue()) {
            case 0:
            case 1:
                // Snapshot smoothed accelerometer
                OrientationSensorListener.accBiasY = OrientationSensorListener.accFinalY;
                break;
            case 3:
                // Snapshot current magnetometer and accelerometer values
                OrientationSensorListener.magBiasX = OrientationSensorListener.magFinalX;
                OrientationSensorListener.magBiasY = OrientationSensorListener.magFinalY;
                OrientationSensorListener.magBiasZ = OrientationSensorListener.magFinalZ;
                OrientationSensorListener.accBiasX = OrientationSensorListener.accFinalX;
                OrientationSensorListener.accBiasZ = OrientationSensorListener.accFinalZ;
                break;
            case 5:
                // Snapshot averaged orientation offsets
                OrientationSensorListener.xOffset = OrientationSensorListener.smoothedX;
                OrientationSensorListener.yOffset = OrientationSensorListener.smoothedY;
                break;
        }
    }
}
