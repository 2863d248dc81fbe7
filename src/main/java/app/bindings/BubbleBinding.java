/*
 * Concrete binding for the bubble layout. The public constructor maps the inflated view tree into
 * a five-slot array, and the private one casts those slots into the base-class fields, tags the
 * root view with this binding and schedules a first rebind. The layout has no variables or
 * observed fields, so a rebind only resets dirtyFlags, and hasPendingBindings turns false once
 * executeBindings has run.
 */
package app.bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peltemex.protractor.compass.bubblelevel.R;

public class BubbleBinding extends BubbleBaseBinding {

	public static final SparseIntArray idToViewIndex;

	static {
		idToViewIndex = new SparseIntArray();

		idToViewIndex.put(R.id.iv_header, 1);
		idToViewIndex.put(R.id.iv_bubble, 2);
		idToViewIndex.put(R.id.tv_app_name, 3);
		idToViewIndex.put(R.id.tv_brand_name, 4);
	}

	public final ConstraintLayout rootLayout;

	public long dirtyFlags;

	public BubbleBinding(DataBindingComponent component, View view) {
		// Five slots: the root ConstraintLayout in slot 0 plus the four ids mapped to 1 through 4,
		// so tv_brand_name lands in bindings[4].
		this(component, view, ViewDataBinding.mapBindings(component, view, 5, null, idToViewIndex));
	}

	private BubbleBinding(DataBindingComponent component, View view, Object[] bindings) {
		// Each cast must match the view class declared in the layout; a mismatch throws
		// ClassCastException here, during construction.
		super(component, view, 0, (ImageView) bindings[2], (ImageView) bindings[1],
				(TextView) bindings[3], (TextView) bindings[4]);
		dirtyFlags = -1L;

		rootLayout = (ConstraintLayout) bindings[0];
		rootLayout.setTag(null);

		view.setTag(R.id.dataBinding, this);

		synchronized (this) {
			dirtyFlags = 1L;
		}

		requestRebind();
	}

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
