package app.ui;

import android.widget.ToggleButton;

import androidx.lifecycle.Observer;

import app.bindings.ProtractorControlsBinding;

/**
 * Mirrors the value onto flashToggle and does nothing while the fragment has no binding. A null
 * value fails when it is unboxed.
 */
public final class FlashToggleObserver implements Observer {
    public final LandscapeBottomFragment fragment;

    public FlashToggleObserver(LandscapeBottomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object t) {
        LandscapeBottomFragment fragment = this.fragment;
        Boolean isOn = (Boolean) t;

        ProtractorControlsBinding protractorControlsBinding = fragment.binding;
        ToggleButton toggleButton = protractorControlsBinding == null ? null : protractorControlsBinding.flashToggle;
        if (toggleButton != null) {
            toggleButton.setChecked(isOn);
        }
    }
}
