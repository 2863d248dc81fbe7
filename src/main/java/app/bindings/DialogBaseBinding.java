/*
 * Abstract data-binding base that forwards component, root and field count to ViewDataBinding and
 * exposes the allow and no-thanks buttons as final fields, set once by the constructor a subclass
 * calls.
 */
package app.bindings;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

public abstract class DialogBaseBinding extends ViewDataBinding {

	public final AppCompatButton allowButton;

	public final AppCompatButton noThanksButton;

	public DialogBaseBinding(Object component, View view_root, int localFieldCount, AppCompatButton allowButton,
								AppCompatButton noThanksButton, ScrollView scrollView, TextView textView) {
		super(component, view_root, localFieldCount);

		this.allowButton = allowButton;
		this.noThanksButton = noThanksButton;
	}
}
