// Stand-in for the ads SDK (written for this app; not the real SDK): a loaded native ad.
package com.google.android.gms.ads.nativead;

public final class NativeAd {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
