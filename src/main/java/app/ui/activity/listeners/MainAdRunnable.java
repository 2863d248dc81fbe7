/*
 * Shows the main activity's interstitial ad over that activity, with the activity's own
 * full-screen callback attached so that ad events reach it.
 */
package app.ui.activity.listeners;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.peltemex.protractor.compass.bubblelevel.ui.activity.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MainAdRunnable implements Runnable {
    public final MainActivity activity;

    public MainAdRunnable(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final void run() {
        MainActivity mainActivity = activity;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        // Does nothing while interstitialAd is null. fullScreenCallback is set before the ad is
        // shown.
        InterstitialAd interstitialAd = mainActivity.interstitialAd;
        if (interstitialAd != null) {
            interstitialAd.setFullScreenContentCallback(mainActivity.fullScreenCallback);
            interstitialAd.show(mainActivity);
        }
    }
}
