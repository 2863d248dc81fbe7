/*
 * Loads one interstitial ad at a time for activities that extend this class, and keeps it in
 * interstitialAd for other code to show. loadNewInterstitial starts a request that isLoading and
 * the stored ad both guard. A failed load posts loadAdRunnable on a main-thread handler with a
 * growing delay, and onDestroy removes any retry still pending. The companion's isNetworkAvailable
 * is a static connectivity check that needs only a Context.
 */
package app.ads

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.peltemex.protractor.compass.bubblelevel.R
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import java.util.concurrent.TimeUnit
import kotlin.math.pow

open class InterstitialActivity : AppCompatActivity() {


    val activity: InterstitialActivity = this


    @JvmField var bannerAd: AdView? = null
    @JvmField var adSize: AdSize? = null
    @JvmField var bannerRequested = false


    var loadCount = 0
    var attemptCount = 0.0

    /**
     * Interstitial Ads.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * Posted on handler after a failed load. The same instance must be kept so that onDestroy can
     * remove it with removeCallbacks.
     */
    val loadAdRunnable: Runnable = InitRunnable(this)

    @JvmField var interstitialAd: InterstitialAd? = null

    var isLoading = false


     fun loadNewInterstitial() {

        // Skips the request while one is in flight or an ad is already held, so at most one load
        // runs and a loaded ad is never replaced here.
        if (isLoading || interstitialAd != null) {
            return
        }
        loadCount++
        Log.d(
            "Ad_Test",
            "loadNewInterstitial: call to request atempts= ${attemptCount} "
        )
        isLoading = true

        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(
            this,
            getString(R.string.interstitial_id),
            adRequest,
            object : InterstitialAdLoadCallback() {


                override fun onAdFailedToLoad(adError: LoadAdError) {
                    interstitialAd = null
                    isLoading = false

                    // Counts failures, and with the check below sets the delay. The 1st failure
                    // waits 2^1 = 2 s (2000 ms), the 2nd 4 s and the 3rd 8 s. From the 4th failure
                    // on, no retry is posted.
                    attemptCount++
                    // Retry after an exponentially growing delay in seconds.
                    if (attemptCount < 4) {
                        val mills = TimeUnit.SECONDS.toMillis(
                            2.0.pow(
                                if (attemptCount > 6.0) {
                                    6.0
                                } else {
                                    attemptCount
                                }
                            ).toLong()
                        )
                        handler.postDelayed(loadAdRunnable, mills)
                    }
                }

                /**
                 * Called when the interstitial ad has been loaded.
                 *
                 * @param interstitialAd the resulting interstitial ad
                 */
                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    // The qualified this is needed because the callback parameter shadows the
                    // activity's field of the same name.
                    this@InterstitialActivity.interstitialAd = interstitialAd
                    isLoading = false
                }

            })
    }


    companion object {

         @JvmStatic fun isNetworkAvailable(context: Context): Boolean {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // Below API 23 the legacy NetworkInfo must be connected and of Wi-Fi or mobile type.
            // From API 23 the active network's capabilities must report a Wi-Fi or cellular
            // transport, and a missing network or missing capabilities yields false. Other
            // transports such as Ethernet count as unavailable in both branches.
            return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                val networkInfo = connectivityManager.activeNetworkInfo
                networkInfo != null && networkInfo.isConnected &&
                        (networkInfo.type == ConnectivityManager.TYPE_WIFI || networkInfo.type == ConnectivityManager.TYPE_MOBILE)
            } else {
                val network = connectivityManager.activeNetwork ?: return false
                val actNw = connectivityManager.getNetworkCapabilities(network) ?: return false
                actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || actNw.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)

            }

        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Removes a pending retry so that loadAdRunnable cannot run after the activity is
        // destroyed.
        handler.removeCallbacks(loadAdRunnable)
    }

}
