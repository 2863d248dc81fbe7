/*
 * Exit dialog binding that fills slots 1 to 4 with the title, message, cancel and exit views via
 * sViewIds, passes them to ExitDialogBinding and tags the root with itself. No variables exist, so
 * executeBindings only clears the pending flag that the constructor and invalidateAll set to 0x1.
 */
package app.bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.peltemex.protractor.compass.bubblelevel.R;

import androidx.databinding.DataBindingComponent;

public class ExitDialogBindingImpl extends ExitDialogBinding {

	public static final SparseIntArray sViewIds;

	static {
		sViewIds = new SparseIntArray();
		sViewIds.put(R.id.tv_exit_title, 1);
		sViewIds.put(R.id.tv_exit_msg, 2);
		sViewIds.put(R.id.btn_cancel, 3);
		sViewIds.put(R.id.btn_exit, 4);
	}

	public long mDirtyFlags = -1L;
	public final ConstraintLayout mRootView;

	public ExitDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
		// Array size 5 covers the root in slot 0 plus the four mapped slots.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewIds));
	}

	private ExitDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slot 3 (btn_cancel) becomes cancelButton and slot 4 (btn_exit) becomes exitButton. The
		// two text slots follow, message before title.
		super(bindingComponent, root, 0, (AppCompatButton)bindings[3], (AppCompatButton)bindings[4], (TextView)bindings[2], (TextView)bindings[1]);
		mRootView = (ConstraintLayout)bindings[0];
		mRootView.setTag(null);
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
		synchronized(this) {
			mDirtyFlags = 0x0L;
		}
	}
}
