/*
 * Base data-binding class for the camera viewer layout, holding its frame container, line view,
 * CameraX PreviewView and toolbar as final fields, plus a static inflate helper that builds the
 * layout's binding.
 */
package app.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.camera.view.PreviewView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.peltemex.protractor.compass.bubblelevel.R;

public abstract class CameraBaseBinding extends ViewDataBinding {

	public static final int emptyLayoutId;

	public final FrameLayout frameContainer;

	public final View lineView;

	public final PreviewView previewView;

	public final MaterialToolbar toolbar;

	public CameraBaseBinding(Object component, View view_root, int localFieldCount, FrameLayout frameContainer,
								View lineView, PreviewView previewView, MaterialToolbar toolbar) {
		super(component, view_root, localFieldCount);

		this.frameContainer = frameContainer;
		this.lineView = lineView;
		this.previewView = previewView;
		this.toolbar = toolbar;
	}

	public static CameraBaseBinding inflate(LayoutInflater inflater) {
		// A null parent with attachToParent false leaves the root unattached, so the caller adds
		// it, for example with setContentView(getRoot()); the result is cast to CameraBaseBinding,
		// so the binding for activity_viewer must extend this class.
		return DataBindingUtil.inflate(inflater, R.layout.activity_viewer, null, false);
	}

	static {
		emptyLayoutId = 0;
	}
}
