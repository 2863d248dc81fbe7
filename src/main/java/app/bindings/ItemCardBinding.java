/*
 * Base binding for an item card, holding the icon, title and description views and three variables
 * that ItemCardBindingImpl's setters fill. Only a new itemModel refreshes the views, copying its
 * title, icon resource and description into them. When the model is null, the views get an icon of
 * 0 and null texts. itemActionHandler and position are read when the card is clicked.
 */
package app.bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.model.ItemModel;
import app.ui.callback.IndexCallback;

public abstract class ItemCardBinding extends ViewDataBinding  {

    // Variables
    public static final int DEFAULT_STATE;
    public ItemModel itemModel;
    public IndexCallback itemActionHandler;
    /**
     * Read at click time; a null position fails when it is unboxed for the handler.
     */
    public Integer position;
    public final ImageView iconView;
    public final TextView titleText;
    public final TextView descriptionText;

    static {
        DEFAULT_STATE = 0;
    }

    // Constructors
    public ItemCardBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivIcon, TextView tvItemTitle, TextView tvItemDesc) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = ivIcon;
        this.titleText = tvItemTitle;
        this.descriptionText = tvItemDesc;
    }

    // Setters
    public abstract void setClickListener(IndexCallback _handler);
    public abstract void setItem(ItemModel _model);
    public abstract void setPosition(Integer _pos);

}
