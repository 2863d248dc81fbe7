/*
 * Binds the alternate protractor controls. The protractor view and four cards are mapped by id
 * into slots 5 to 9, while slots 1 to 4 hold the freeze, flash and camera toggles and the refresh
 * button. The constructor builds one PositionClickListener per control with its slot as source id,
 * the first binding pass (flagged 0x2) attaches them, and onItemClick hands every click to
 * controlsListener. setControlsListener only marks flag 0x1, which executeBindings does not test,
 * because the listener is looked up when a click arrives.
 */
package app.bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ToggleButton;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.peltemex.protractor.compass.bubblelevel.R;
import com.peltemex.protractor.compass.bubblelevel.ui.customView.ViewProtractor;

import app.ui.click.PositionClickListener;
import app.ui.click.PositionClickListener.ItemClickCallback;
import app.ui.callback.ViewClickListener;
import androidx.databinding.DataBindingComponent;

public class ProtractorAltControlsBindingImpl extends ProtractorAltControlsBinding implements ItemClickCallback {

	/**
	 * Slots 1 to 4 are not listed here; mapBindings fills them from the views' binding tags, which
	 * the constructor then clears.
	 */
	public static final SparseIntArray sViewIds;

	static {
		sViewIds = new SparseIntArray();
		sViewIds.put(R.id.proct_view, 5);
		sViewIds.put(R.id.card_btn_freeze, 6);
		sViewIds.put(R.id.card_btn_flash, 7);
		sViewIds.put(R.id.card_btn_camera_view, 8);
		sViewIds.put(R.id.card_btn_refresh, 9);
	}

	public long mDirtyFlags = -1L;
	public final ConstraintLayout mRootView;

	public ProtractorAltControlsBindingImpl(DataBindingComponent bindingComponent, View root) {
		// Size 10 is one more than the highest slot, 9 (card_btn_refresh).
		this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewIds));
	}

	private ProtractorAltControlsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The toggles are cast in reverse slot order: bindings[3] becomes cameraToggle and
		// bindings[1] becomes freezeToggle.
		super(bindingComponent, root, 0, (ToggleButton)bindings[3], (ToggleButton)bindings[2], (ToggleButton)bindings[1], (ImageButton)bindings[4], (CardView)bindings[8], (CardView)bindings[7], (CardView)bindings[6], (CardView)bindings[9], (ViewProtractor)bindings[5]);
		this.cameraToggle.setTag(null);
		this.flashToggle.setTag(null);
		this.freezeToggle.setTag(null);
		this.refreshButton.setTag(null);
		mRootView = (ConstraintLayout)bindings[0];
		mRootView.setTag(null);
		root.setTag(R.id.dataBinding, this);
		// Source ids match view slots: refresh is slot 4, and cameraToggle is slot 3.
		clickListener4 = new PositionClickListener(this, 4); // refresh
		clickListener2 = new PositionClickListener(this, 2); // flash
		clickListener3 = new PositionClickListener(this, 3); // camera
		clickListener1 = new PositionClickListener(this, 1); // freeze
		synchronized(this) {
			// 0x2 marks the first pass, the one that attaches the four click listeners.
			mDirtyFlags = 0x2L;
		}
		requestRebind();
	}

	// Each listener reports its source id; every id is forwarded to the controls listener
	public final View.OnClickListener clickListener4, clickListener2, clickListener3, clickListener1;
	/**
	 * Dispatches on the source id given to each PositionClickListener in the constructor.
	 */
	@Override
	public final void onItemClick(int _value, View _view) {
		// Every known id forwards the clicked view unchanged; values other than 1 to 4 fall
		// through and do nothing.
		switch(_value) {
			case 4: {
					// Copying the field to a local means the null check and the call use the same
					// reference even if setControlsListener runs meanwhile.
					ViewClickListener _listener = this.controlsListener;
					if (_listener != null) {
						_listener.onClick(_view);
					}
					break;
				}
			case 2: {
				ViewClickListener _listener = this.controlsListener;
				if (_listener != null) {
					_listener.onClick(_view);
				}
				break;
			}
			case 3: {
					ViewClickListener _listener = this.controlsListener;
					if (_listener != null) {
						_listener.onClick(_view);
					}
					break;
				}
			case 1: {
					ViewClickListener _listener = this.controlsListener;
					if (_listener != null) {
						_listener.onClick(_view);
					}
					break;
				}
		}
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

	// Variables are set through the typed setters only.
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
		long _dirtyFlags = 0x0L;
		synchronized(this) {
			_dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0x0L;
		}
		// Only construction or invalidateAll sets 0x2. For example, after setControlsListener
		// alone the flags are 0x1, 0x1 & 0x2 is zero, and the listeners are not reattached.
		if ((_dirtyFlags & 0x2L) != 0) {
			this.cameraToggle.setOnClickListener(this.clickListener3);
			this.flashToggle.setOnClickListener(this.clickListener2);
			this.freezeToggle.setOnClickListener(this.clickListener1);
			this.refreshButton.setOnClickListener(this.clickListener4);
		}
	}

	// Listeners
	@Override
	public void setControlsListener(ViewClickListener value) {
		this.controlsListener = value;
		synchronized(this) {
			mDirtyFlags |= 0x1L;
		}
		// Observers are notified with property id 1 before the rebind request; the pass that
		// follows only clears the flags.
		notifyPropertyChanged(1);
		requestRebind();
	}

}
