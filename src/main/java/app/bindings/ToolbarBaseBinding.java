/*
 * Abstract data-binding base for the settings screen. It exposes the banner container, line view,
 * settings frame and toolbar as public final fields and offers a static helper that inflates
 * activity_settings into a binding.
 */
package app.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.peltemex.protractor.compass.bubblelevel.R;

public abstract class ToolbarBaseBinding extends ViewDataBinding {

	public static final int emptyLayoutId;

	public final RelativeLayout bannerAdContainer;

	public final View lineView;

	public final FrameLayout settings;

	public final MaterialToolbar toolbar;

	public ToolbarBaseBinding(Object component, View view, int localFieldCount, RelativeLayout bannerAdContainer,
							  View lineView, FrameLayout settings, MaterialToolbar toolbar) {
		super(component, view, localFieldCount);

		this.bannerAdContainer = bannerAdContainer;
		this.lineView = lineView;
		this.settings = settings;
		this.toolbar = toolbar;
	}

	public static ToolbarBaseBinding inflate(LayoutInflater inflater) {
		// Inflates without a parent, so the root is not attached and the caller must add it; the
		// generic result is cast to ToolbarBaseBinding, which the generated binding for the layout
		// must extend.
		return DataBindingUtil.inflate(inflater, R.layout.activity_settings, null, false);
	}

	static {
		emptyLayoutId = 0;
	}
}
