package lib.core.util;

import android.text.TextUtils;
import android.widget.TextView;

public final class ViewUtils {

	/**
	 * Sets the text only when it differs from the current one, as the data-binding text adapter
	 * does; null counts as empty.
	 */
	public static void setText(TextView view, CharSequence text) {
		if (!TextUtils.equals(text == null ? "" : text, view.getText())) {
			view.setText(text);
		}
	}
}
