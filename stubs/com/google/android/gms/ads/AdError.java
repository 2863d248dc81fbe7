// Stand-in for the ads SDK (written for this app; not the real SDK): an error reported by an ad.
package com.google.android.gms.ads;

public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }
}
