/*
 * Concrete binding for the privacy layout. The public constructor maps the view tree into six
 * slots by id, and the private one casts them into the PrivacyBaseBinding fields, tags the root
 * view with this binding and schedules a first rebind. dirtyFlags tracks whether a rebind is
 * pending; the layout has no variables, so setVariable and onFieldChange report false.
 */
package app.bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peltemex.protractor.compass.bubblelevel.R;

public class PrivacyBinding extends PrivacyBaseBinding {

	public static final SparseIntArray idToViewIndex;

	static {
		idToViewIndex = new SparseIntArray();

		idToViewIndex.put(R.id.iv_header, 1);
		idToViewIndex.put(R.id.tv_privacy_body, 2);
		idToViewIndex.put(R.id.tv_privacy_link, 3);
		idToViewIndex.put(R.id.btn_terms_disagree, 4);
		idToViewIndex.put(R.id.btn_terms_agree, 5);
	}

	public final ConstraintLayout rootLayout;

	public long dirtyFlags;

	public PrivacyBinding(DataBindingComponent component, View view) {
		// Six slots: the root in slot 0, then iv_header through btn_terms_agree in slots 1 to 5.
		this(component, view, ViewDataBinding.mapBindings(component, view, 6, null, idToViewIndex));
	}

	private PrivacyBinding(DataBindingComponent component, View view, Object[] bindings) {
		// Slot order differs from argument order: agree is bindings[5] and disagree is
		// bindings[4], so swapping these casts would bind each button field to the other button's
		// view.
		super(component, view, 0, (AppCompatButton) bindings[5], (AppCompatButton) bindings[4],
				(ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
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
