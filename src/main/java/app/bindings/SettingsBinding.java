/*
 * Concrete binding for the settings layout, extending ToolbarBaseBinding. Construction maps the
 * view tree into five slots by id, casts them into the toolbar, line view, settings container and
 * banner fields, stores the binding on the root view under R.id.dataBinding and requests a first
 * rebind. Each executeBindings call just resets dirtyFlags to 0, since the layout exposes no
 * variables.
 */
package app.bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.peltemex.protractor.compass.bubblelevel.R;

public class SettingsBinding extends ToolbarBaseBinding {

	public static final SparseIntArray idToViewIndex;

	static {
		idToViewIndex = new SparseIntArray();

		idToViewIndex.put(R.id.toolbar, 1);
		idToViewIndex.put(R.id.line_view, 2);
		idToViewIndex.put(R.id.settings, 3);
		idToViewIndex.put(R.id.container_banner_ad, 4);
	}

	public final ConstraintLayout rootLayout;

	public long dirtyFlags;

	public SettingsBinding(DataBindingComponent component, View view) {
		// Five slots: the root in 0, then toolbar, line_view, settings and container_banner_ad in
		// 1 to 4.
		this(component, view, ViewDataBinding.mapBindings(component, view, 5, null, idToViewIndex));
	}

	private SettingsBinding(DataBindingComponent component, View view, Object[] bindings) {
		// container_banner_ad must be a RelativeLayout and settings a FrameLayout in the layout
		// XML, or these casts throw ClassCastException during construction.
		super(component, view, 0, (RelativeLayout) bindings[4], (View) bindings[2],
				(FrameLayout) bindings[3], (MaterialToolbar) bindings[1]);
		dirtyFlags = -1L;

		rootLayout = (ConstraintLayout) bindings[0];
		rootLayout.setTag(null);

		view.setTag(R.id.dataBinding, this);

		synchronized (this) {
			dirtyFlags = 1L;
		}

		requestRebind();
	}

	/**
	 * True while dirtyFlags is nonzero; executeBindings() clears it.
	 */
	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0L) {
				return true;
			}

			return false;
		}
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 1L;
		}

		requestRebind();
	}

	/**
	 * The layout declares no variables, so none is set.
	 */
	@Override
	public boolean setVariable(int variableId, Object variable) {
		return false;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public void executeBindings() {
		synchronized (this) {
			dirtyFlags = 0L;
		}
	}
}
