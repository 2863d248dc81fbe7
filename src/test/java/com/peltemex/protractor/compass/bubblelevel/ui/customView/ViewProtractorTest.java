/*
 * Checks how ViewProtractor stores an orientation reading in each protractor mode and how
 * computeAngle measures an angle from the y axis. Both tests reuse one protractor instance.
 */
package com.peltemex.protractor.compass.bubblelevel.ui.customView;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** What the protractor keeps of a reading per mode, and its angle from the y axis. */
@RunWith(RobolectricTestRunner.class)
public class ViewProtractorTest {
    private final ViewProtractor protractor = new ViewProtractor(RuntimeEnvironment.getApplication(), null);

    @Test
    public void planeModeMirrorsXAndTouchModeKeepsNoReading() {
        // In mode 3, x is mirrored (30 becomes 330, and -30 becomes 30). Modes 0 and 1 keep x as
        // given. Mode 2 keeps the 7 set beforehand.
        float[][] cases = {{3, 30, 330}, {3, -30, 30}, {0, 30, 30}, {1, -30, -30}, {2, 30, 7}}; // mode, x, kept x
        for (float[] c : cases) {
            protractor.setMX(7);
            protractor.setMY(7);
            protractor.setProtractorMode((int) c[0]);
            protractor.setOrientation(c[1], 1, 2);
            assertEquals("mode " + c[0], c[2], protractor.getMX(), 1e-5f);
            // y behaves the same way: it takes the reading of 1 in every mode except 2, where the
            // earlier 7 stays.
            assertEquals(c[0] == 2 ? 7 : 1, protractor.getMY(), 0f);
        }
    }

    @Test
    public void computeAngleIsTheAngleFromTheYAxis() {
        // Each case is {x, y, degrees}. (1, 1) and (-1, 1) both give 45, so the sign of x does not
        // change the result, and (3, -3) gives 135.
        float[][] cases = {{0, 1, 0}, {1, 0, 90}, {1, 1, 45}, {-1, 1, 45}, {0, -1, 180}, {3, -3, 135}};
        for (float[] c : cases) {
            assertEquals(c[2], protractor.computeAngle(c[0], c[1]), 1e-4f);
        }
        // With both coordinates at zero there is no angle, and the result is NaN.
        assertTrue(Float.isNaN(protractor.computeAngle(0, 0)));
    }
}
