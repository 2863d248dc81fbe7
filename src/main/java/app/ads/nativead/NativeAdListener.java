/*
 * Records the outcome of the native ad request by setting the adapter's adLoaded flag.
 * NativeAdAdapter attaches the ad view only when this flag is true and adView is set.
 */
package app.ads.nativead;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import kotlin.jvm.internal.Intrinsics;

public final class NativeAdListener extends AdListener {

    public final NativeAdAdapter adapter;

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        Intrinsics.checkNotNullParameter(adError, "adError");
        adapter.adLoaded = false;
    }

    @Override
    public void onAdLoaded() {
        adapter.adLoaded = true;
    }

    public NativeAdListener(NativeAdAdapter adapter) {
        super();
        this.adapter = adapter;
    }
}
