package app.ui;

import com.peltemex.protractor.compass.bubblelevel.ui.customView.ViewProtractor;

import androidx.lifecycle.Observer;

import app.bindings.ProtractorAltControlsBinding;

// Landscape
public final class SecondThemeObserver implements Observer {
    public final LandscapeTopFragment owner;

    public SecondThemeObserver(LandscapeTopFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object value) {
        LandscapeTopFragment fragment = this.owner;
        // The value must be a String; any other type throws ClassCastException at this cast.
        String theme = (String) value;
        ProtractorAltControlsBinding binding = fragment.binding;
        // The binding is null-checked because onDestroyView() clears it, so an update is skipped
        // while it is null.
        if (binding != null) {
            ViewProtractor protractorView = binding.protractorView;
            if (protractorView != null) {
                protractorView.setProtractorTheme(theme);
            }
        }

    }
}
