/*
 * Shows the interstitial ad held by the activity it was built with, on that activity. run reads
 * interstitialAd and adCallback from the activity only when it runs, so whatever those fields hold
 * at that moment is used, not what they held when the runnable was made or posted.
 */
package app.ui.activity.listeners;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.peltemex.protractor.compass.bubblelevel.ui.activity.ViewerActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ViewerAdRunnable implements Runnable {
    public final ViewerActivity activity;

    public ViewerAdRunnable(ViewerActivity viewerActivity) {
        activity = viewerActivity;
    }

    @Override
    public final void run() {
        ViewerActivity viewerActivity = activity;
        // Throws at once if the runnable was built with a null activity; the constructor does not
        // check it.
        Intrinsics.checkNotNullParameter(viewerActivity, "this$0");
        // Does nothing until interstitialAd is set. adCallback is set before the ad is
        // shown.
        InterstitialAd interstitialAd = viewerActivity.interstitialAd;
        if (interstitialAd != null) {
            interstitialAd.setFullScreenContentCallback(viewerActivity.adCallback);
            interstitialAd.show(viewerActivity);
        }
    }
}
