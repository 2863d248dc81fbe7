/*
 * Base data-binding class for the exit dialog. The constructor forwards the binding component,
 * root and local field count to ViewDataBinding and keeps the cancel and exit buttons as the final
 * fields cancelButton and exitButton.
 */
package app.bindings;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

public abstract class ExitDialogBinding extends ViewDataBinding {

    // Variables
    public final AppCompatButton cancelButton;
    public final AppCompatButton exitButton;

    // Constructors
    public ExitDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton btnCancel, AppCompatButton btnExit, TextView tvExitMsg, TextView tvExitTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = btnCancel;
        this.exitButton = btnExit;
    }

}
