package app.ads.nativead;

/**
 * Holds the adapter whose constructor registers this callback on the ad builder.
 */
public final class AdLoadedCallback implements e.b.b.a.a.b0.c_2.c_3 {

    public final NativeAdAdapter adapter;

    public AdLoadedCallback(NativeAdAdapter adapter) {
        this.adapter = adapter;
    }
}
