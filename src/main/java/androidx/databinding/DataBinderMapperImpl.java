/*
 * Links each of fourteen layouts to its binding class for the data-binding runtime, and maps root
 * tags back to layout ids. getDataBinder checks the root's tag before it builds the binding.
 * getLayoutId is the reverse table, so a new layout needs a matching case in both switches and a
 * root tag in the form that checkTag expects. Unknown ids give null and unknown tags give 0.
 */
package androidx.databinding;

import android.view.View;

import com.peltemex.protractor.compass.bubblelevel.R;

import app.bindings.BubbleBinding;
import app.bindings.CameraBinding;
import app.bindings.CompassBindingImpl;
import app.bindings.ConsentDialogBindingImpl;
import app.bindings.ExitDialogBindingImpl;
import app.bindings.ItemCardBindingImpl;
import app.bindings.LevelBindingImpl;
import app.bindings.ListBinding;
import app.bindings.LoadingDialogBindingImpl;
import app.bindings.PermissionDialogBindingImpl;
import app.bindings.PrivacyBinding;
import app.bindings.ProtractorAltControlsBindingImpl;
import app.bindings.ProtractorControlsBindingImpl;
import app.bindings.SettingsBinding;

/**
 * The mapper DataBindingUtil loads, as the data-binding build would generate it: each layout id
 * gives its binding class, whose root must carry the tag "layout/<name>_0".
 */
public class DataBinderMapperImpl extends DataBinderMapper {

	/**
	 * The case labels must be compile-time constants, which the app's R from aapt -J provides as
	 * static final ints.
	 */
	@Override
	public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
		switch (layoutId) {
			// Each case checks the tag before constructing the binding, so a view inflated from
			// another layout fails here instead of binding the wrong fields. For activity_main the
			// expected tag is layout/activity_main_0.
			case R.layout.activity_brand: checkTag(view, "activity_brand"); return new BubbleBinding(component, view);
			case R.layout.activity_viewer: checkTag(view, "activity_viewer"); return new CameraBinding(component, view);
			case R.layout.activity_settings: checkTag(view, "activity_settings"); return new SettingsBinding(component, view);
			case R.layout.activity_privacy: checkTag(view, "activity_privacy"); return new PrivacyBinding(component, view);
			case R.layout.activity_main: checkTag(view, "activity_main"); return new ListBinding(component, view);
			case R.layout.fragment_bubble_level: checkTag(view, "fragment_bubble_level"); return new LevelBindingImpl(component, view);
			case R.layout.fragment_compass: checkTag(view, "fragment_compass"); return new CompassBindingImpl(component, view);
			case R.layout.fragment_landscape_bottom: checkTag(view, "fragment_landscape_bottom"); return new ProtractorControlsBindingImpl(component, view);
			case R.layout.fragment_landscape_top: checkTag(view, "fragment_landscape_top"); return new ProtractorAltControlsBindingImpl(component, view);
			case R.layout.item_layout_modes: checkTag(view, "item_layout_modes"); return new ItemCardBindingImpl(component, view);
			case R.layout.dialog_layout_ad_consent: checkTag(view, "dialog_layout_ad_consent"); return new ConsentDialogBindingImpl(component, view);
			case R.layout.dialog_layout_exit_app: checkTag(view, "dialog_layout_exit_app"); return new ExitDialogBindingImpl(component, view);
			case R.layout.dialog_layout_ad_loading: checkTag(view, "dialog_layout_ad_loading"); return new LoadingDialogBindingImpl(component, view);
			case R.layout.dialog_layout_permission: checkTag(view, "dialog_layout_permission"); return new PermissionDialogBindingImpl(component, view);
			// Null tells the caller that this mapper has no binding for the id.
			default: return null;
		}
	}

	/**
	 * Throws unless the root's tag is "layout/<name>_0".
	 */
	private static void checkTag(View view, String name) {
		// A tag that is not a String never equals the expected text, so it fails the second check.
		Object tag = view.getTag();
		// A missing tag raises RuntimeException; a wrong tag raises IllegalArgumentException,
		// which carries the received value.
		if (tag == null) {
			throw new RuntimeException("view must have a tag");
		}
		if (!("layout/" + name + "_0").equals(tag)) {
			throw new IllegalArgumentException("The tag for " + name + " is invalid. Received: " + tag);
		}
	}

	/**
	 * No layout merges several roots.
	 */
	@Override
	public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
		return null;
	}

	@Override
	public int getLayoutId(String tag) {
		// A null tag returns 0, like an unknown one; a switch on a null String would throw
		// NullPointerException.
		if (tag == null) {
			return 0;
		}
		switch (tag) {
			case "layout/activity_brand_0": return R.layout.activity_brand;
			case "layout/activity_viewer_0": return R.layout.activity_viewer;
			case "layout/activity_settings_0": return R.layout.activity_settings;
			case "layout/activity_privacy_0": return R.layout.activity_privacy;
			case "layout/activity_main_0": return R.layout.activity_main;
			case "layout/fragment_bubble_level_0": return R.layout.fragment_bubble_level;
			case "layout/fragment_compass_0": return R.layout.fragment_compass;
			case "layout/fragment_landscape_bottom_0": return R.layout.fragment_landscape_bottom;
			case "layout/fragment_landscape_top_0": return R.layout.fragment_landscape_top;
			case "layout/item_layout_modes_0": return R.layout.item_layout_modes;
			case "layout/dialog_layout_ad_consent_0": return R.layout.dialog_layout_ad_consent;
			case "layout/dialog_layout_exit_app_0": return R.layout.dialog_layout_exit_app;
			case "layout/dialog_layout_ad_loading_0": return R.layout.dialog_layout_ad_loading;
			case "layout/dialog_layout_permission_0": return R.layout.dialog_layout_permission;
			// 0 is never a valid resource id, so callers can read it as not found.
			default: return 0;
		}
	}

	/**
	 * No layout declares variables, so there are no BR names.
	 */
	@Override
	public String convertBrIdToString(int localId) {
		return null;
	}
}
