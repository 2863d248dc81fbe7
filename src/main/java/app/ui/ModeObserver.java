package app.ui;

import android.view.View;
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
        ProtractorAltControlsBinding binding = fragment.binding;
        if (binding != null) {
            FrameLayout refreshCard = binding.refreshCard;
            if (refreshCard != null) {
                // Mode 2 hides the refresh card with INVISIBLE, which keeps its layout space.
                // Any other mode, or null, shows it. The null test keeps the unboxing from
                // throwing.
                int visibility = mode != null && mode == 2 ? View.INVISIBLE : View.VISIBLE;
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
