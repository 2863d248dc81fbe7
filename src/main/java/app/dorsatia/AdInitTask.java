/*
 * Runnable that starts the Mobile Ads SDK for the application and routes its completion to
 * AppOpenCallback.
 */
package app.dorsatia;

import com.google.android.gms.ads.MobileAds;
import com.peltemex.protractor.compass.bubblelevel.application.ProtractorApp;

import kotlin.jvm.internal.Intrinsics;

public final class AdInitTask implements Runnable {

	public final ProtractorApp app;

	public AdInitTask(ProtractorApp app) {
		this.app = app;
	}

	@Override
	public final void run() {
		ProtractorApp app = this.app;
		// Throws NullPointerException if the task was built with a null app, before the SDK is
		// touched.
		Intrinsics.checkNotNullParameter(app, "this$0");
		final AppOpenCallback onInitializationCompleteListener = new AppOpenCallback(app);
		MobileAds.initialize(app, onInitializationCompleteListener);
	}
}
