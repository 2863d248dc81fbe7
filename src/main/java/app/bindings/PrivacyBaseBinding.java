/*
 * Abstract data-binding base for a layout with agree and disagree buttons and body and link text
 * views, which it keeps as public final fields while component, root and field count go to
 * ViewDataBinding. Subclasses fill these fields once through the constructor.
 */
package app.bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

public abstract class PrivacyBaseBinding extends ViewDataBinding {

	public static final int emptyLayoutId;

	public final AppCompatButton agreeButton;

	public final AppCompatButton disagreeButton;

	public final TextView privacyBody;

	public final TextView privacyLink;

	public PrivacyBaseBinding(Object component, View view, int localFieldCount, AppCompatButton agreeButton,
							  AppCompatButton disagreeButton, ImageView headerImage, TextView privacyBody,
							  TextView privacyLink) {
		super(component, view, localFieldCount);

		this.agreeButton = agreeButton;
		this.disagreeButton = disagreeButton;
		this.privacyBody = privacyBody;
		this.privacyLink = privacyLink;
	}

	static {
		emptyLayoutId = 0;
	}
}
