package app.ui.activity.listeners;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.peltemex.protractor.compass.bubblelevel.ui.activity.ViewerActivity;

import kotlin.jvm.internal.Intrinsics;

public final class BannerRunnable implements Runnable {
    public final ViewerActivity activity;

    public BannerRunnable(ViewerActivity viewerActivity) {
        activity = viewerActivity;
    }

    @Override
    public final void run() {
        ViewerActivity viewerActivity = activity;
        int ALWAYS = ViewerActivity.defaultValue;
        Intrinsics.checkNotNullParameter(viewerActivity, "this$0");
        // Does nothing until interstitialAd is set. adCallback is set before the ad is
        // shown.
        InterstitialAd adManager = viewerActivity.interstitialAd;
        if (adManager != null) {
            adManager.setFullScreenContentCallback(viewerActivity.adCallback);
            adManager.show(viewerActivity);
        }
    }
}
