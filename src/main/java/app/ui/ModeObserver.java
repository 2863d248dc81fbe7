package app.ui;

import android.widget.FrameLayout;

import com.peltemex.protractor.compass.bubblelevel.ui.customView.ViewProtractor;

import androidx.lifecycle.Observer;

import app.bindings.ProtractorAltControlsBinding;

// Landscape
public final class ModeObserver implements Observer {
    public final LandscapeTopFragment owner;

    public ModeObserver(LandscapeTopFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object value) {
        LandscapeTopFragment fragment = this.owner;
        Integer mode = (Integer) value;
        int defaultState = LandscapeTopFragment.DEFAULT_STATE;
        ProtractorAltControlsBinding binding = fragment.binding;
        if (binding != null) {
            FrameLayout refreshCard = binding.refreshCard;
            if (refreshCard != null) {
                // Mode 2 hides the refresh card with INVISIBLE (4), which keeps its layout space.
                // Any other mode, or null, shows it (0). The null test keeps the unboxing from
                // throwing.
                int visibility = mode != null && mode == 2 ? 4 : 0;
                refreshCard.setVisibility(visibility);
            }
        }

        if (binding != null) {
            ViewProtractor protractorView = binding.protractorView;
            if (protractorView != null) {
                protractorView.setProtractorMode(mode);
            }
        }

    }
}
