/*
 * Runs the landscape top protractor controls, which match the bottom controls but use the
 * alternate binding. onCreateView inflates the layout and makes this fragment the binding's
 * controls listener, and onViewCreated attaches five observers to the activity-scoped
 * SensorViewModel. The observers read this fragment's public binding field: theme, mode and
 * orientation changes reach the protractor view, and mode changes also reach the refresh card.
 * Nothing happens once onDestroyView has nulled the binding. Clicks flow the other way, with
 * onClick writing camera, flash, freeze and refresh requests into the view model.
 */
package app.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ToggleButton;

import androidx.lifecycle.LiveData;

import com.peltemex.protractor.compass.bubblelevel.R;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.bindings.ProtractorAltControlsBinding;
import app.ui.callback.ViewClickListener;
import app.viewmodel.SensorViewModel;

public final class LandscapeTopFragment extends Fragment implements ViewClickListener {
    public static final int DEFAULT_STATE = 0;
    public ProtractorAltControlsBinding binding;
    public SensorViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        this.binding = DataBindingUtil
                .inflate(inflater, R.layout.fragment_landscape_top, container, false);
        ProtractorAltControlsBinding binding = this.binding;
        if (binding != null) {
            // Registration happens before the view is returned, so clicks can reach onClick as
            // soon as the view is shown.
            binding.setControlsListener(this);
        }

        return binding != null ? binding.getRoot() : null;
    }

    @Override
    public void onDestroyView() {
        // Clearing binding makes the null checks in AngleObserver, ModeObserver and
        // SecondThemeObserver skip updates, and clearing viewModel makes onClick return early.
        super.onDestroyView();
        this.viewModel = null;
        this.binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // This is the same activity-scoped instance LandscapeBottomFragment writes to and
        // observes, so state set from either fragment lands in one view model.
        ViewModelProvider provider = new ViewModelProvider(this.requireActivity());
        SensorViewModel model = provider.get(SensorViewModel.class);
        this.viewModel = model;
        if (model != null) {
            model.theme.observe(this.getViewLifecycleOwner(), new SecondThemeObserver(this));
            model.mode.observe(this.getViewLifecycleOwner(), new ModeObserver(this));
            model.orientation.observe(this.getViewLifecycleOwner(), new AngleObserver(this));
            model.cameraState
                    .observe(this.getViewLifecycleOwner(), new SecondCameraStateObserver(this));
            model.flashState
                    .observe(this.getViewLifecycleOwner(), new SecondFlashToggleObserver(this));
        }

    }

    @Override
    public void onClick(View view) {
        Integer currentMode = null;
        Boolean checked = null;
        switch (view.getId()) {
            case R.id.btn_camera_view: {
                boolean granted;
                checkPermission:{
                    // Before API 23 there is no runtime camera permission to check, so only newer
                    // devices can take the false branch.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ContextCompat.checkSelfPermission(this.requireContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            granted = false;
                            break checkPermission;
                        }
                    }

                    granted = true;
                }

                // When granted, the camera toggle's checked state is forwarded to setCamera. When
                // not granted, the camera is left alone and cameraRequest is raised to TRUE for
                // its observers to handle.
                if (granted) {
                    ProtractorAltControlsBinding controls = this.binding;
                    if (controls == null) {
                        return;
                    }

                    SensorViewModel model = this.viewModel;
                    if (model == null) {
                        return;
                    }

                    boolean cameraOn = controls.cameraToggle.isChecked();
                    model.setCamera(cameraOn);
                } else {
                    SensorViewModel model = this.viewModel;
                    if (model == null) {
                        return;
                    }

                    model.cameraRequest.setValue(Boolean.TRUE);
                }
                break;
            }
            // Flash and freeze each forward their toggle's checked state, read at click time:
            // flash through setFlash, freeze by setting the freeze LiveData.
            case R.id.btn_flash: {
                SensorViewModel model = this.viewModel;
                if (model == null) {
                    return;
                }

                ProtractorAltControlsBinding controls = this.binding;
                if (controls != null) {
                    ToggleButton flashToggle = controls.flashToggle;
                    if (flashToggle != null) {
                        checked = flashToggle.isChecked();
                    }
                }
                model.setFlash(checked);
                break;
            }
            case R.id.btn_freeze: {
                SensorViewModel model = this.viewModel;
                if (model == null) {
                    return;
                }

                ProtractorAltControlsBinding controls = this.binding;
                if (controls != null) {
                    ToggleButton freezeToggle = controls.freezeToggle;
                    if (freezeToggle != null) {
                        checked = freezeToggle.isChecked();
                    }
                }
                boolean frozen = checked;
                model.freeze.setValue(frozen);
                break;
            }
            case R.id.btn_refresh: {
                SensorViewModel model = this.viewModel;
                if (model == null) {
                    return;
                }

                // Refresh carries the current mode value along, so mode 0 sets refresh to 0.
                LiveData modeData = model.mode;
                if (modeData != null) {
                    currentMode = (Integer) modeData.getValue();
                }
                int mode = currentMode;
                model.refresh.setValue(mode);
                break;
            }
            default:
                break;
        }
    }
}
