/*
 * Callback that receives the system bars' visibility as a boolean. When the bars are visible, it
 * keeps the window laid out fullscreen, shows the bars and restarts a two-second timer on the
 * activity's hideHandler that runs postponedHideTask. A false value does nothing.
 */
package app.ui.activity.listeners;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

import com.peltemex.protractor.compass.bubblelevel.ui.activity.ViewerActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SystemUiToggle extends Lambda implements Function1 {
    public final ViewerActivity activity;

    public SystemUiToggle(ViewerActivity viewerActivity) {
        // super(1) gives the lambda an arity of one, matching Function1.
        super(1);
        activity = viewerActivity;
    }

    @Override
    public Object invoke(Object value) {
        // Unboxing throws if the value is null.
        boolean visible = (Boolean) value;
        if (visible) {
            Activity host = activity;
            Intrinsics.checkNotNullParameter(host, "<this>");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // Content keeps laying out behind the bars, so showing them does not shift the
                // content. Flags already set start no new insets pass (that would call this again).
                host.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
                WindowInsetsController controller = host.getWindow().getInsetsController();
                if (controller != null) {
                    controller.show(WindowInsets.Type.systemBars());
                }
            } else {
                // setSystemUiVisibility replaces all flags, so this leaves only the layout flags
                // and clears the hide flags, which brings the bars back.
                host.getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
            }

            // Removing first keeps at most one pending task, so the two seconds count from the
            // latest reveal.
            activity.hideHandler.removeCallbacks(activity.postponedHideTask);
            activity.hideHandler.postDelayed(activity.postponedHideTask, 2000L);
        }
        return Unit.INSTANCE;
    }
}
