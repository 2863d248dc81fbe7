/*
 * Pushes each orientation reading into the landscape top fragment's protractor view: the value is
 * read as a float array whose first three entries go to setOrientation in order, and nothing
 * happens while the fragment's binding is null.
 */
package app.ui;

import com.peltemex.protractor.compass.bubblelevel.ui.customView.ViewProtractor;

import androidx.lifecycle.Observer;

import app.bindings.ProtractorAltControlsBinding;

// Landscape
public final class AngleObserver implements Observer {
    public final LandscapeTopFragment owner;

    public AngleObserver(LandscapeTopFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object value) {
        LandscapeTopFragment fragment = this.owner;
        float[] angles = (float[]) value;
        ProtractorAltControlsBinding binding = fragment.binding;
        if (binding != null) {
            ViewProtractor protractorView = binding.protractorView;
            if (protractorView != null) {
                protractorView.setOrientation(angles[0], angles[1], angles[2]);
            }
        }

    }
}
