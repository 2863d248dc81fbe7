package com.peltemex.protractor.compass.bubblelevel.application;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.peltemex.protractor.compass.bubblelevel.R;

import app.dorsatia.EmptyAdCallback;

/**
 * Keeps one app-open ad loaded, and shows it when the app comes back to the foreground.
 */
public final class OpenAppAd implements Application.ActivityLifecycleCallbacks {

    /**
     * True while a full-screen ad (or a screen that must not be covered) is showing.
     */
    public static boolean adShowing;

    public interface OnShowAdCompleteListener {
        void onComplete();
    }

    public final Application app;
    public AppOpenAd appOpenAd;
    public boolean isLoading;
    public int startedActivities;
    public boolean wasStarted;

    public OpenAppAd(Application application) {
        app = application;
        app.registerActivityLifecycleCallbacks(this);
        loadAd();
    }

    public void loadAd() {
        // One request at a time, and none while an ad is held.
        if (isLoading || appOpenAd != null) {
            return;
        }
        isLoading = true;
        AppOpenAd.load(app, app.getString(R.string.app_open_id), new AdRequest.Builder().build(),
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                        isLoading = false;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        isLoading = false;
                    }
                });
    }

    /**
     * Shows the loaded ad and completes after it closes; completes at once when an ad is showing
     * or none is loaded.
     */
    public void showAdIfAvailable(Activity activity, OnShowAdCompleteListener listener) {
        if (adShowing || appOpenAd == null) {
            listener.onComplete();
            return;
        }
        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                adShowing = true;
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                onAdClosed(listener);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                onAdClosed(listener);
            }
        });
        appOpenAd.show(activity);
    }

    private void onAdClosed(OnShowAdCompleteListener listener) {
        appOpenAd = null;
        adShowing = false;
        loadAd();
        listener.onComplete();
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The started count going from 0 to 1 after the first start means the app came back to
        // the foreground.
        if (startedActivities++ == 0 && wasStarted && !adShowing) {
            showAdIfAvailable(activity, new EmptyAdCallback());
        }
        wasStarted = true;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
