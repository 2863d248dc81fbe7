/*
 * Base data-binding class for the compass layout. Its constructor hands the binding component,
 * root view and local field count to ViewDataBinding and keeps the compass image as compassView
 * and the angle label as angleText in final fields.
 */
package app.bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class CompassBinding extends ViewDataBinding  {

    // Variables
    public static final int DEFAULT_STATE;
    public final ImageView compassView;
    public final TextView angleText;

    static {
        DEFAULT_STATE = 0;
    }

    // Constructors
    public CompassBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView compassArrow, ImageView compassView, ImageView navigationToNorth, ImageView navigationToSouth, TextView compassAngle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.compassView = compassView;
        this.angleText = compassAngle;
    }

}
