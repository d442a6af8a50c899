/*
 * Keeps one interstitial ad, which starts loading as soon as the manager is built and is shown on
 * demand with a five-minute cooldown. The single instance comes from provider.getInstance(), which
 * creates it on the first call. The ad's listener records close times, reloads when an ad opens
 * and flags failed loads, and tryShow reads that shared state to decide whether to show or to load
 * again.
 */
package app.ads

import com.downloader.mobfinedownloader.AppContext
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd

class InterstitialManager {

    class InstanceProvider {
        fun getInstance(): InterstitialManager {
            if (instance == null) {
                setInstance(InterstitialManager())
            }
            return instance!!
        }
    }

    private var lastClosedTime: Long = 0
    private var loadPending = false

    private val interstitialAd = InterstitialAd(AppContext.appHolder.getContext())

    init {
        interstitialAd.setAdUnitId(AdUnitIds.accessor.getInterstitialAdUnitId())
        interstitialAd.loadAd(AdRequest.Builder().build())
        interstitialAd.setAdListener(object : AdListener() {
            // A failed load is not retried here; the next tryShow call requests a new ad instead.
            override fun onAdFailedToLoad(errorCode: Int) {
                setLoadPending(this@InterstitialManager, true)
            }

            // Loads the next ad as soon as one opens, so one may be ready by the next tryShow.
            override fun onAdOpened() {
                InterstitialManager.getInterstitialAd(this@InterstitialManager).loadAd(AdRequest.Builder().build())
            }

            override fun onAdClosed() {
                setLastClosedTime(this@InterstitialManager, System.currentTimeMillis())
            }

            override fun onAdClicked() {
            }
        })
    }

    fun tryShow(): Boolean {
        // Cooldown of 300,000 ms after the last close: if the ad closed at time t, a call at t +
        // 180,000 ms returns false. lastClosedTime starts at 0, so the first call passes.
        if (System.currentTimeMillis() - lastClosedTime < 5 * 60 * 1000)
            return false

        var alreadyDisplayed = false
        if (interstitialAd.isLoaded) {
            interstitialAd.show()
            alreadyDisplayed = true
        }
        // Checked after the show attempt, so a pending flag forces a reload and a false result
        // even when show was called.
        if (loadPending) {
            // After a failed load, request a new ad and report nothing shown.
            loadPending = false
            interstitialAd.loadAd(AdRequest.Builder().build())
            return false
        }
        return alreadyDisplayed
    }

    companion object {
        val provider = InstanceProvider()

        private var instance: InterstitialManager? = null

        private fun setInstance(instance: InterstitialManager?) {
            this.instance = instance
        }

        private fun setLoadPending(interstitialManager: InterstitialManager, loadPending: Boolean) {
            interstitialManager.loadPending = loadPending
        }

        private fun getInterstitialAd(interstitialManager: InterstitialManager): InterstitialAd {
            return interstitialManager.interstitialAd
        }

        private fun setLastClosedTime(interstitialManager: InterstitialManager, lastClosedTime: Long) {
            interstitialManager.lastClosedTime = lastClosedTime
        }
    }
}
