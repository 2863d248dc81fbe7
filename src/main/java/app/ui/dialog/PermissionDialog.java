/*
 * Asks the user to allow camera use, in a full-width dialog the user can leave only through its
 * buttons. The constructor flag decides what allowing does: either open this app's system settings
 * page through the viewer activity's result launcher, or make the runtime request for
 * ThemedActivity.CAMERA_PERMISSIONS. Declining switches the camera off in the activity's shared
 * view model, and every click then dismisses the dialog.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;

import com.peltemex.protractor.compass.bubblelevel.R;
import com.peltemex.protractor.compass.bubblelevel.ui.activity.ViewerActivity;

import java.util.Objects;

import app.bindings.PermissionDialogBinding;
import app.ui.activity.listeners.ThemedActivity;

/**
 * A dialog for asking permissions.
 * */
public final class PermissionDialog extends Dialog implements View.OnClickListener {
    public final ViewerActivity activity;
    public PermissionDialogBinding binding;
    /**
     * When true, the allow button opens the settings screen instead of making the runtime request;
     * the field is final, so this is fixed for each dialog.
     */
    public final boolean openSettingsOnAllow;

    public PermissionDialog(Context context, ViewerActivity activity, boolean openSettingsOnAllow) {
        super(context);
        this.activity = activity;
        this.openSettingsOnAllow = openSettingsOnAllow;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_permission_allow:
                if (openSettingsOnAllow) {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // A package URI carrying this app's name makes the settings action open this
                    // app's own detail page.
                    Uri uri = Uri.fromParts("package", getContext().getPackageName(), null);
                    intent.setData(uri);
                    activity.activityResultLauncher.launch(intent, null);
                } else {
                    // The activity receives 10 as the request code in its permission result
                    // callback.
                    ActivityCompat.requestPermissions(activity, ThemedActivity.CAMERA_PERMISSIONS, 10);
                }
                break;
            case R.id.btn_permission_no_thanks:
                activity.getSharedViewModel().setCamera(false);
                break;
            default:
                break;
        }
        // This runs after either branch and for any other id too, so every click closes the
        // dialog.
        dismiss();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.dialog_layout_permission, null, false);
        setContentView(binding.getRoot());
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        Objects.requireNonNull(getWindow()).setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        Objects.requireNonNull(getWindow()).setBackgroundDrawableResource(
                R.drawable.background_shape_custom_dailog);
        binding.allowButton.setOnClickListener(this);
        binding.noThanksButton.setOnClickListener(this);
    }
}
