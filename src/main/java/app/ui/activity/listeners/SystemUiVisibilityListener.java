package app.ui.activity.listeners;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
    public final Function1 visibilityListener;

    public SystemUiVisibilityListener(Function1 listener) {
        visibilityListener = listener;
    }

    @Override
    public final void onSystemUiVisibilityChange(int flags) {
        Function1 callback = visibilityListener;
        Intrinsics.checkNotNullParameter(callback, "$visibilityListener");
        // Reports true while the hide-navigation flag is clear and false while it is set.
        callback.invoke((flags & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0);
    }
}
