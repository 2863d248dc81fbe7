package app.ads.nativead;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Holds the adapter whose constructor registers this callback on the ad builder.
 */
public final class AdLoadedCallback implements NativeAd.OnNativeAdLoadedListener {

    public final NativeAdAdapter adapter;

    public AdLoadedCallback(NativeAdAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Keeps the ad, and a view holding it, on the adapter for the ad row.
     */
    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        NativeAdView view = new NativeAdView(adapter.context);
        view.setNativeAd(nativeAd);
        adapter.nativeAd = nativeAd;
        adapter.adView = view;
    }
}
