/*
 * Bubble-level binding: mapBindings uses sViewIds to put the ten level, bubble, angle-label and
 * header views into slots 1 to 10, with the root in slot 0. The constructor casts each slot into
 * LevelBinding's constructor. Without variables, executeBindings only clears the pending flag,
 * which the constructor and invalidateAll set to 0x2 before requesting a rebind.
 */
package app.bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.peltemex.protractor.compass.bubblelevel.R;

import androidx.databinding.DataBindingComponent;

public class LevelBindingImpl extends LevelBinding {

	public static final SparseIntArray sViewIds;

	static {
		sViewIds = new SparseIntArray();
		sViewIds.put(R.id.level_vertical, 1);
		sViewIds.put(R.id.bubble_vertical, 2);
		sViewIds.put(R.id.bubble_surface_relativeLayout, 3);
		sViewIds.put(R.id.level_flat, 4);
		sViewIds.put(R.id.bubble_center, 5);
		sViewIds.put(R.id.level_horizontal, 6);
		sViewIds.put(R.id.bubble_horizontal, 7);
		sViewIds.put(R.id.tv_x_angle, 8);
		sViewIds.put(R.id.tv_y_angle, 9);
		sViewIds.put(R.id.header, 10);
	}

	/**
	 * Replaced by 0x2 in the private constructor; the -1 is only seen between the super call and
	 * that assignment.
	 */
	public long mDirtyFlags = -1L;
	public final ConstraintLayout mRootView;

	public LevelBindingImpl(DataBindingComponent bindingComponent, View root) {
		// Size 11 is one more than the highest slot, 10 (header).
		this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewIds));
	}

	private LevelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Argument order is not slot order: slot 5 (bubble_center) is passed first as
		// bubbleCenter, slot 1 (level_vertical) becomes levelVertical, and slot 3 is passed as the
		// RelativeLayout. A new view therefore needs a matching slot and argument position.
		super(bindingComponent, root, 0, (ImageView)bindings[5], (ImageView)bindings[7], (RelativeLayout)bindings[3], (ImageView)bindings[2], (ImageView)bindings[4], (ImageView)bindings[6], (ImageView)bindings[1], (TextView)bindings[8], (TextView)bindings[9], (View)bindings[10]);
		mRootView = (ConstraintLayout)bindings[0];
		mRootView.setTag(null);
		root.setTag(R.id.dataBinding, this);
		synchronized(this) {
			// This binding starts from 0x2 rather than 0x1; hasPendingBindings() only tests for
			// non-zero, so either value marks a pending pass.
			mDirtyFlags = 0x2L;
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
			mDirtyFlags = 0x2L;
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
