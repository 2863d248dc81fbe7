/*
 * Lists measuring modes and opens a viewer for the picked one, sometimes showing an interstitial
 * ad first. onCreate fills the adapter from a coroutine and asks for an ad. A pick builds
 * viewerIntent and then either starts it at once or shows adDialog and posts showAdRunnable. The
 * ad callbacks in fullScreenCallback close the dialog and start that same viewerIntent, so
 * viewerIntent must be set before the runnable fires. clickCount and OpenAppAd.adShowing are
 * shared between the pick handler, the callbacks and onResume.
 */
package com.peltemex.protractor.compass.bubblelevel.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bindings.ListToolbarBaseBinding
import app.ui.callback.IndexCallback
import app.ui.activity.listeners.MainAdRunnable
import app.ui.activity.listeners.ThemedActivity
import app.ads.nativead.NativeAdAdapter
import app.ui.dialog.ExitDialog
import app.ui.dialog.LoadingDialog
import app.model.ItemModel
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.peltemex.protractor.compass.bubblelevel.R
import com.peltemex.protractor.compass.bubblelevel.application.OpenAppAd
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class MainActivity : ThemedActivity(), IndexCallback {

    lateinit var binding: ListToolbarBaseBinding
    lateinit var modesAdapter: NativeAdAdapter

    var adDialog: LoadingDialog? = null
    val showAdRunnable: Runnable = MainAdRunnable(this)

    var viewerIntent: Intent? = null
    /**
     * Starts at 2 so the very first pick already passes the check in onIndexSelected; a dismissed
     * ad resets it to 0, so the next pick (count 1) skips the ad and the one after (count 2) shows
     * it again.
     */
    var clickCount: Int = 2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        setSupportActionBar(binding.toolbar)

        modesAdapter = NativeAdAdapter(this, this)
        binding.recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = modesAdapter

        // The list is built and handed to the adapter on the main thread, and the progress bar is
        // hidden only once the items are in place.
        CoroutineScope(Dispatchers.Main).launch {
            val items = async {
                ArrayList<ItemModel>().apply {
                    add(ItemModel(R.drawable.ic_mode_plumb, "Plumb Mode", getString(R.string.p_mode_plumb)))
                    add(ItemModel(R.drawable.ic_mode_frame, "Frame Mode", getString(R.string.p_mode_fram)))
                    add(ItemModel(R.drawable.ic_mode_touch_180, "Angle Adjustment", getString(R.string.p_mode_adjustment)))
                    add(ItemModel(R.drawable.ic_mode_agnle_180, "Plane Angle Detection", getString(R.string.p_angle_detection)))
                    add(ItemModel(R.drawable.ic_mode_bubble, "Bubble Level", getString(R.string.p_bubble_level)))
                    add(ItemModel(R.drawable.ic_mode_compass, "Compass View", getString(R.string.p_compass_view)))
                }
            }.await()

            modesAdapter.items = items
            modesAdapter.notifyDataSetChanged()
            binding.progressBar.visibility = View.GONE
        }

        adDialog = LoadingDialog(this)
        loadNewInterstitial()
    }

    override fun onPause() {
        super.onPause()
        // Drops a pending ad step so it cannot run while the activity is paused; onResume posts it
        // again.
        handler.removeCallbacks(showAdRunnable)
    }

    override fun onResume() {
        super.onResume()
        // A pick left pending at pause still shows its dialog, so its ad step starts again,
        // unless its ad is on screen and its callback will close the dialog.
        if (adDialog?.isShowing == true && !OpenAppAd.adShowing) handler.postDelayed(showAdRunnable, 1500)
    }

    override fun onIndexSelected(index: Int) {
        viewerIntent = Intent(this@MainActivity, ViewerActivity::class.java).apply {
            putExtra("position", index)
        }
        // The title is read from the adapter's list at the same index, and is null if that list is
        // not set yet.
        viewerIntent?.putExtra("title", modesAdapter.items?.get(index)?.title)

        clickCount++

        // With an interstitial loaded, show the loading dialog and continue after a short delay
        if (clickCount > 1 && interstitialAd != null) {
            adDialog?.show()
            handler.postDelayed(showAdRunnable, 1500)
        } else {
            // This extra is set only on the path that skips the interstitial.
            viewerIntent?.putExtra("show_reverse_ad", true)
            startActivity(viewerIntent)
        }
    }

    override fun onBackPressed() = ExitDialog(this, this).show()

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closing a showing dialog here keeps it from outliving the activity's window.
        if (adDialog != null && adDialog!!.isShowing) adDialog?.dismiss()
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        // Any menu item opens settings and this activity finishes, so going back from settings
        // does not return here.
        val settingsIntent = Intent(this, SettingsActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(settingsIntent)
        finish()
        return super.onOptionsItemSelected(menuItem)
    }

    @JvmField
    val fullScreenCallback = object : FullScreenContentCallback() {

        override fun onAdFailedToShowFullScreenContent(ad: AdError) {
            interstitialAd = null
            loadNewInterstitial()
            if (adDialog != null && adDialog!!.isShowing) adDialog?.dismiss()
            startActivity(viewerIntent)
        }

        override fun onAdShowedFullScreenContent() {
            OpenAppAd.adShowing = true
        }

        override fun onAdDismissedFullScreenContent() {
            interstitialAd = null
            loadNewInterstitial()
            if (adDialog != null && adDialog!!.isShowing) adDialog?.dismiss()
            clickCount = 0
            OpenAppAd.adShowing = false
            startActivity(viewerIntent)
        }
    }

}
