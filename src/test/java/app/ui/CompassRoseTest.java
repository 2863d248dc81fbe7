/*
 * Starts ViewerActivity in mode 5 and checks the CompassFragment's angle text for headings on
 * either side of each point's boundary. It then moves two entries of the rose's degrees table so
 * that a heading falls exactly on a midpoint.
 */
package app.ui;

import static org.junit.Assert.*;

import com.peltemex.protractor.compass.bubblelevel.ui.activity.ViewerActivity;
import com.peltemex.protractor.compass.bubblelevel.ui.activity.ViewerActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The compass text: whole degrees and the nearest point of the rose. */
@RunWith(RobolectricTestRunner.class)
public class CompassRoseTest {

    @Test
    public void showsTheNearestPoint() {
        ViewerActivity a = ViewerActivityTest.start(5);
        CompassFragment f = ViewerActivityTest.fragment(a, CompassFragment.class);
        // Degrees are cut down, not rounded: 90.9 shows 90 and 359.9 shows 359, which still names
        // N.
        Object[][] cases = {{0f, "0° N"}, {22f, "22° N"}, {23f, "23° NE"}, {90.9f, "90° E"}, {202f, "202° S"},
                {203f, "203° SW"}, {337f, "337° NW"}, {338f, "338° N"}, {359.9f, "359° N"}};
        for (Object[] c : cases) {
            a.sharedViewModel.emitSensorValues((Float) c[0], 0, 0);
            assertEquals(c[1], f.binding.angleText.getText().toString());
        }
        // Exact midpoints go to the higher point, on both sides of the search.
        f.rose.degrees[1] = 44;
        f.rose.degrees[3] = 134;
        for (Object[] c : new Object[][]{{22f, "22° NE"}, {112f, "112° SE"}}) {
            a.sharedViewModel.emitSensorValues((Float) c[0], 0, 0);
            assertEquals(c[1], f.binding.angleText.getText().toString());
        }
    }
}
