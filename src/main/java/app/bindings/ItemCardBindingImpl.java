package app.bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.peltemex.protractor.compass.bubblelevel.R;

import app.model.ItemModel;
import app.ui.click.PositionClickListener;
import app.ui.click.PositionClickListener.ItemClickCallback;
import app.ui.callback.IndexCallback;
import androidx.databinding.DataBindingComponent;
import lib.core.util.ViewUtils;

public class ItemCardBindingImpl extends ItemCardBinding implements ItemClickCallback {

	/**
	 * Bits: 0x1 is the model, 0x2 the position, 0x4 the handler, and 0x8 the first pass.
	 */
	public long mDirtyFlags = -1L;
	public final MaterialCardView cardView;

	public ItemCardBindingImpl(DataBindingComponent bindingComponent, View root) {
		// There is no id map; the four slots are 0 card, 1 icon, 2 description, 3 title.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
	}

	private ItemCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Argument order is icon, title, description, so bindings[3] comes before bindings[2].
		super(bindingComponent, root, 0, (ImageView)bindings[1], (TextView)bindings[3], (TextView)bindings[2]);
		this.iconView.setTag(null);
		cardView = (MaterialCardView)bindings[0];
		cardView.setTag(null);
		this.titleText.setTag(null);
		this.descriptionText.setTag(null);
		root.setTag(R.id.dataBinding, this);
		clickListener = new PositionClickListener(this, 1);
		synchronized(this) {
			mDirtyFlags = 0x8L;
		}
		requestRebind();
	}

	// Forwards card clicks with the bound position to the action handler
	public final View.OnClickListener clickListener;
	@Override
	public final void onItemClick(int _value, View _view) {
		// Position and handler are read at click time, so setting them needs no view refresh; a
		// null position fails when it is unboxed.
		Integer _pos = position;
		IndexCallback _handler = itemActionHandler;
		if (_handler != null) {
			_handler.onIndexSelected(_pos);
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
			mDirtyFlags = 0x8L;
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
		ItemModel _model = itemModel;
		String _title,  _desc;
		int _iconId;
		_iconId = 0;
		_title = null;
		_desc = null;

		// 0x9 means the model or the first pass; for example, after setItem the flags are
		// 0x1, and 0x1 & 0x9 is non-zero, so the views refresh.
		if (((_dirtyFlags & 0x9L) != 0) && (_model != null)) {
			_title = _model.title;
			_iconId = _model.iconResId;
			_desc = _model.description;
		}
		// A null model still refreshes the views, with icon id 0 and null texts.
		if ((_dirtyFlags & 0x9L) != 0) {
			this.iconView.setImageResource(_iconId);
			ViewUtils.setText(this.titleText, _title);
			ViewUtils.setText(this.descriptionText, _desc);
		}
		// Only the first pass attaches the click listener.
		if ((_dirtyFlags & 0x8L) != 0) {
			this.cardView.setOnClickListener(this.clickListener);
		}
	}

	@Override
	public void setClickListener(IndexCallback value) {
		this.itemActionHandler = value;
		synchronized(this) {
			mDirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(4);
		requestRebind();
	}
	@Override
	public void setItem(ItemModel value) {
		this.itemModel = value;
		synchronized(this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(3);
		requestRebind();
	}
	@Override
	public void setPosition(Integer value) {
		this.position = value;
		synchronized(this) {
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(2);
		requestRebind();
	}

}
