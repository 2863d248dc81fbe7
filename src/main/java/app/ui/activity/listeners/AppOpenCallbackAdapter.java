/*
 * Bridges the app-open ad's completion callback to the brand screen. Once the ad finishes, it
 * starts the activity described by the brand activity's nextIntent.
 */
package app.ui.activity.listeners;

import com.peltemex.protractor.compass.bubblelevel.application.OpenAppAd;
import com.peltemex.protractor.compass.bubblelevel.ui.activity.BrandActivity;

public final class AppOpenCallbackAdapter implements OpenAppAd.OnShowAdCompleteListener {
    public final BrandActivity activity;

    public AppOpenCallbackAdapter(BrandActivity brandActivity) {
        activity = brandActivity;
    }

    @Override
    public void onComplete() {
        BrandActivity brandActivity = activity;
        brandActivity.startActivity(brandActivity.nextIntent);
    }
}
