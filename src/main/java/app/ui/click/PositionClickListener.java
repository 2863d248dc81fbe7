package app.ui.click;

import android.view.View;

/**
 * Binds a fixed source id at construction, so one callback can tell which view was clicked.
 */
public final class PositionClickListener implements View.OnClickListener {

    public final ItemClickCallback callback;
    public final int sourceId;

    public PositionClickListener(ItemClickCallback callback, int sourceId) {
        this.callback = callback;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View v) {
        callback.onItemClick(sourceId, v);
    }

    public interface ItemClickCallback {
        void onItemClick(int sourceId, View v);
    }
}
