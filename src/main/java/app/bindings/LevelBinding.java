/*
 * Base binding for the bubble-level layout, holding as final fields the centre, horizontal and
 * vertical bubble images, the flat, horizontal and vertical level images, the x and y angle labels
 * and a header view. LevelBindingImpl fills the constructor parameters from its slot array in an
 * order that differs from the slot numbering.
 */
package app.bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LevelBinding extends ViewDataBinding {

    // Variables
    public static final int DEFAULT_STATE;
    public final ImageView bubbleCenter;
    public final ImageView bubbleHorizontal;
    public final ImageView bubbleVertical;
    public final ImageView levelFlat;
    public final ImageView levelHorizontal;
    public final ImageView levelVertical;
    public final TextView xAngleText;
    public final TextView yAngleText;
    /**
     * Typed as a plain View, so the header slot accepts any view class.
     */
    public final View header;

    static {
        DEFAULT_STATE = 0;
    }

    // Constructors
    public LevelBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView bubbleCenter, ImageView bubbleHorizontal, RelativeLayout bubbleSurfaceRelativeLayout, ImageView bubbleVertical, ImageView levelFlat, ImageView levelHorizontal, ImageView levelVertical, TextView xAngleText, TextView yAngleText, View header) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bubbleCenter = bubbleCenter;
        this.bubbleHorizontal = bubbleHorizontal;
        this.bubbleVertical = bubbleVertical;
        this.levelFlat = levelFlat;
        this.levelHorizontal = levelHorizontal;
        this.levelVertical = levelVertical;
        this.xAngleText = xAngleText;
        this.yAngleText = yAngleText;
        this.header = header;
    }

}
