/*
 * Feeds made-up sensor events to an OrientationSensorListener tied to a fresh SensorViewModel and
 * reads what it posts to model.orientation. The listener's histories, biases and offsets are
 * static, so reset clears them before each test and before each mode inside a loop. The listener's
 * mode comes from model.mode, and with no mode set nothing is posted.
 */
package app.sensor;

import static app.sensor.OrientationSensorListener.*;
import static org.junit.Assert.*;

import android.hardware.Sensor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.util.Arrays;

import app.viewmodel.SensorViewModel;

/** Averaging, caps and output per mode. */
@RunWith(RobolectricTestRunner.class)
public class OrientationSensorListenerTest {
    private final SensorViewModel model = new SensorViewModel();
    private final OrientationSensorListener listener = new OrientationSensorListener(null, model);

    /** The listener's state is static: clear what the tests rely on. */
    public static void reset() {
        // The arrays are filled in place, so the listener keeps the same array objects it already
        // holds.
        for (float[] values : Companion.getRValues()) Arrays.fill(values, 0);
        for (float[] values : new float[][]{Companion.getXHistory(), Companion.getYHistory(), Companion.getZHistory(),
                Companion.getGravity(), Companion.getGeomagnetic()}) Arrays.fill(values, 0);
        accBiasX = accBiasY = accBiasZ = magBiasX = magBiasY = magBiasZ = xOffset = yOffset = 0;
    }

    @Before
    public void setUp() {
        reset();
    }

    private float[] feed(int type, float... values) {
        listener.onSensorChanged(SensorEventBuilder.newBuilder(ShadowSensor.newInstance(type), values).build());
        // Returns the last value posted, or null if nothing has been posted since orientation was
        // last cleared.
        return model.orientation.getValue();
    }

    @Test
    public void fiveSampleAverageInProtractorModes() {
        for (int mode : new int[]{0, 1, 3}) {
            reset();
            // Cleared so that the next assertNull sees only this mode's output.
            model.orientation.setValue(null);
            model.mode.setValue(mode);
            int type = mode == 3 ? Sensor.TYPE_ORIENTATION : Sensor.TYPE_ACCELEROMETER;
            // A sensor type that this mode ignores posts nothing.
            assertNull(feed(mode == 3 ? Sensor.TYPE_ACCELEROMETER : Sensor.TYPE_ORIENTATION, 10, 20, 30));
            accBiasX = magBiasX = 1; accBiasY = magBiasY = 2; accBiasZ = magBiasZ = 3;
            // Mode 3 shows its x (the heading) as read; y and z are averaged like the accelerometer's.
            float x = mode == 3 ? 10 : 2;
            // This is the first sample after reset, so the five slots hold 20 and four zeros for
            // y, and 30 and four zeros for z. That gives 20/5 = 4 and 30/5 = 6, less the biases 2
            // and 3.
            assertArrayEquals(new float[]{x - 1, 4 - 2, 6 - 3}, feed(type, 10, 20, 30), 1e-5f);
            for (int i = 0; i < 3; i++) feed(type, 10, 20, 30);
            // After five equal samples the history is full, so the average equals the input.
            assertArrayEquals(new float[]{10 - 1, 20 - 2, 30 - 3}, feed(type, 10, 20, 30), 1e-5f);
            // A zero sample replaces one of the five 10, 20, 30 samples: 40/5 = 8, 80/5 = 16 and
            // 120/5 = 24. Mode 3's x follows the reading and becomes 0.
            assertArrayEquals(new float[]{(mode == 3 ? 0 : 8) - 1, 16 - 2, 24 - 3}, feed(type, 0, 0, 0), 1e-5f);
        }
    }

    @Test
    public void bubbleModeAveragesTwentyCappedSamples() {
        model.mode.setValue(4);
        // Over 20 slots, x is capped at 10 while y's -20 passes unchanged: 10/20 = 0.5, -20/20 =
        // -1 and 5/20 = 0.25.
        assertArrayEquals(new float[]{0.5f, -1f, 0.25f}, feed(Sensor.TYPE_ACCELEROMETER, 20, -20, 5), 1e-5f);
        for (int i = 0; i < 18; i++) feed(Sensor.TYPE_ACCELEROMETER, 20, -20, 5);
        // The offsets are set only after 19 samples, which shows they are applied at output, to x
        // and y but not to z.
        xOffset = 1;
        yOffset = 2;
        assertArrayEquals(new float[]{10 - 1, -20 - 2, 5}, feed(Sensor.TYPE_ACCELEROMETER, 20, -20, 5), 1e-4f);
    }

    @Test
    public void compassModeLowPassesToAnAzimuthFrom0To360() {
        model.mode.setValue(5);
        assertNull(feed(Sensor.TYPE_ACCELEROMETER, 0, 0, 9.8f));
        // Low pass: gravity's z moves 0.03 of the way from 0 toward 9.8, which gives 0.294.
        assertEquals(0.294f, Companion.getGravity()[2], 1e-5f);
        for (int i = 0; i < 10; i++) feed(Sensor.TYPE_ACCELEROMETER, 0, 0, 9.8f);
        // 26.565° is atan(0.5), the ratio of the magnetic x and y parts fed here.
        assertArrayEquals(new float[]{26.565f, 0, 0}, feed(Sensor.TYPE_MAGNETIC_FIELD, -10, 20, -40), 1e-3f);
        // Clearing geomagnetic makes the next magnetic sample start its low pass from zero again.
        Arrays.fill(Companion.getGeomagnetic(), 0);
        // A slightly positive x puts the heading just below zero, and it comes out as about
        // 359.71, not as a negative angle.
        assertEquals(359.71f, feed(Sensor.TYPE_MAGNETIC_FIELD, 0.1f, 20, -40)[0], 1e-2f);
    }

    @Test
    public void noModeEmitsNothing() {
        // model.mode is never set in this test, so each of the three types must post nothing.
        for (int type : new int[]{Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_ORIENTATION, Sensor.TYPE_MAGNETIC_FIELD}) {
            assertNull(feed(type, 1, 2, 9.8f));
        }
    }
}
