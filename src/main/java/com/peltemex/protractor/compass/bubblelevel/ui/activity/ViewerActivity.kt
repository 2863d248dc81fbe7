/*
 * Shows one measuring screen, chosen by the "position" extra, over a camera preview, and manages
 * system bars, sensors, camera and an optional interstitial ad shown when the user leaves.
 * onCreate sizes the toolbar for full-screen or normal mode and creates the orientation listener
 * around the shared SensorViewModel. It then requests the camera provider asynchronously, attaches
 * observers to the view model's LiveData, stops all three sensors and starts only those the chosen
 * fragment uses. A back press with a loaded ad shows a loading dialog and posts showAdTask after
 * 1500 ms; onPause removes posted tasks and onResume posts the ad task again while the dialog is
 * up. Whether the ad is dismissed or fails, adCallback closes the dialog and finishes the
 * activity.
 */
package com.peltemex.protractor.compass.bubblelevel.ui.activity

import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.TypedValue
import android.view.MenuItem
import android.view.ViewGroup
import android.view.View

import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.CameraControl
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.material.appbar.MaterialToolbar
import com.peltemex.protractor.compass.bubblelevel.R
import com.peltemex.protractor.compass.bubblelevel.application.OpenAppAd
import app.bindings.CameraBaseBinding
import app.sensor.OrientationSensorListener
import app.ui.BubbleLevelFragment
import app.ui.CompassFragment
import app.ui.LandscapeBottomFragment
import app.ui.LandscapeTopFragment
import app.ui.activity.listeners.ActivityResultHandler
import app.ui.activity.listeners.CameraBindingObserver
import app.ui.activity.listeners.CameraPermissionObserver
import app.ui.activity.listeners.CameraProviderRunnable
import app.ui.activity.listeners.FlashlightObserver
import app.ui.activity.listeners.FreezeObserver
import app.ui.activity.listeners.HideSystemUiRunnable
import app.ui.activity.listeners.InsetsVisibilityListener
import app.ui.activity.listeners.RefreshObserver
import app.ui.activity.listeners.SystemUiToggle
import app.ui.activity.listeners.SystemUiVisibilityListener
import app.ui.activity.listeners.ThemedActivity
import app.ui.activity.listeners.ViewerAdRunnable
import app.ui.dialog.LoadingDialog
import app.viewmodel.SensorViewModel

import kotlin.math.roundToInt

/*
 * This class shows the selected fragment with the camera in background.
 */
class ViewerActivity : ThemedActivity() {
    /**
     * Values 0 to 5 pick a fragment in onCreate; any other value takes the else branch, which
     * matches 0.
     */
    var position = 0 /* extra to check which fragment need to be shown */

    lateinit var binding: CameraBaseBinding // binding of activity

    /**
     * Created in onCreate; onDestroy stops all three sensors through it.
     */
    lateinit var mySensorManager: OrientationSensorListener

    lateinit var sharedViewModel: SensorViewModel

    /**
     * Exposed as plain fields; onDestroy unbinds it only when non-null.
     */
    @JvmField
    var cameraProvider: ProcessCameraProvider? = null

    @JvmField
    var preview: Preview? = null

    /**
     * Set to null in onDestroy after the camera is unbound.
     */
    @JvmField
    var cameraControl: CameraControl? = null

    private lateinit var toolbar: MaterialToolbar

    /**
     * Main-thread handler for postponedHideTask. showAdTask uses the inherited handler
     * instead.
     */
    @JvmField
    val hideHandler = Handler(Looper.getMainLooper())

    /**
     * Removed from hideHandler in onPause, so a hide still pending when the activity pauses never
     * runs.
     */
    @JvmField
    val postponedHideTask: Runnable = HideSystemUiRunnable(this)

    /* Interstitial Ad */
    /**
     * Whether an interstitial ad should be shown when the user leaves the activity.
     */
    var showReverseAd = false
    /**
     * Posted 1500 ms after a qualifying back press and again from onResume; onPause removes it.
     */
    private val showAdTask: Runnable = ViewerAdRunnable(this)
    /**
     * Created only when showReverseAd is true; while it is null, onBackPressed takes the normal
     * path.
     */
    var reverseAdDialog: LoadingDialog? = null

