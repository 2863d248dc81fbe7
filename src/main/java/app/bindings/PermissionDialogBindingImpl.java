/*
 * Permission dialog binding that maps the scroll view and the no-thanks and allow buttons into
 * slots 1 to 3 through sViewIds, casts them into PermissionDialogBinding and registers itself on
 * the root. Its flag only marks a pending pass: 0x1 after construction or invalidateAll, 0 after
 * executeBindings.
 */
package app.bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.peltemex.protractor.compass.bubblelevel.R;

import androidx.databinding.DataBindingComponent;

public class PermissionDialogBindingImpl extends PermissionDialogBinding {

	public static final SparseIntArray sViewIds;

	static {
		// These slot numbers set the array indexes used in the constructor cast, so changing one
		// means changing the matching bindings[] index.
		sViewIds = new SparseIntArray();
		sViewIds.put(R.id.scrollable, 1);
        sViewIds.put(R.id.btn_permission_no_thanks, 2);
		sViewIds.put(R.id.btn_permission_allow, 3);
	}

	public long mDirtyFlags = -1L;
	public final ConstraintLayout mRootView;

	public PermissionDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewIds));
	}

	private PermissionDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slot 3, btn_permission_allow, becomes allowButton and slot 2, btn_permission_no_thanks,
		// becomes noThanksButton, the reverse of slot numbering.
		super(bindingComponent, root, 0, (AppCompatButton)bindings[3], (AppCompatButton)bindings[2], (ScrollView)bindings[1]);
		mRootView = (ConstraintLayout)bindings[0];
		mRootView.setTag(null);
		root.setTag(R.id.dataBinding, this);
		// Any non-zero value makes hasPendingBindings() true until executeBindings() clears the flags.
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
