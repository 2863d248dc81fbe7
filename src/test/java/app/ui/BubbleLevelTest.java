/*
 * Drives the bubble level fragment of a ViewerActivity started in mode 4 through a table of
 * readings. After each emit it checks the x label's colour, the text or hiding of both labels, and
 * where the three bubbles sit. place and the inline formulas restate the expected geometry from
 * the bound views' own positions and sizes.
 */
package app.ui;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.TextView;

import com.peltemex.protractor.compass.bubblelevel.ui.activity.ViewerActivity;
import com.peltemex.protractor.compass.bubblelevel.ui.activity.ViewerActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.bindings.LevelBinding;

/** The bubble level's clamping, bubble placement, labels and green rule. */
@RunWith(RobolectricTestRunner.class)
public class BubbleLevelTest {

    /** Where a bubble sits along its tube: pinned 5 px inside an end past 9, else moved by len * t / 23. */
    static float place(float t, float start, int len, int size) {
        // len / 2 and size / 2 are integer divisions. For start 0, len 230 and size 30, t = 4.6
        // gives 115 - 15 + 46 = 146, and t = 9.5 pins the bubble at 230 - 30 - 5 = 195.
        return t > 9 ? start + len - size - 5 : t < -9 ? start + 5 : start + len / 2 - size / 2 + len * t / 23;
    }

    static void assertLabel(String expected, TextView label) {
        assertEquals(expected == null ? View.GONE : View.VISIBLE, label.getVisibility());
        if (expected != null) assertEquals(expected, label.getText().toString());
    }

    @Test
    public void clampsPlacesLabelsAndTurnsGreenWhenLevel() {
        ViewerActivity a = ViewerActivityTest.start(4);
        LevelBinding b = ViewerActivityTest.fragment(a, BubbleLevelFragment.class).binding;
        Object[][] cases = { // x, y, green, x label, y label (null: hidden)
                {0f, 0f, true, "x 0°", "y 0°"},
                {-0.05f, 0f, true, "x 0°", "y 0°"},
                {0.05f, 8.5f, true, "x 0°", null},
                {0.05f, 7f, false, "x 0°", "y 45°"},
                {8.5f, 0.05f, true, null, "y 0°"},
                {-0.5f, 0f, false, "x -3°", "y 0°"},
                {4.91f, -4.91f, false, "x 30°", "y -30°"},
                {20f, -20f, false, null, "y -86°"},
        };
        for (Object[] c : cases) {
            float x = (Float) c[0], y = (Float) c[1];
            a.sharedViewModel.emitSensorValues(x, y, 0);
            String at = x + ", " + y;
            // Green is checked on the x label only: 0xFF00FF00 when the row expects level, white
            // otherwise.
            assertEquals(at, (Boolean) c[2] ? 0xFF00FF00 : 0xFFFFFFFF, b.xAngleText.getCurrentTextColor());
            assertLabel((String) c[3], b.xAngleText);
            assertLabel((String) c[4], b.yAngleText);
            // Readings are clamped to ±9.8 before placement, so the 20, -20 row is placed as 9.8,
            // -9.8.
            float tx = Math.max(-9.8f, Math.min(9.8f, x)), ty = Math.max(-9.8f, Math.min(9.8f, y));
            assertEquals(at, place(tx, b.levelHorizontal.getX(), b.levelHorizontal.getWidth(), b.bubbleHorizontal.getWidth()),
                    b.bubbleHorizontal.getX(), 1e-3f);
            // y is negated, so a positive y places the vertical bubble nearer the start of the
            // tube.
            assertEquals(at, place(-ty, b.levelVertical.getY(), b.levelVertical.getHeight(), b.bubbleVertical.getHeight()),
                    b.bubbleVertical.getY(), 1e-3f);
            // Integer step: half the flat view's width split into 14 parts. For a width of 300,
            // 150 / 14 = 10.
            int step = b.levelFlat.getWidth() / 2 / 14;
            assertEquals(at, b.levelFlat.getWidth() / 2 + tx * step - b.bubbleCenter.getWidth() / 2, b.bubbleCenter.getX(), 1e-3f);
            // y is subtracted here to match the negation used for the vertical tube.
            assertEquals(at, b.levelFlat.getHeight() / 2 - ty * step - b.bubbleCenter.getHeight() / 2, b.bubbleCenter.getY(), 1e-3f);
        }
    }
}
