/*
 * Robolectric test of InterstitialActivity's retry timing on the main looper. A subclass makes
 * every interstitial load fail. The test then moves the looper's clock to one millisecond before
 * each retry, and then onto it, and checks when the load count rises.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Resources;
import android.os.Looper;

import com.peltemex.protractor.compass.bubblelevel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The interstitial retry schedule: a failed load is retried after 2, 4 and 8 s, then no more. */
@RunWith(RobolectricTestRunner.class)
public class InterstitialActivityTest {

    /** An activity whose interstitial unit id is empty, so every load fails. */
    public static class NoUnitActivity extends InterstitialActivity {
        /**
         * Built on first use and then reused, so every getString call sees the same override.
         */
        private Resources resources;

        @Override
        public Resources getResources() {
            if (resources == null) {
                Resources base = super.getResources();
                resources = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
                    @Override
                    public String getString(int id) {
                        // Only the interstitial unit id is replaced; every other string resolves
                        // through the real resources.
                        return id == R.string.interstitial_id ? "" : super.getString(id);
                    }
                };
            }
            return resources;
        }
    }

    @Test
    public void failedLoadsRetryAfter2And4And8SecondsThenStop() {
        NoUnitActivity activity = Robolectric.buildActivity(NoUnitActivity.class).get();
        activity.loadNewInterstitial();
        // idle runs only the tasks already due and does not move the clock, so just the first load
        // has been counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.getLoadCount());
        for (long delay : new long[] {2, 4, 8}) {
            // The clock stops 1 ms short of the delay and then moves 1 ms, so the retry must land
            // exactly on it. For delay 4, 3999 ms adds no load and the next millisecond adds one.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(delay * 1000 - 1));
            int loads = activity.getLoadCount();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
            assertEquals("retry after " + delay + " s", loads + 1, activity.getLoadCount());
        }
        // An hour more without another load shows the schedule stops: one first load plus three
        // retries makes 4.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));
        assertEquals(4, activity.getLoadCount());
        // Every load failed, so no ad was ever held.
        assertNull(activity.interstitialAd);
    }
}
