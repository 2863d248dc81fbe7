/*
 * Runnable that makes the host interstitial activity load a new interstitial ad each time it runs.
 */
package app.ads;

import kotlin.jvm.internal.Intrinsics;

public final class InitRunnable implements Runnable {
    public final InterstitialActivity host;

    public InitRunnable(InterstitialActivity activity) {
        host = activity;
    }

    @Override
    public final void run() {
        InterstitialActivity hostActivity = host;
        Intrinsics.checkNotNullParameter(hostActivity, "this$0");
        hostActivity.loadNewInterstitial();
    }
}
