/*
 * Abstract data-binding base for a screen with a toolbar, line view, progress bar, RecyclerView
 * and a FrameLayout banner container. It forwards component, root and field count to
 * ViewDataBinding and keeps each view in a public final field set once, so subclasses must supply
 * every view to the constructor.
 */
package app.bindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

public abstract class ListToolbarBaseBinding extends ViewDataBinding {

	public final FrameLayout bannerAdContainer;

	public final View lineView;

	public final ProgressBar progressBar;

	public final RecyclerView recyclerView;

	public final MaterialToolbar toolbar;

	/**
	 * Stores every view argument; subclasses pass them as banner container, line, progress bar,
	 * recycler view, toolbar.
	 */
	public ListToolbarBaseBinding(Object component, View view, int localFieldCount,
									 FrameLayout bannerAdContainer, View lineView, ProgressBar progressBar,
									 RecyclerView recyclerView, MaterialToolbar toolbar) {
		super(component, view, localFieldCount);

		this.bannerAdContainer = bannerAdContainer;
		this.lineView = lineView;
		this.progressBar = progressBar;
		this.recyclerView = recyclerView;
		this.toolbar = toolbar;
	}
}
