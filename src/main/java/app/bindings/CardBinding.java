package app.bindings;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class CardBinding implements ViewBinding {

	public final MaterialCardView root;

	public final RelativeLayout container;

	public CardBinding(MaterialCardView root, RelativeLayout container) {
		this.root = root;
		this.container = container;
	}

	/**
	 * getRoot() hands out the MaterialCardView root; container is reachable only through its field.
	 */
	@Override
	public View getRoot() {
		return root;
	}
}
