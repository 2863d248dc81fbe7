/*
 * Loading dialog binding: mapBindings puts the illustration, the horizontal progress indicator and
 * the description text into slots 1 to 3 via sViewIds, and the constructor casts them in that
 * order into LoadingDialogBinding. Having no variables, it only tracks a pending pass, set to 0x1
 * by the constructor and invalidateAll and cleared by executeBindings.
 */
package app.bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.peltemex.protractor.compass.bubblelevel.R;

import androidx.databinding.DataBindingComponent;

public class LoadingDialogBindingImpl extends LoadingDialogBinding {

	public static final SparseIntArray sViewIds;

	static {
		sViewIds = new SparseIntArray();
		sViewIds.put(R.id.iv_loading_illus, 1);
		sViewIds.put(R.id.progress_horizontal, 2);
		sViewIds.put(R.id.tv_description, 3);
	}

	public long mDirtyFlags = -1L;
	public final ConstraintLayout mRootView;

	public LoadingDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
		// Size 4 is the root's slot 0 plus the three mapped slots.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewIds));
	}

	private LoadingDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0, (ImageView)bindings[1], (LinearProgressIndicator)bindings[2], (TextView)bindings[3]);
		mRootView = (ConstraintLayout)bindings[0];
		mRootView.setTag(null);
		// Tagging the root under dataBinding lets DataBindingUtil.getBinding return this object
		// for that view.
		root.setTag(R.id.dataBinding, this);
		synchronized(this) {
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
		// There is nothing to evaluate, so clearing the flag is the whole pass.
		synchronized(this) {
			mDirtyFlags = 0x0L;
		}
	}
}
