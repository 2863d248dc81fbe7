/*
 * Posted task that hides the viewer activity's system bars by calling hideSystemUi with the
 * activity as both the receiver and the argument.
 */
package app.ui.activity.listeners;

import com.peltemex.protractor.compass.bubblelevel.ui.activity.ViewerActivity;

import kotlin.jvm.internal.Intrinsics;

public final class HideSystemUiRunnable implements Runnable {
    public final ViewerActivity activity;

    public HideSystemUiRunnable(ViewerActivity viewerActivity) {
        activity = viewerActivity;
    }

    @Override
    public final void run() {
        ViewerActivity viewerActivity = activity;
        Intrinsics.checkNotNullParameter(viewerActivity, "this$0");
        viewerActivity.hideSystemUi(viewerActivity);
    }
}
