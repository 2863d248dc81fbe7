/*
 * Base binding for the alternate protractor controls layout, holding as final fields the camera,
 * flash and freeze toggles, the refresh button, three card containers and the protractor view.
 * ProtractorAltControlsBindingImpl attaches its click listeners to the toggles and refresh button
 * and forwards each click to controlsListener.
 */
package app.bindings;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ToggleButton;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.peltemex.protractor.compass.bubblelevel.ui.customView.ViewProtractor;

import app.ui.callback.ViewClickListener;

public abstract class ProtractorAltControlsBinding extends ViewDataBinding  {

	// Variables
	public static final int DEFAULT_STATE;
	/**
	 * ProtractorAltControlsBindingImpl reads this at click time, so a null value makes clicks do
	 * nothing and a new value takes effect on the next click.
	 */
	public ViewClickListener controlsListener;
	public final ToggleButton cameraToggle;
	public final ToggleButton flashToggle;
	public final ToggleButton freezeToggle;
	public final ImageButton refreshButton;
	public final CardView flashCard;
	public final CardView freezeCard;
	public final CardView refreshCard;
	public final ViewProtractor protractorView;

	static {
		DEFAULT_STATE = 0;
	}

	// Constructors
	public ProtractorAltControlsBinding(Object _bindingComponent, View _root, int _localFieldCount, ToggleButton cameraToggle, ToggleButton flashToggle, ToggleButton freezeToggle, ImageButton refreshButton, CardView cardBtnCameraView, CardView cardBtnFlash, CardView cardBtnFreeze, CardView cardBtnRefresh, ViewProtractor protView) {
		super(_bindingComponent, _root, _localFieldCount);
		this.cameraToggle = cameraToggle;
		this.flashToggle = flashToggle;
		this.freezeToggle = freezeToggle;
		this.refreshButton = refreshButton;
		this.flashCard = cardBtnFlash;
		this.freezeCard = cardBtnFreeze;
		this.refreshCard = cardBtnRefresh;
		this.protractorView = protView;
	}

	// Setters
	public abstract void setControlsListener(ViewClickListener _listener);

}
