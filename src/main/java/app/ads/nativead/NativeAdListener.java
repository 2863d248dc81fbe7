package app.ads.nativead;

import e.b.b.a.a.c_2;
import e.b.b.a.a.m;

import f.h.b.d_2;

/**
 * Copies the load outcome into adapter.adLoaded. Rows that are already bound are not redrawn when
 * it flips.
 */
public final class NativeAdListener extends c_2 {

    public final NativeAdAdapter adapter;

    @Override
    public void c(m adError) {
        d_2.d(adError, "adError");
        adapter.adLoaded = false;
    }

    @Override
    public void f() {
        adapter.adLoaded = true;
    }

    public NativeAdListener(NativeAdAdapter adapter) {
        super();
        this.adapter = adapter;
    }
}
