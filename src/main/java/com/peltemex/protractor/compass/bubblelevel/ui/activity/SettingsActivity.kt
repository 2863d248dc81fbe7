/*
 * Shows the settings screen: a preference fragment under a toolbar with an up arrow, and below it
 * a banner ad that is built only when an active Wi-Fi or cellular network is found. The nested
 * fragment loads the preference tree. It disables the theme choice in night mode, or otherwise
 * attaches a change listener and replays the stored value through it. It also wires the
 * privacy-policy click and shows the package version name. onStart and onStop set the shared
 * OpenAppAd.adShowing flag, and back navigation, including the toolbar home item, returns to
 * MainActivity with CLEAR_TOP before finishing.
 */
package com.peltemex.protractor.compass.bubblelevel.ui.activity

import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.MenuItem
import android.view.View

import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager

import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

import com.peltemex.protractor.compass.bubblelevel.R
import com.peltemex.protractor.compass.bubblelevel.application.OpenAppAd
import app.ads.AdLayoutListener
import app.bindings.ToolbarBaseBinding
import app.ui.activity.listeners.ListPreferenceChangeListener
import app.ui.activity.listeners.PrivacyPolicyClickListener
import app.ui.activity.listeners.ThemedActivity

class SettingsActivity : ThemedActivity() {


    /**
     * Assigned in onCreate before any other use; reading this lateinit earlier throws.
     */
    private lateinit var binding: ToolbarBaseBinding

    /**
     * A nested class, not inner, so it holds no reference to the activity and the framework can
     * recreate it through its no-argument constructor.
     */
    class SettingsFragment : PreferenceFragmentCompat() {

        /**
         * One instance per fragment, used both as the registered listener and for the direct call
         * that applies the stored value.
         */
        private val themeListener: Preference.OnPreferenceChangeListener =
            ListPreferenceChangeListener()

        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {

            setPreferencesFromResource(R.xml.root_preferences, rootKey)

            // Null if the key is missing from the XML; every use below checks for null first.
            val themePreference: Preference? = findPreference(getString(R.string.key_pref_theme))

            // Disable the theme preference if device is in night mode
            if ((resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
                // Masking uiMode with UI_MODE_NIGHT_MASK keeps only the night bits, so this branch
                // runs only when the system reports night mode.
                if (themePreference != null && themePreference.isEnabled) {
                    themePreference.isEnabled = false
                }
            } else if (themePreference != null) {
                // The listener is attached for later changes and then called directly with the
                // stored value, so it also acts once at creation; "light" is passed when nothing
                // is stored yet.
                themePreference.onPreferenceChangeListener = themeListener
                val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(
                    themePreference.context
                )
                val currentValue = sharedPreferences.getString(
                    themePreference.key,
                    "light"
                )
                themeListener.onPreferenceChange(themePreference, currentValue)
            }

            // Setup privacy policy preference
            val privacyPolicyPreference: Preference? =
                findPreference(getString(R.string.key_pref_privacy_policy))
            val appVersionPreference: Preference? =
                findPreference(getString(R.string.key_pref_app_version))

            privacyPolicyPreference?.onPreferenceClickListener = PrivacyPolicyClickListener(
                this
            )
            try {
                // Flags 0 requests only the basic package info for this app's own package name; on
                // NameNotFoundException the summary keeps its XML value.
                val version = requireActivity().packageManager.getPackageInfo(
                    requireActivity().packageName, 0
                ).versionName
                // For example, a versionName of "1.2" gives "1.2 is current app version".
                appVersionPreference?.summary = version + " is current app version"
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }

        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ToolbarBaseBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())

        // Only on a fresh start; after recreation the fragment manager restores the existing
        // fragment, so replacing it again would discard its restored state.
        if (savedInstanceState == null) {
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.settings, SettingsFragment())
                .commit()
        }

        // Setting up toolbar
        setSupportActionBar(binding.toolbar)
        // The resulting home item is routed to onBackPressed in onOptionsItemSelected.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val bannerAdContainer = binding.bannerAdContainer

        // check is there internet connection
        val cm = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        var isNetworkAvailable: Boolean
        // Below API 23 the legacy NetworkInfo is checked; only a connected network of type Wi-Fi
        // or mobile counts, so any other type leaves the ad hidden.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            val activeNetworkInfo = cm.activeNetworkInfo
            isNetworkAvailable =
                (activeNetworkInfo != null && activeNetworkInfo.isConnected
                        && (activeNetworkInfo.type == ConnectivityManager.TYPE_WIFI
                        || activeNetworkInfo.type == ConnectivityManager.TYPE_MOBILE))
        } else {
            // From API 23 the active network's capabilities are read; only a cellular or Wi-Fi
            // transport counts, and actual internet reachability is not tested.
            val nw = cm.activeNetwork
            if (nw == null) isNetworkAvailable = false
            else {
                val actNw = cm.getNetworkCapabilities(nw)
                isNetworkAvailable = (actNw != null
                        && (actNw.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                        || actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)))
            }
        }

        // if no internet
        if (!isNetworkAvailable) {
            bannerAdContainer.visibility = View.GONE
        } else {
            bannerAdContainer.visibility = View.VISIBLE

            // Create an ad.
            bannerAd = AdView(activity)
            bannerAdContainer.addView(bannerAd)

            val display = getWindowManager().getDefaultDisplay()
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)
            val density = outMetrics.density
            // In onCreate the container has not been measured yet, so its width is usually 0 and
            // the screen width is used instead.
            var adWidthPixels = bannerAdContainer.width.toFloat()

            //  If the ad hasn't been laid out, default to the full screen width.
            if (adWidthPixels == 0f) {
                adWidthPixels = outMetrics.widthPixels.toFloat()
            }
            // Converts pixels to dp, truncating: 1080 px at density 2.75 gives 392 dp.
            var adWidth = (adWidthPixels / density).toInt()

            // The anchored adaptive size depends on the current orientation and the dp width
            // computed above.
            adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
            val vto = bannerAdContainer.viewTreeObserver
            val listener = AdLayoutListener(this)
            // AdLayoutListener receives the activity and runs on every global layout pass of the
            // container's view tree from here on.
            vto.addOnGlobalLayoutListener(listener)
        }
    }

    public override fun onStart() {
        // Set before super.onStart and cleared in onStop, so the flag is true only while this
        // screen is started.
        OpenAppAd.adShowing =true
        super.onStart()
    }

    public override fun onStop() {
        OpenAppAd.adShowing =false
        super.onStop()
    }

    override fun onBackPressed() {
        val intent = Intent(this, MainActivity::class.java)
        // CLEAR_TOP removes any activities above an existing MainActivity in the task; finish then
        // closes this screen in every case.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        finish()
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        // The home item takes the same route as back, and the call still falls through to super,
        // whose result is returned.
        if (menuItem.getItemId() == android.R.id.home) onBackPressed()
        return super.onOptionsItemSelected(menuItem)
    }

}
