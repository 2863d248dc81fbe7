/*
 * Concrete binding for a list screen with a toolbar, progress bar, RecyclerView and banner
 * container. The constructors map the view tree into a six-slot array, cast each slot into the
 * ListToolbarBaseBinding fields, register the binding on the root view and schedule a first
 * rebind. With no layout variables, a rebind only resets dirtyFlags to 0, which ends the pending
 * state that hasPendingBindings reports.
 */
package app.bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.peltemex.protractor.compass.bubblelevel.R;

public class ListBinding extends ListToolbarBaseBinding {

	public static final SparseIntArray idToViewIndex;

	static {
		idToViewIndex = new SparseIntArray();

		idToViewIndex.put(R.id.toolbar, 1);
		idToViewIndex.put(R.id.line_view, 2);
		idToViewIndex.put(R.id.progress_circular, 3);
		idToViewIndex.put(R.id.recyclerView, 4);
		idToViewIndex.put(R.id.container_banner, 5);
	}

	public final ConstraintLayout rootLayout;

	public long dirtyFlags;

	public ListBinding(DataBindingComponent component, View view) {
		// Six slots: the root in slot 0 and the five mapped ids in 1 through 5; a count of 5 would
		// leave container_banner, at index 5, outside the array.
		this(component, view, ViewDataBinding.mapBindings(component, view, 6, null, idToViewIndex));
	}

	private ListBinding(DataBindingComponent component, View view, Object[] bindings) {
		// container_banner in slot 5 is cast to FrameLayout and passed first as bannerAdContainer.
		super(component, view, 0, (FrameLayout) bindings[5], (View) bindings[2],
				(ProgressBar) bindings[3], (RecyclerView) bindings[4], (MaterialToolbar) bindings[1]);
		dirtyFlags = -1L;

		rootLayout = (ConstraintLayout) bindings[0];
		rootLayout.setTag(null);

		view.setTag(R.id.dataBinding, this);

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

		// requestRebind schedules executeBindings instead of running it inline, so the flag stays
		// 1 until that pass runs.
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
