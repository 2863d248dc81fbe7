package app.bindings;

import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.material.card.MaterialCardView;

public final class CardBinding implements d.b0.a {

	public final MaterialCardView root;

	public final RelativeLayout container;

	public CardBinding(MaterialCardView root, RelativeLayout container) {
		this.root = root;
		this.container = container;
	}

	/**
	 * a() hands out the MaterialCardView root; container is reachable only through its field.
	 */
	@Override
	public View a() {
		return root;
	}
}
