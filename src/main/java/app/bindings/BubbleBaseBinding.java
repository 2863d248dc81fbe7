/*
 * Base data-binding class for the bubble layout. It hands component, root and observable-field
 * count to ViewDataBinding and exposes the bubble image and brand-name views as final fields,
 * which subclasses fill through the constructor.
 */
package app.bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BubbleBaseBinding extends ViewDataBinding {

	public static final int emptyLayoutId;

	public final ImageView bubbleImage;

	public final TextView brandName;

	public BubbleBaseBinding(Object component, View view_root, int localFieldCount, ImageView bubbleImage,
							 ImageView headerImage, TextView appName, TextView brandName) {
		super(component, view_root, localFieldCount);

		this.bubbleImage = bubbleImage;
		this.brandName = brandName;
	}

	static {
		emptyLayoutId = 0;
	}
}
