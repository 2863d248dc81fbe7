package app.ui.click;

import android.view.View;

/**
 * Binds a fixed adapter position at construction, so a click reports that index even if the list
 * later changes.
 */
public final class PositionClickListener implements View.OnClickListener {

    public final ItemClickCallback callback;
    public final int position;

    public PositionClickListener(ItemClickCallback callback, int index) {
        this.callback = callback;
        this.position = index;
    }

    @Override
    public void onClick(View v) {
        callback.onItemClick(position, v);
    }

    public interface ItemClickCallback {
        void onItemClick(int adapterPosition, View v);
    }
}