    /**
     * Registered while the activity is being constructed, which satisfies the rule that
     * registerForActivityResult must run before the activity is started.
     */
    @JvmField
    val activityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this)
    )

    override fun onBackPressed() {
        // All three must hold: if the ad was requested but has not loaded, interstitialAd is null
        // and back works normally.
        if (showReverseAd && interstitialAd != null && reverseAdDialog != null) {
            reverseAdDialog!!.show()
            // The dialog stays up until adCallback dismisses it or onResume reposts the task.
            handler.postDelayed(showAdTask, 1500)
        } else {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CameraBaseBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())

        //set model view for sharing data between fragments
        sharedViewModel = ViewModelProvider(this)[SensorViewModel::class.java]

        toolbar = binding.toolbar
        // replace action bar with toolbar
        toolbar.title = intent.getStringExtra("title")
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Set toolbar height based on full screen mode
        val layoutParams = toolbar.layoutParams
        // Full-screen mode makes the toolbar taller and tracks system-bar changes; otherwise the
        // height comes from the theme's actionBarSize.
        if (fullScreenView) {
            // Increase the height of the Toolbar
            layoutParams.height = resources.getDimension(R.dimen._50sdp).roundToInt()
            toolbar.layoutParams = layoutParams

            // Update system bars for full screen toolbar
            // System Bars
            // Register a listener to detect changes in system UI visibility
            SystemUiToggle(this).apply {
                // Inside apply, this is the SystemUiToggle, not the activity, so both listeners
                // receive the toggle.
                val decorView: View = window.decorView
                when {
                    // API 30 and up uses a window-insets listener; older versions use the legacy
                    // system-UI visibility listener.
                    android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R -> {
                        decorView.setOnApplyWindowInsetsListener(InsetsVisibilityListener(this))
                    }

                    else -> {
                        decorView.setOnSystemUiVisibilityChangeListener(
                            SystemUiVisibilityListener(
                                this
                            )
                        )
                    }
                }
            }
        } else {
            // Use the default action bar height
            val outValue = TypedValue()
            // If the theme lacks actionBarSize, the height stays as set in the layout; otherwise,
            // for example, 56 dp at density 3 becomes 168 px.
            if (this.theme.resolveAttribute(
                    android.R.attr.actionBarSize, outValue, true
                )
            ) {
                layoutParams.height =
                    TypedValue.complexToDimensionPixelSize(outValue.data, resources.displayMetrics)
                toolbar.layoutParams = layoutParams
            }
        }

        // Initiate sensor manager

        mySensorManager = OrientationSensorListener(
            getSystemService(SENSOR_SERVICE) as SensorManager, sharedViewModel
        )

        // initialize camera
        try {
            // The provider arrives later through the future, and its listener runs on the main
            // thread; an exception here is logged and cameraProvider stays null.
            val cameraProviderFuture = ProcessCameraProvider.getInstance(this)
            val cameraProviderRunnable = CameraProviderRunnable(this, cameraProviderFuture)
            cameraProviderFuture.addListener(
                cameraProviderRunnable, ContextCompat.getMainExecutor(
                    this
                )
            )
        } catch (e: Exception) {
            Log.e("__ViewerActivity", "initCamera: Exception $e")
        }

        // Inside with, this is the view model, so the activity has to be named as
        // this@ViewerActivity for each owner and observer.
        with(sharedViewModel) {
            cameraRequest.observe(
                this@ViewerActivity,
                CameraPermissionObserver(this@ViewerActivity)
            )
            refresh.observe(this@ViewerActivity, RefreshObserver(this@ViewerActivity))
            cameraState.observe(this@ViewerActivity, CameraBindingObserver(this@ViewerActivity))
            flashState.observe(this@ViewerActivity, FlashlightObserver(this@ViewerActivity))
            freeze.observe(this@ViewerActivity, FreezeObserver(this@ViewerActivity))
        }

        position = intent?.getIntExtra("position", START_POSITION) ?: START_POSITION
        // Stop all the sensors initially and start sensor of particular fragment
        mySensorManager.stopSensor(Sensor.TYPE_ACCELEROMETER)
        mySensorManager.stopSensor(Sensor.TYPE_ORIENTATION)
        mySensorManager.stopSensor(Sensor.TYPE_MAGNETIC_FIELD)
        sharedViewModel.mode.value = position
        sharedViewModel.theme.value = themeName
        // The camera starts off; onRequestPermissionsResult can switch it on later.
        sharedViewModel.setCamera(false)

        // Position 2 opens the top fragment without starting any sensor, 3 starts the orientation
        // sensor and 5 starts both accelerometer and magnetic field.
        @Suppress("MoveVariableDeclarationIntoWhen") val fragment = when (position) {
            0, 1 -> {
                mySensorManager.startSensor(Sensor.TYPE_ACCELEROMETER, SensorManager.SENSOR_DELAY_GAME)
                LandscapeBottomFragment()
            }

            2 -> {
                LandscapeTopFragment()
            }

            3 -> {
                mySensorManager.startSensor(Sensor.TYPE_ORIENTATION, SensorManager.SENSOR_DELAY_GAME)
                LandscapeTopFragment()
            }

            4 -> {
                mySensorManager.startSensor(Sensor.TYPE_ACCELEROMETER, SensorManager.SENSOR_DELAY_GAME)
                BubbleLevelFragment()
            }

            5 -> {
                mySensorManager.startSensor(Sensor.TYPE_ACCELEROMETER, SensorManager.SENSOR_DELAY_GAME)
                mySensorManager.startSensor(Sensor.TYPE_MAGNETIC_FIELD, SensorManager.SENSOR_DELAY_GAME)
                CompassFragment()
            }

            else -> {
                mySensorManager.startSensor(Sensor.TYPE_ACCELEROMETER, SensorManager.SENSOR_DELAY_GAME)
                LandscapeBottomFragment()
            }
        }

        replaceFragment(fragment, R.id.fragment_container)

        // Whether or not we should show an interstitial ad when the user leaves this activity.
        showReverseAd = intent.getBooleanExtra("show_reverse_ad", false)
        // The dialog and the ad load happen only with this flag, which the back-press check
        // depends on.
        if (showReverseAd) {
            reverseAdDialog = LoadingDialog(this)
            loadNewInterstitial()
        }
    }

    override fun onPause() {
        super.onPause()
        // Delayed tasks are dropped on pause. If paused during the 1500 ms wait, onResume posts
        // the ad task again.
        hideHandler.removeCallbacks(postponedHideTask)
        handler.removeCallbacks(showAdTask)
    }

    override fun onResume() {
        super.onResume()
        // A back press left pending at pause still shows its dialog, so its ad step starts again,
        // unless its ad is on screen and its callback will close the dialog.
        if (reverseAdDialog?.isShowing == true && !OpenAppAd.adShowing) handler.postDelayed(showAdTask, 1500)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)

        // Runs only when focus is gained in full-screen mode; losing focus changes nothing.
        if (hasFocus && fullScreenView) {
            // Hide the system bars
            hideSystemUi(this)

            // Update layout to avoid notches when the activity gains focus
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                // If there is a cutout in the top
                // then add margin to top as the inset top height
                val height = window.decorView.rootWindowInsets?.displayCutout?.safeInsetTop
                // safeInsetTop is null when there is no cutout or the insets are not attached;
                // with an 80 px cutout the toolbar gets an 80 px top margin.
                height?.let {
                    val params = toolbar.layoutParams as ViewGroup.MarginLayoutParams
                    params.setMargins(0, it, 0, 0)
                    toolbar.layoutParams = params
                }
            }
        }
    }

    override fun onDestroy() {
        if (cameraProvider != null) {
            cameraProvider!!.unbindAll()
        }
        cameraControl = null
        // All three are stopped whatever the position started, as in onCreate.
        mySensorManager.stopSensor(Sensor.TYPE_ACCELEROMETER)
        mySensorManager.stopSensor(Sensor.TYPE_ORIENTATION)
        mySensorManager.stopSensor(Sensor.TYPE_MAGNETIC_FIELD)
        super.onDestroy()
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        // Home goes through the same ad-aware back path as the back key.
        if (menuItem.itemId == android.R.id.home) onBackPressed()
        return super.onOptionsItemSelected(menuItem)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Camera permission request
        if (requestCode == 10) {
            val isCameraOn = hasCameraPermissions()
            sharedViewModel.setCamera(isCameraOn)
        }
    }

    /* Interstitial Ad */
    @JvmField
    val adCallback: FullScreenContentCallback = object : FullScreenContentCallback() {
        // Clearing interstitialAd keeps a later back press from reusing a shown ad; then the
        // dialog closes, the flag resets and the activity finishes.
        override fun onAdDismissedFullScreenContent() {
            interstitialAd = null
            if (reverseAdDialog != null && reverseAdDialog!!.isShowing()) {
                reverseAdDialog!!.dismiss()
            }
            OpenAppAd.adShowing = false
            finish()
        }

        // A failed ad also finishes the activity, so the user can still leave.
        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            interstitialAd = null
            if (reverseAdDialog != null && reverseAdDialog!!.isShowing()) {
                reverseAdDialog!!.dismiss()
            }
            finish()
        }

        override fun onAdShowedFullScreenContent() {
            // SettingsActivity writes this same flag in its onStart and onStop.
            OpenAppAd.adShowing = true
        }
    }

    companion object {
        /**
         * Used when the "position" extra is missing, which opens LandscapeBottomFragment with the
         * accelerometer.
         */
        const val START_POSITION: Int = 0
    }
}
