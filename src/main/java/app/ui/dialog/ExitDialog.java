/*
 * Asks whether to leave the app. onCreate inflates the exit layout, wires the exit and cancel
 * buttons to this dialog and sets a full-width window with the dialog background, with back and
 * outside-tap dismissal turned off. onClick then closes the dialog for either button and finishes
 * the MainActivity only for the exit button.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.peltemex.protractor.compass.bubblelevel.R;
import com.peltemex.protractor.compass.bubblelevel.ui.activity.MainActivity;

import java.util.Objects;

import app.bindings.ExitDialogBinding;

/**
 * A dialog built to confirm exiting app or only close the dialog.
 * */
public class ExitDialog extends Dialog implements View.OnClickListener,
        DialogInterface.OnDismissListener {
    /**
     * This is the activity that the exit button finishes.
     */
    public final MainActivity activity;
    public ExitDialogBinding binding;

    public ExitDialog(Context context, MainActivity activity) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.dialog_layout_exit_app, null, false);
        binding.exitButton.setOnClickListener(this);
        binding.cancelButton.setOnClickListener(this);
        setContentView(binding.getRoot());
        setCanceledOnTouchOutside(false);
        // With this off, back presses do not close the dialog, so the user must pick a button.
        setCancelable(false);
        Objects.requireNonNull(getWindow()).setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        Objects.requireNonNull(getWindow()).setBackgroundDrawableResource(
                R.drawable.background_shape_custom_dailog);
        setOnDismissListener(this);
    }

    @Override
    public void onClick(View view) {
        // Dismissing first removes the dialog before the exit button finishes the activity.
        dismiss();
        if (view.getId() == R.id.btn_exit) {
            activity.finish();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
    }
}
