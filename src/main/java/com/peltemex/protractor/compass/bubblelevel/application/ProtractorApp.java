package com.peltemex.protractor.compass.bubblelevel.application;

import android.app.Application;

import app.dorsatia.AdInitTask;

/**
 * Starts the ads SDK; its init callback sets openAppAd.
 */
public final class ProtractorApp extends Application {

    public OpenAppAd openAppAd;

    @Override
    public void onCreate() {
        super.onCreate();
        new AdInitTask(this).run();
    }
}
