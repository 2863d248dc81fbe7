package app.bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.peltemex.protractor.compass.bubblelevel.R;

import lib.binding.BindingComponent;

public class ExitDialogBindingImpl extends ExitDialogBinding {

	public static final SparseIntArray sViewIds;

	static {
		sViewIds = new SparseIntArray();
		sViewIds.put(R.id.tv_exit_title, 1);
		sViewIds.put(R.id.tv_exit_msg, 2);
		sViewIds.put(R.id.btn_cancel, 3);
		sViewIds.put(R.id.btn_exit, 4);
	}

	public long mDirtyFlags = -1L;
	public final ConstraintLayout mRootView;

	public ExitDialogBindingImpl(BindingComponent bindingComponent, View root) {
		// Size 5 is one more than the highest slot, 4 (btn_exit).
		this(bindingComponent, root, k(bindingComponent, root, 5, sViewIds));
	}

	private ExitDialogBindingImpl(BindingComponent bindingComponent, View root, Object[] bindings) {
		// Casts follow sViewIds: btn_cancel is 3 and btn_exit is 4, so bindings[4] becomes
		// exitButton, and the title (slot 1) goes last.
		super(bindingComponent, root, 0, (AppCompatButton)bindings[3], (AppCompatButton)bindings[4], (TextView)bindings[2], (TextView)bindings[1]);
		mRootView = (ConstraintLayout)bindings[0];
		mRootView.setTag(null);
		root.setTag(R.id.dataBinding, this);
		synchronized(this) {
			mDirtyFlags = 0x1L;
		}
		m();
	}

	@Override
	public boolean g() {
		synchronized(this) {
			return mDirtyFlags != 0;
		}
	}

	@Override
	public void e() {
		synchronized(this) {
			mDirtyFlags = 0x0L;
		}
	}
}
