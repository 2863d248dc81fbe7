/*
 * Shows the compass screen. onCreateView inflates the compass layout into a binding, and
 * onViewCreated builds a CompassRose table and subscribes a CompassDegreeObserver to the
 * activity-scoped SensorViewModel's orientation LiveData. That observer is tied to the view
 * lifecycle, so it stops when the view is destroyed. onDestroyView drops the binding and view
 * model references, and click callbacks are accepted but ignored.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peltemex.protractor.compass.bubblelevel.R;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.bindings.CompassBinding;
import app.ui.callback.ViewClickListener;
import app.viewmodel.SensorViewModel;

public final class CompassFragment extends Fragment implements ViewClickListener {
    public float bearing;
    public static final int DEFAULT_STATE;
    public SensorViewModel viewModel;
    public CompassBinding binding;
    /**
     * Lookup table of compass points, built in onViewCreated and null until then.
     */
    public CompassRose rose;

    static {
        DEFAULT_STATE = 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_compass,
                container, false);
        CompassBinding inflated = this.binding;
        return inflated != null ? inflated.getRoot() : null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.viewModel = null;
        this.binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        this.rose = new CompassRose();
        ViewModelProvider provider = new ViewModelProvider(this.requireActivity());
        this.viewModel = provider.get(SensorViewModel.class);
        SensorViewModel model = this.viewModel;
        if (model != null) {
            model.orientation.observe(this.getViewLifecycleOwner(), new CompassDegreeObserver(this));
        }

    }

    @Override
    public void onClick(View view) {
        // Clicks are not handled on this screen
    }

    // Bearing in degrees of each compass point, with its label
    public final class CompassRose {
        /**
         * Parallel to labels by index in 45-degree steps, so index 2 pairs 90 with E; 360 repeats
         * N so both ends of the circle share a label.
         */
        public final int[] degrees = new int[]{0, 45, 90, 135, 180, 225, 270, 315, 360};
        public String[] labels = new String[]{"N", "NE", "E", "SE", "S", "SW", "W", "NW", "N"};
    }
}
