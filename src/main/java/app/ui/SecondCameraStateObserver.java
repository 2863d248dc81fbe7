/*
 * Keeps LandscapeTopFragment's camera controls in step with an on/off value: the camera toggle and
 * the protractor view's camera flag follow the value, and nothing happens while the fragment has
 * no binding.
 */
package app.ui;

import android.view.View;

import androidx.lifecycle.Observer;

import app.bindings.ProtractorAltControlsBinding;

/**
 * Does the same as CameraStateObserver for LandscapeTopFragment's controls. Switching off hides
 * the flash and freeze cards and unchecks flashToggle and freezeToggle.
 */
public final class SecondCameraStateObserver implements Observer {
    public final LandscapeTopFragment fragment;

    public SecondCameraStateObserver(LandscapeTopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object t) {
        LandscapeTopFragment fragment = this.fragment;
        Boolean isOn = (Boolean) t;

        ProtractorAltControlsBinding binding = fragment.binding;
        if (binding != null) {
            // setChecked takes a boolean, so a null value throws here on unboxing before anything
            // changes.
            binding.cameraToggle.setChecked(isOn);
            binding.protractorView.setIsCameraEnable(isOn);
            if (isOn) {
                binding.flashCard.setVisibility(View.VISIBLE);
                binding.freezeCard.setVisibility(View.VISIBLE);
                return;
            }
            // INVISIBLE is used rather than GONE, so the cards keep their space and the
            // surrounding layout does not shift.
            binding.flashCard.setVisibility(View.INVISIBLE);
            binding.freezeCard.setVisibility(View.INVISIBLE);

            binding.flashToggle.setChecked(false);
            binding.freezeToggle.setChecked(false);
        }
    }
}
