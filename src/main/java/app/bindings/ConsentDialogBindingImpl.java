/*
 * Consent dialog binding: mapBindings places the scroll view, the allow and no-thanks buttons and
 * the disallow note into slots 1 to 4 from sViewIds, with the root in slot 0. The constructor
 * casts these slots into DialogBaseBinding's constructor. With no variables, the dirty flag only
 * marks a pending pass, set to 0x1 by the constructor and invalidateAll and cleared by
 * executeBindings.
 */
package app.bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.peltemex.protractor.compass.bubblelevel.R;

import androidx.databinding.DataBindingComponent;

public class ConsentDialogBindingImpl extends DialogBaseBinding {

	public static final SparseIntArray sViewIds;

	static {
		sViewIds = new SparseIntArray();
		sViewIds.put(R.id.scrollable, 1);
		sViewIds.put(R.id.btn_consent_allow, 2);
		sViewIds.put(R.id.btn_consent_no_thanks, 3);
		sViewIds.put(R.id.tv_consent_disallow_note, 4);
	}

	/**
	 * This -1 holds only between the super call and the constructor's assignment of the start
	 * value 0x1.
	 */
	public long mDirtyFlags = -1L;
	public final ConstraintLayout mRootView;

	public ConsentDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewIds));
	}

	private ConsentDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Argument order differs from slot order: slots 2 and 3, the allow and no-thanks buttons,
		// come first, then the scroll view in slot 1 and the note in slot 4.
		super(bindingComponent, root, 0, (AppCompatButton)bindings[2], (AppCompatButton)bindings[3], (ScrollView)bindings[1], (TextView)bindings[4]);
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
