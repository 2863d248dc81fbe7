// Stand-in for the ads SDK (written for this app; not the real SDK): the status handed to the initialization listener.
package com.google.android.gms.ads.initialization;

public final class InitializationStatus {
}
