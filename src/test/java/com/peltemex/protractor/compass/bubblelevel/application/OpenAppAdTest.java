/*
 * Checks when the app-open ad held by the application is shown. Setup clears the static adShowing
 * flag, takes ProtractorApp's OpenAppAd and drains the main looper so the ad has loaded. Each test
 * then drives an activity's lifecycle. A show is detected by the held appOpenAd reference becoming
 * null, which happens once the ad is shown and dismissed.
 */
package com.peltemex.protractor.compass.bubblelevel.application;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.ads.appopen.AppOpenAd;
import com.peltemex.protractor.compass.bubblelevel.ui.activity.MainActivity;
import com.peltemex.protractor.compass.bubblelevel.ui.activity.SettingsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The app-open ad shows when the app comes back to the foreground, never while adShowing is set. */
@RunWith(RobolectricTestRunner.class)
public class OpenAppAdTest {

    private OpenAppAd openAppAd;

    @Before
    public void loadAd() {
        // adShowing is static, so it outlives a test; without this reset, one test could leave it
        // set and suppress the ad in the next.
        OpenAppAd.adShowing = false;
        openAppAd = ((ProtractorApp) RuntimeEnvironment.getApplication()).openAppAd;
        // Runs pending main-thread work so the load has finished before appOpenAd is read; the
        // later assertNotNull relies on it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsOnReturnToForegroundOnly() {
        AppOpenAd loaded = openAppAd.appOpenAd;
        assertNotNull(loaded);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The first start of MainActivity is not a return to the foreground, so the same ad object
        // must still be held.
        assertSame("not on the first start", loaded, openAppAd.appOpenAd);
        main.pause().stop();
        // Stopping alone does not show the ad; only the following start does.
        assertSame(loaded, openAppAd.appOpenAd);
        main.start();
        assertNull("shown and dismissed on return", openAppAd.appOpenAd);
    }

    @Test
    public void neverWhileSettingsIsShowing() {
        AppOpenAd loaded = openAppAd.appOpenAd;
        ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class).setup();
        // SettingsActivity goes through the same stop and start as MainActivity, but the ad
        // reference must stay the same object.
        settings.pause().stop();
        settings.start();
        assertSame(loaded, openAppAd.appOpenAd);
    }
}
