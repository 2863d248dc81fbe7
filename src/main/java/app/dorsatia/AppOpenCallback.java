package app.dorsatia;

import com.peltemex.protractor.compass.bubblelevel.application.OpenAppAd;
import com.peltemex.protractor.compass.bubblelevel.application.ProtractorApp;

import f.h.b.d_2;

public final class AppOpenCallback implements e.b.b.a.a.x.c_2 {

	public final ProtractorApp app;

	public AppOpenCallback(ProtractorApp app) {
		this.app = app;
	}

	/**
	 * Ignores the status and replaces app.openAppAd with a new OpenAppAd on every call.
	 */
	@Override
	public final void a(e.b.b.a.a.x.b_2 initializationStatus) {
		ProtractorApp app = this.app;
		int i = ProtractorApp.ZERO;
		d_2.d(app, "this$0");
		app.openAppAd = new OpenAppAd(app);
	}
}
