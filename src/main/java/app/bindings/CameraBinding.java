/*
 * Concrete binding for the camera viewer layout. Construction maps views into an array by id,
 * casts the slots into the base-class fields, registers the binding on the root view and requests
 * a first rebind. dirtyFlags is the only state: nonzero means a rebind is pending, and
 * executeBindings sets it back to 0 because there is nothing else to bind.
 */
package app.bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.peltemex.protractor.compass.bubblelevel.R;

public class CameraBinding extends CameraBaseBinding {

	public static final SparseIntArray idToViewIndex;

	static {
		idToViewIndex = new SparseIntArray();

		idToViewIndex.put(R.id.toolbar, 1);
		idToViewIndex.put(R.id.line_view, 2);
		idToViewIndex.put(R.id.previewView, 3);
		idToViewIndex.put(R.id.fragment_container, 4);
	}

	public final ConstraintLayout rootLayout;

	public long dirtyFlags;

	public CameraBinding(DataBindingComponent component, View view_root) {
		// mapBindings returns five slots: slot 0 is the root, and slots 1 to 4 follow
		// idToViewIndex, so fragment_container ends up in bindings[4].
		this(component, view_root, ViewDataBinding.mapBindings(component, view_root, 5, null, idToViewIndex));
	}

	private CameraBinding(DataBindingComponent component, View view_root, Object[] bindings) {
		super(component, view_root, 0, (FrameLayout) bindings[4], (View) bindings[2],
				(PreviewView) bindings[3], (MaterialToolbar) bindings[1]);
		dirtyFlags = -1L;

		rootLayout = (ConstraintLayout) bindings[0];
		rootLayout.setTag(null);

		// Storing the binding under R.id.dataBinding lets DataBindingUtil.getBinding(view) return
		// this instance later.
		view_root.setTag(R.id.dataBinding, this);

		// dirtyFlags goes from -1 to 1 before requestRebind() runs.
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

		// requestRebind schedules executeBindings, which clears the flag set just above.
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
