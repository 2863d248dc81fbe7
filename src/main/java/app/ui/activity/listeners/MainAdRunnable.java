package app.ui.activity.listeners;

import com.peltemex.protractor.compass.bubblelevel.ui.activity.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MainAdRunnable implements Runnable {
    public final MainActivity activity;

    public MainAdRunnable(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final void run() {
        MainActivity mainActivity = activity;
        int DONE = MainActivity.START_POSITION;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        // Does nothing while adManager is null. adCallback is passed to b before the activity is
        // passed to d.
        e.b.b.a.a.z.a manager = mainActivity.adManager;
        if (manager != null) {
            manager.b(mainActivity.adCallback);
            manager.d(mainActivity);
        }
    }
}
