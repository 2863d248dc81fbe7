/*
 * Moves on from the brand screen, showing the app-open ad when the application is a ProtractorApp
 * that holds an ad helper. Without a ProtractorApp it starts nextIntent at once. Otherwise the
 * next screen is started by AppOpenCallbackAdapter when the ad completes.
 */
package app.ui.activity.listeners;

import android.app.Application;

import com.peltemex.protractor.compass.bubblelevel.application.OpenAppAd;
import com.peltemex.protractor.compass.bubblelevel.application.ProtractorApp;
import com.peltemex.protractor.compass.bubblelevel.ui.activity.BrandActivity;

import kotlin.jvm.internal.Intrinsics;

public final class BrandAdRunnable implements Runnable {
    public final BrandActivity activity;

    public BrandAdRunnable(BrandActivity brandActivity) {
        activity = brandActivity;
    }

    @Override
    public final void run() {
        BrandActivity brandActivity = activity;
        Intrinsics.checkNotNullParameter(brandActivity, "this$0");
        Application app = brandActivity.getApplication();
        ProtractorApp protractorApp = app instanceof ProtractorApp ? (ProtractorApp) app : null;
        if (protractorApp == null) {
            brandActivity.startActivity(brandActivity.nextIntent);
        }
        // The static flag is cleared on both paths before any show attempt.
        OpenAppAd.adShowing = false;
        OpenAppAd openAppAd = protractorApp != null ? protractorApp.openAppAd : null;
        // If the app is a ProtractorApp but openAppAd is null, neither branch starts nextIntent.
        if (openAppAd != null) {
            openAppAd.showAdIfAvailable(brandActivity, new AppOpenCallbackAdapter(brandActivity));
        }
    }
}
