/*
 * Builds the compass binding: mapBindings collects the layout's views into slots keyed by
 * sViewIds, the constructor casts those slots into the base constructor, and the binding registers
 * itself on the root. The layout has no variables or expressions, so the dirty flag only records
 * that a pass is pending. The constructor and invalidateAll set it to 0x1 and request a rebind,
 * and executeBindings just clears it.
 */
package app.bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.peltemex.protractor.compass.bubblelevel.R;

import androidx.databinding.DataBindingComponent;

public class CompassBindingImpl extends CompassBinding {

	/**
	 * Maps each view id to its slot index. Slot 0 is the root, which is why mapBindings is given
	 * an array size of 6.
	 */
	public static final SparseIntArray sViewIds;

	static {
		sViewIds = new SparseIntArray();
		sViewIds.put(R.id.iv_navigation_compass_to_north, 1);
		sViewIds.put(R.id.tv_compass_angle, 2);
		sViewIds.put(R.id.iv_compass_view, 3);
		sViewIds.put(R.id.iv_compass_arrow, 4);
		sViewIds.put(R.id.iv_navigation_compass_to_south, 5);
	}

	public long mDirtyFlags = -1L;
	public final ConstraintLayout mRootView;

	public CompassBindingImpl(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewIds));
	}

	private CompassBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0, (ImageView)bindings[4], (ImageView)bindings[3], (ImageView)bindings[1], (ImageView)bindings[5], (TextView)bindings[2]);
		mRootView = (ConstraintLayout)bindings[0];
		mRootView.setTag(null);
		// DataBindingUtil.getBinding finds this binding through the dataBinding tag on the root.
		root.setTag(R.id.dataBinding, this);
		synchronized(this) {
			// Any non-zero value makes hasPendingBindings() true until executeBindings() clears the flags.
			mDirtyFlags = 0x1L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			return mDirtyFlags != 0;
		}
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			mDirtyFlags = 0x1L;
		}
		requestRebind();
	}

	// The layout declares no variables, so none is set.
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
		synchronized(this) {
			mDirtyFlags = 0x0L;
		}
	}
}
