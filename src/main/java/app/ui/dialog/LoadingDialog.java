/*
 * Shows a full-width loading dialog with no buttons that back presses and outside taps cannot
 * close, so the code that shows it must also dismiss it.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.peltemex.protractor.compass.bubblelevel.R;

import java.util.Objects;

import app.bindings.LoadingDialogBinding;

/**
 * A dialog indicating loading something.
 * */
public class LoadingDialog extends Dialog {

    public LoadingDialogBinding binding;

    public LoadingDialog(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is requested before any content is set, as Android requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.dialog_layout_ad_loading, null, false);
        // If inflation yields no binding, no content view is set, but the window is still sized
        // and styled.
        if (binding != null && binding.getRoot() != null) setContentView(binding.getRoot());
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        Objects.requireNonNull(getWindow()).setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        // This uses a different background drawable from the other dialogs here.
        Objects.requireNonNull(getWindow()).setBackgroundDrawableResource(R.drawable.background_shape_custom_dailog_15sdp);
    }
}
