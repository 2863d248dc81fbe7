/*
 * Base data-binding class for the loading dialog. It declares no view fields, and its constructor
 * only forwards the component, root and local field count to ViewDataBinding.
 */
package app.bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;

public abstract class LoadingDialogBinding extends ViewDataBinding {

    // Constructors
    public LoadingDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivLoadingIllus, LinearProgressIndicator progressHorizontal, TextView tvDescription) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
