/*
 * Drives the landscape bottom protractor controls. onCreateView inflates the layout and registers
 * this fragment as the binding's controls listener. onViewCreated subscribes five observers, each
 * handed this fragment, to the activity-scoped SensorViewModel for mode, theme, orientation,
 * camera state and flash state. Clicks come back through onClick, which turns the camera, flash,
 * freeze and refresh buttons into SensorViewModel calls or LiveData values. onDestroyView nulls
 * the binding and view model, and every onClick case that touches the view model returns early
 * while it is null.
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

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.peltemex.protractor.compass.bubblelevel.R;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.bindings.ProtractorControlsBinding;
import app.ui.callback.ViewClickListener;
import app.viewmodel.SensorViewModel;

public final class LandscapeBottomFragment extends Fragment implements ViewClickListener {
    public static final int DEFAULT_STATE;
    public SensorViewModel viewModel;
    public ProtractorControlsBinding binding;

    static {
        DEFAULT_STATE = 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_landscape_bottom, container, false);
        ProtractorControlsBinding inflated = this.binding;
        if (inflated != null) {
            // Passes this fragment, as a ViewClickListener, to the binding as its controls
            // listener before the root view is returned.
            inflated.setControlsListener(this);
        }

        ViewDataBinding root = this.binding;
        return root != null ? root.getRoot() : null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.viewModel = null;
        this.binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Keyed on the activity, so this fragment and the others in that activity share one
        // SensorViewModel. The observers use the view lifecycle owner, so they are removed when
        // the view is destroyed, in step with the binding being nulled in onDestroyView.
        ViewModelProvider provider = new ViewModelProvider(this.requireActivity());
        SensorViewModel model = provider.get(SensorViewModel.class);
        this.viewModel = model;
        if (model != null) {
            model.mode.observe(this.getViewLifecycleOwner(), new ProtractorModeObserver(this));
            model.theme.observe(this.getViewLifecycleOwner(), new ThemeObserver(this));
            model.orientation.observe(this.getViewLifecycleOwner(), new ProtractorOrientationObserver(this));
            model.cameraState.observe(this.getViewLifecycleOwner(), new CameraStateObserver(this));
            model.flashState.observe(this.getViewLifecycleOwner(), new FlashToggleObserver(this));
        }

    }

    @Override
    public void onClick(View view) {
        Integer currentMode = null;
        Boolean checked = null;
        switch (view.getId()) {
            case R.id.btn_camera_view: {
                boolean granted;
                checkPermission: {
                    // Runtime permission checks apply from API 23 on; below that the permission is
                    // granted at install time, so the check is skipped and granted falls through
                    // to true. Breaking out of the labelled block skips that true assignment.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ContextCompat.checkSelfPermission(this.requireContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            granted = false;
                            break checkPermission;
                        }
                    }

                    granted = true;
                }

                // With permission, the camera toggle's checked state becomes the requested camera
                // state. Without it, nothing is switched and cameraRequest is set to TRUE instead,
                // leaving the next step to whatever observes that LiveData.
                if (granted) {
                    ProtractorControlsBinding controls = this.binding;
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
            case R.id.btn_flash: {
                SensorViewModel model = this.viewModel;
                if (model == null) {
                    return;
                }

                ProtractorControlsBinding controls = this.binding;
                if (controls != null) {
                    ToggleButton flashToggle = controls.flashToggle;
                    if (flashToggle != null) {
                        // Reads the flash toggle's checked state at click time and hands it to
                        // setFlash.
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

                ProtractorControlsBinding controls = this.binding;
                if (controls != null) {
                    ToggleButton freezeToggle = controls.freezeToggle;
                    if (freezeToggle != null) {
                        checked = freezeToggle.isChecked();
                    }
                }

                // The freeze LiveData receives the freeze toggle's checked state, so a checked
                // toggle sets freeze to true.
                boolean frozen = checked;
                model.freeze.setValue(frozen);
                break;
            }
            case R.id.btn_refresh: {
                SensorViewModel model = this.viewModel;
                if (model == null) {
                    return;
                }

                LiveData modeData = model.mode;
                if (modeData != null) {
                    // The refresh value is the current mode, read from the mode LiveData; with
                    // mode holding 2, refresh is set to 2.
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
