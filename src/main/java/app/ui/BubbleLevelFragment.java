/*
 * Shows the bubble level screen. onCreateView inflates the level layout into a binding, and
 * onViewCreated starts a main-thread handler that runs a LayoutUpdateRunnable after 20 ms and
 * subscribes a LevelOrientationObserver to the shared orientation LiveData. onDestroyView clears
 * the view model and binding and removes the pending runnable. It relies on onViewCreated having
 * created the handler first.
 */
package app.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peltemex.protractor.compass.bubblelevel.R;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.bindings.LevelBinding;
import app.viewmodel.SensorViewModel;

public final class BubbleLevelFragment extends Fragment {
    public int bubbleSize;
    public int levelCenterY;
    public float tiltX;
    public float tiltY;
    public static final int DEFAULT_STATE;
    public int levelCenterX;
    public SensorViewModel viewModel;
    public LevelBinding binding;
    public Handler handler;
    public Runnable refreshRunnable;

    static {
        DEFAULT_STATE = 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_bubble_level,
                container, false);
        LevelBinding inflated = this.binding;
        return inflated != null ? inflated.getRoot() : null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.viewModel = null;
        this.binding = null;
        this.handler.removeCallbacks(this.refreshRunnable);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The handler uses the main looper so the posted runnable runs on the UI thread, where
        // views may be touched.
        this.handler = new Handler(Looper.getMainLooper());
        this.refreshRunnable = new LayoutUpdateRunnable(this);
        this.handler.postDelayed(this.refreshRunnable, 20L);
        // The provider is keyed on the activity, so this fragment gets the same SensorViewModel
        // instance as the other fragments of that activity.
        ViewModelProvider provider = new ViewModelProvider(this.requireActivity());
        this.viewModel = provider.get(SensorViewModel.class);
        SensorViewModel model = this.viewModel;
        if (model != null) {
            model.orientation.observe(this.getViewLifecycleOwner(), new LevelOrientationObserver(this));
        }

    }
}
