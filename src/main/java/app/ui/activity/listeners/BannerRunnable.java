package app.ui.activity.listeners;

import com.peltemex.protractor.compass.bubblelevel.ui.activity.ViewerActivity;

import kotlin.jvm.internal.Intrinsics;

public final class BannerRunnable implements Runnable {
    public final ViewerActivity activity;

    public BannerRunnable(ViewerActivity viewerActivity) {
        activity = viewerActivity;
    }

    @Override
    public final void run() {
        ViewerActivity viewerActivity = activity;
        int ALWAYS = ViewerActivity.defaultValue;
        Intrinsics.checkNotNullParameter(viewerActivity, "this$0");
        // Does nothing until adManager is set. adCallback is passed to b before the activity is
        // passed to d.
        e.b.b.a.a.z.a adManager = viewerActivity.adManager;
        if (adManager != null) {
            adManager.b(viewerActivity.adCallback);
            adManager.d(viewerActivity);
        }
    }
}
