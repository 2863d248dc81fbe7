package app.ui;

import android.widget.ToggleButton;

import androidx.lifecycle.Observer;

import app.bindings.ProtractorAltControlsBinding;

/**
 * Mirrors the value onto flashToggle of LandscapeTopFragment and does nothing without a binding. A
 * null value fails when it is unboxed.
 */
public final class SecondFlashToggleObserver implements Observer {
    public final LandscapeTopFragment fragment;

    public SecondFlashToggleObserver(LandscapeTopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object t) {
        LandscapeTopFragment fragment = this.fragment;
        Boolean isOn = (Boolean) t;

        ProtractorAltControlsBinding binding = fragment.binding;
        ToggleButton toggleButton = binding == null ? null : binding.flashToggle;
        if (toggleButton != null) {
            toggleButton.setChecked(isOn);
        }
    }
}
