/*
 * Show-complete listener whose onComplete does nothing, so no follow-up runs.
 */
package app.dorsatia;

import com.peltemex.protractor.compass.bubblelevel.application.OpenAppAd;

public final class EmptyAdCallback implements OpenAppAd.OnShowAdCompleteListener {

	@Override
	public void onComplete() {

	}
}
