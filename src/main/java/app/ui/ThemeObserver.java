/*
 * Passes each theme string to the protractor view of LandscapeBottomFragment. The update is
 * dropped while the fragment has no binding or view, and a null string is passed on unchanged.
 */
package app.ui;

import androidx.lifecycle.Observer;

import com.peltemex.protractor.compass.bubblelevel.ui.customView.ViewProtractor;

import app.bindings.ProtractorControlsBinding;

public final class ThemeObserver implements Observer {
    public final LandscapeBottomFragment fragment;

    public ThemeObserver(LandscapeBottomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object t) {
        LandscapeBottomFragment fragment = this.fragment;
        String theme = (String) t;

        ProtractorControlsBinding binding = fragment.binding;
        if (binding != null && binding.protractorView != null) {
            ViewProtractor viewProtractor = binding.protractorView;
            viewProtractor.setProtractorTheme(theme);
        }
    }
}
