/*
 * Passes each protractor mode value to the protractor view of LandscapeBottomFragment. The update
 * is dropped while the fragment has no binding or the binding has no protractor view.
 */
package app.ui;

import androidx.lifecycle.Observer;

import com.peltemex.protractor.compass.bubblelevel.ui.customView.ViewProtractor;

import app.bindings.ProtractorControlsBinding;

public final class ProtractorModeObserver implements Observer {
    public final LandscapeBottomFragment fragment;

    public ProtractorModeObserver(LandscapeBottomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object t) {
        LandscapeBottomFragment fragment = this.fragment;
        Integer mode = (Integer) t;

        ProtractorControlsBinding binding = fragment.binding;
        if (binding != null && binding.protractorView != null) {
            ViewProtractor viewProtractor = binding.protractorView;
            viewProtractor.setProtractorMode(mode);
        }
    }
}
