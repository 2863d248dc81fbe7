/*
 * Forwards each orientation reading to the protractor view of LandscapeBottomFragment, skipping it
 * while there is no binding or view.
 */
package app.ui;

import androidx.lifecycle.Observer;

import com.peltemex.protractor.compass.bubblelevel.ui.customView.ViewProtractor;

import app.bindings.ProtractorControlsBinding;

public final class ProtractorOrientationObserver implements Observer {
    public final LandscapeBottomFragment fragment;

    public ProtractorOrientationObserver(LandscapeBottomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object t) {
        LandscapeBottomFragment fragment = this.fragment;
        float[] orientation = (float[]) t;

        ProtractorControlsBinding binding = fragment.binding;
        if (binding != null && binding.protractorView != null) {
            ViewProtractor viewProtractor = binding.protractorView;
            // Only the first three floats are passed on; an array shorter than three throws before
            // the view is touched.
            viewProtractor.setOrientation(orientation[0], orientation[1], orientation[2]);
        }
    }
}
