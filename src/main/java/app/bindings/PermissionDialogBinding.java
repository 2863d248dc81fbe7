/*
 * Base data-binding class for the permission dialog. The constructor forwards the component, root
 * and local field count to ViewDataBinding and keeps the allow and no-thanks buttons in the final
 * fields allowButton and noThanksButton.
 */
package app.bindings;

import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

public abstract class PermissionDialogBinding extends ViewDataBinding {

    // Variables
    public final AppCompatButton allowButton;
    public final AppCompatButton noThanksButton;

    // Constructors
    public PermissionDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton allowButton, AppCompatButton noThanksButton, ScrollView scrollable) {
        super(_bindingComponent, _root, _localFieldCount);
        this.allowButton = allowButton;
        this.noThanksButton = noThanksButton;
    }

}
