/*
 * Launches BrandActivity with the package's launcher intent, records the consent dialog it opens,
 * and checks both answers. Allow closes the dialog and waits BRAND_DELAY. It then shows the held
 * app-open ad, whose completion starts MainActivity. No thanks finishes the activity without
 * starting anything. Timing is checked by idling the main looper to just before and just after
 * BRAND_DELAY.
 */
package com.peltemex.protractor.compass.bubblelevel.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.gms.ads.appopen.AppOpenAd;
import com.peltemex.protractor.compass.bubblelevel.R;
import com.peltemex.protractor.compass.bubblelevel.application.OpenAppAd;
import com.peltemex.protractor.compass.bubblelevel.application.ProtractorApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.ui.dialog.ConsentDialog;

/** The launcher shows the brand screen and the consent dialog; Allow leads through the app-open ad to the list. */
@RunWith(RobolectricTestRunner.class)
public class BrandActivityTest {

    private ProtractorApp app;
    private BrandActivity activity;
    private Dialog consent;

    @Before
    public void launch() {
        OpenAppAd.adShowing = false;
        app = (ProtractorApp) RuntimeEnvironment.getApplication();
        // Uses the launcher intent so the activity starts as it would from the home screen.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        activity = Robolectric.buildActivity(BrandActivity.class, launcher).setup().get();
        // The latest dialog after setup is the one BrandActivity opened, the consent dialog.
        consent = ShadowDialog.getLatestDialog();
    }

    @Test
    public void allowShowsTheAppOpenAdThenStartsTheList() {
        assertEquals(activity.getString(R.string.app_name),
                ((TextView) activity.findViewById(R.id.tv_app_name)).getText().toString());
        assertTrue(consent instanceof ConsentDialog && consent.isShowing());
        AppOpenAd loaded = app.openAppAd.appOpenAd;
        assertNotNull(loaded);

        consent.findViewById(R.id.btn_consent_allow).performClick();
        // Allow must not finish BrandActivity, because the ad and the list start still come from
        // it.
        assertTrue(!consent.isShowing() && !activity.isFinishing());
        // At BRAND_DELAY - 100 ms nothing has started and the ad is untouched, so both wait for
        // the delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(BrandActivity.BRAND_DELAY - 100));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertSame(loaded, app.openAppAd.appOpenAd);

        // The extra 200 ms brings the total to BRAND_DELAY + 100 ms, past the delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // The held ad was shown and dismissed (a new one is loaded); its completion started the list.
        assertNotSame(loaded, app.openAppAd.appOpenAd);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // After MainActivity's intent is taken, the queue is empty, so exactly one activity was
        // started.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void noThanksFinishesAndStartsNothing() {
        consent.findViewById(R.id.btn_consent_no_thanks).performClick();
        assertTrue(activity.isFinishing() && !consent.isShowing());
        // Ten seconds is far past any delay, so nothing is started later either.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
