/*
 * Builds a full-width consent dialog that back presses and outside taps cannot dismiss, so the
 * user leaves it through one of its two buttons. onCreate inflates the layout, sets the window
 * size and background, routes both buttons to this dialog's onClick and starts a damped bounce on
 * the allow button.
 */
package app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.databinding.DataBindingUtil;

import com.peltemex.protractor.compass.bubblelevel.R;

import java.util.Objects;

import app.ads.DampedOscillatorInterpolator;
import app.bindings.DialogBaseBinding;

/**
 * A non-cancelable dialog with two buttons. The allow button gets a bouncing animation, and any
 * click closes the dialog.
 */
public final class ConsentDialog extends Dialog implements View.OnClickListener {
    /**
     * This is the activity finished when the user declines; it is passed separately from the
     * context the dialog is built with.
     */
    public final Activity activity;
    public DialogBaseBinding binding;
    public Animation bounceAnimation;

    public ConsentDialog(Context context, Activity activity) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before setContentView, since Android refuses window features once content
        // has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.dialog_layout_ad_consent,
                null, false);
        setContentView(binding.getRoot());
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        Objects.requireNonNull(getWindow()).setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        Objects.requireNonNull(getWindow()).setBackgroundDrawableResource(
                R.drawable.background_shape_custom_dailog);
        binding.allowButton.setOnClickListener(this);
        binding.noThanksButton.setOnClickListener(this);
        bounceAnimation = AnimationUtils.loadAnimation(getContext(),
                R.anim.animation_bouncing_bubble);
        if (bounceAnimation != null) {
            // Replaces the interpolator that came with the animation resource before the bounce
            // starts.
            bounceAnimation.setInterpolator(new DampedOscillatorInterpolator(0.1, 9.0));
            binding.allowButton.startAnimation(bounceAnimation);
        }
    }

    @Override
    public void onClick(View view) {
        // Declining closes the hosting activity as well
        if (view.getId() == R.id.btn_consent_no_thanks) {
            activity.finish();
        }
        // This runs for both buttons, so the dialog closes whichever one is pressed.
        dismiss();
    }
}
