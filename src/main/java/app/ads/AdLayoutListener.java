/*
 * Loads the host's banner ad the first time a global layout pass is reported, taking the ad unit
 * id from string resources and the size from the host's adSize field. Later layout passes do
 * nothing because the host's bannerRequested flag is checked first.
 */
package app.ads;

import android.view.ViewTreeObserver;

import com.peltemex.protractor.compass.bubblelevel.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import kotlin.jvm.internal.Intrinsics;

public final class AdLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final InterstitialActivity host;

    public AdLayoutListener(InterstitialActivity activity) {
        host = activity;
    }

    @Override
    public final void onGlobalLayout() {
        InterstitialActivity hostActivity = host;
        Intrinsics.checkNotNullParameter(hostActivity, "this$0");
        if (!hostActivity.bannerRequested) {
            // Set before the null check, so a missing banner view still marks the request as made
            // and the load is not tried again.
            hostActivity.bannerRequested = true;
            AdRequest request = new AdRequest.Builder().build();
            AdView view = hostActivity.bannerAd;
            if (view != null) {
                view.setAdUnitId(hostActivity.getString(R.string.banner_id));
                view.setAdSize(hostActivity.adSize);
                view.loadAd(request);
            }
        }
    }
}
