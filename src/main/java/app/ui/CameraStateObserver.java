package app.ui;

import android.view.View;

import androidx.lifecycle.Observer;

import app.bindings.ProtractorControlsBinding;

/**
 * Switching off hides the flash and freeze cards with INVISIBLE, which keeps their layout space.
 * It also unchecks flashToggle and freezeToggle.
 */
public final class CameraStateObserver implements Observer {
    public final LandscapeBottomFragment fragment;

    public CameraStateObserver(LandscapeBottomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object t) {
        LandscapeBottomFragment fragment = this.fragment;
        Boolean isOn = (Boolean) t;

        ProtractorControlsBinding binding = fragment.binding;
        if (binding != null) {
            binding.cameraToggle.setChecked(isOn);
            binding.protractorView.setIsCameraEnable(isOn);
            // The early return means switching on leaves flashToggle and freezeToggle as they were.
            if (isOn) {
                binding.flashCard.setVisibility(View.VISIBLE);
                binding.freezeCard.setVisibility(View.VISIBLE);
                return;
            }
            binding.flashCard.setVisibility(View.INVISIBLE);
            binding.freezeCard.setVisibility(View.INVISIBLE);

            binding.flashToggle.setChecked(false);
            binding.freezeToggle.setChecked(false);
        }
    }
}
