/*
 * Forwards each window-insets change to a boolean callback that reports system-bar visibility. The
 * view's own insets handling runs first.
 */
package app.ui.activity.listeners;

import android.view.View;
import android.view.WindowInsets;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class InsetsVisibilityListener implements View.OnApplyWindowInsetsListener {
    public final Function1 visibilityListener;

    public InsetsVisibilityListener(Function1 listener) {
        visibilityListener = listener;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        Function1 callback = visibilityListener;
        Intrinsics.checkNotNullParameter(callback, "$visibilityListener");
        // Its result is both checked and returned, so the view's default handling still runs and
        // passes the insets on.
        WindowInsets applied = view.onApplyWindowInsets(insets);
        callback.invoke(applied.isVisible(
                WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars()));
        return applied;
    }
}
