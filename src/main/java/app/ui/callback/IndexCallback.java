/*
 * Callback that receives the selected position as an int index.
 */
package app.ui.callback;

public interface IndexCallback {
    void onIndexSelected(int position);
}
