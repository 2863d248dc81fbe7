/*
 * Runnable that works only when a BubbleLevelFragment's binding exists. It adds header padding
 * while Wi-Fi or cellular is connected, then sizes the bubble-level views from the horizontal
 * tube's width. It writes fragment.bubbleSize, which the later sizes depend on.
 */
package app.ui

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import com.peltemex.protractor.compass.bubblelevel.R

class LayoutUpdateRunnable(val fragment: BubbleLevelFragment) : Runnable {
    override fun run() {
        fragment.binding?.let { binding ->
            val connectivityManager = fragment.requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

            // Uses the same connectivity rule as InterstitialActivity.isNetworkAvailable: legacy
            // NetworkInfo below API 23 and transport capabilities from API 23. A null network or
            // null capabilities gives false.
            val isNetworkAvailable = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                val networkInfo = connectivityManager.activeNetworkInfo
                networkInfo?.isConnected == true && (networkInfo.type == ConnectivityManager.TYPE_WIFI || networkInfo.type == ConnectivityManager.TYPE_MOBILE)
            } else {
                val network = connectivityManager.activeNetwork
                val capabilities = network?.let { connectivityManager.getNetworkCapabilities(it) }
                capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true || capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true
            }

                // Add top padding to the header while a network connection is available
                if (isNetworkAvailable) {
                    val padding = fragment.requireContext().resources.getDimension(R.dimen._40sdp).toInt()
                    binding.header.setPadding(binding.header.paddingLeft, padding, binding.header.paddingRight, binding.header.paddingBottom)
                }



                // A width of 100 px or less, including 0 before layout, stops here. By then the
                // header padding is already applied, but the sizes stay unchanged.
                if (binding.levelHorizontal.width <= 100) {
                    return
                }
                // Size the level tubes and bubbles relative to the horizontal level's width
                fragment.bubbleSize = (binding.levelHorizontal.width * 0.15).toInt()

                binding.levelVertical.layoutParams.apply {
                    height = binding.levelHorizontal.width
                    width = fragment.bubbleSize
                }
                binding.levelHorizontal.layoutParams.height = fragment.bubbleSize

                binding.bubbleVertical.layoutParams.apply {
                    height = fragment.bubbleSize
                    width = fragment.bubbleSize
                }

                binding.bubbleHorizontal.layoutParams.apply {
                    height = fragment.bubbleSize
                    width = fragment.bubbleSize
                }

                // At a width of 1000 px, (1000 - 150) / 4.75 = 178.9, which is truncated to 178 px
                // on each side.
                binding.bubbleCenter.layoutParams.apply {
                    width =
                        ((binding.levelHorizontal.width - fragment.bubbleSize) / 4.75).toInt()
                    height = ((binding.levelHorizontal.width - fragment.bubbleSize) / 4.75).toInt()
                }

                // Requests a new layout pass on levelFlat and bubbleCenter after their parameters
                // change.
                binding.levelFlat.requestLayout()
                binding.bubbleCenter.requestLayout()
        }
    }
}
