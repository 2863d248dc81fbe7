/*
 * Listener for Mobile Ads SDK initialization; once initialization completes, it gives the
 * application a new OpenAppAd.
 */
package app.dorsatia;

import com.peltemex.protractor.compass.bubblelevel.application.OpenAppAd;
import com.peltemex.protractor.compass.bubblelevel.application.ProtractorApp;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import kotlin.jvm.internal.Intrinsics;

public final class AppOpenCallback implements OnInitializationCompleteListener {

	public final ProtractorApp app;

	public AppOpenCallback(ProtractorApp app) {
		this.app = app;
	}

	@Override
	public final void onInitializationComplete(InitializationStatus initializationStatus) {
		ProtractorApp app = this.app;
		Intrinsics.checkNotNullParameter(app, "this$0");
		// The status argument is not read, so the OpenAppAd is created whatever adapter states the
		// SDK reports.
		app.openAppAd = new OpenAppAd(app);
	}
}
