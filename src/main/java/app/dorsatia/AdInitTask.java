package app.dorsatia;

import android.os.RemoteException;

import com.peltemex.protractor.compass.bubblelevel.application.ProtractorApp;

import e.b.b.a.e.a.dr;
import e.b.b.a.e.a.hv;
import e.b.b.a.e.a.m50;
import e.b.b.a.e.a.nf0;
import e.b.b.a.e.a.q50;
import e.b.b.a.e.a.rt;
import e.b.b.a.e.a.st;
import e.b.b.a.e.a.tt;
import e.b.b.a.e.a.ut;
import e.b.b.a.e.a.yu;

import f.h.b.d_2;

import java.util.Objects;

public final class AdInitTask implements Runnable {

	public final ProtractorApp app;

	public AdInitTask(ProtractorApp app) {
		this.app = app;
	}

	@Override
	public final void run() {
		ProtractorApp app = this.app;
		int i = ProtractorApp.ZERO;
		d_2.d(app, "this$0");
		final AppOpenCallback onInitializationCompleteListener = new AppOpenCallback(app);
		ut manager = ut.a();
		// Under manager.c, this queues the listener if e_3 is set, calls back at once if f is set,
		// and otherwise starts.
		synchronized (manager.c) {
			if (manager.e_3) {
				ut.a().b.add(onInitializationCompleteListener);
			} else if (manager.f) {
				onInitializationCompleteListener.a(manager.c());
			} else {
				// Set before anything else, so any later run only queues its listener.
				manager.e_3 = true;
				ut.a().b.add(onInitializationCompleteListener);
				try {
					if (m50.a == null) {
						m50.a = new m50();
					}
					m50.a.a(app, null);
					manager.d(app);
					manager.d_4.p2(new tt(manager));
					manager.d_4.I3(new q50());
					manager.d_4.b();
					manager.d_4.b2(null, new e.b.b.a.c.b_2<>(null));
					Objects.requireNonNull(manager.g);
					Objects.requireNonNull(manager.g);
					hv.a(app);
					yu<Boolean> initFlag = hv.j3;
					// Logs and posts rt only when the flag is false and manager.b() doesn't end in
					// "0".
					if (!dr.a.d.a(initFlag).booleanValue() && !manager.b().endsWith("0")) {
						e.b.b.a.b.k.d_2.w2("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
						manager.h = new st(manager);
						nf0.a.post(new rt(manager, onInitializationCompleteListener));
					}
				} catch (RemoteException ex) {
					e.b.b.a.b.k.d_2.N2("MobileAdsSettingManager initialization failed", ex);
					return;
				}
			}
			return;
		}
	}
}
