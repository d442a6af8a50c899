/*
 * Requests one unified native ad and renders it into a container the caller supplies, using the
 * fixed bottom layout. loadAd builds an AdLoader, stores it and only then starts the request; the
 * native-ad callback inflates the layout, fills it with populateAdView and swaps it into the
 * container. The caller hears onAdReady on success or onAdFailed when rendering throws.
 */
package app.ads

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.downloader.mobfinedownloader.R
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.formats.NativeAdOptions
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView

class BottomNativeAdLoader {

    /**
     * Swallows load errors, so a failed request never reaches the caller's AdEventListener.
     */
    class SilentAdListener : AdListener() {
        override fun onAdFailedToLoad(errorCode: Int) {
            // Load failures are ignored.
        }
    }

    private var adLoader: AdLoader? = null
    private var adView: UnifiedNativeAdView? = null

    fun loadAd(context: Context, adUnitId: String, storeWhere: ViewGroup, adListener: AdEventListener?) {
        AdLoader.Builder(context, adUnitId).apply {
            // adLoader is assigned in let before loadAd runs, so it is set when this callback
            // fires; if the loader still reports loading, the ad is dropped with no callback.
            forUnifiedNativeAd { unifiedNativeAd ->
                // Show the ad.
                if (adLoader!!.isLoading) {
                    return@forUnifiedNativeAd
                } else try {
                    // Inflated without a parent; a failed cast, a missing view or any error in
                    // populateAdView lands in the catch and is reported as onAdFailed.
                    adView = LayoutInflater.from(context).inflate(R.layout.admob_native_bottom, null) as UnifiedNativeAdView
                    if (adView != null) {
                        populateAdView(adView!!, unifiedNativeAd)
                        // Clearing first leaves only the newest ad in the container.
                        storeWhere.removeAllViews()
                        storeWhere.addView(adView)
                    } else {
                        throw NullPointerException()
                    }
                    adListener?.onAdReady()
                } catch (e: Exception) {
                    adListener?.onAdFailed()
                }
            }
        }.withAdListener(SilentAdListener()).withNativeAdOptions(NativeAdOptions.Builder().build()).build().let { it ->
            adLoader = it
            it.loadAd(AdRequest.Builder().build())
        }
    }


    /**
     * Binds each asset to its view and registers that view on the ad view; setNativeAd comes last,
     * after all registrations.
     */
    private fun populateAdView(adView: UnifiedNativeAdView, nativeAd: UnifiedNativeAd) {
        adView.findViewById<TextView>(R.id.native_title).also {
            it.text = nativeAd.headline
            adView.headlineView = it
        }

        adView.findViewById<TextView>(R.id.native_text).also {
            it.text = nativeAd.body
            adView.bodyView = it
        }

        adView.findViewById<ImageView>(R.id.native_icon_image).also {
            // Without an icon, the image view is left unchanged and is not registered as the icon
            // view.
            if (nativeAd.icon != null) {
                it.setImageDrawable(nativeAd.icon.drawable)
                adView.iconView = it
            }
        }

        adView.findViewById<TextView>(R.id.native_cta).also {
            it.text = nativeAd.callToAction
            adView.callToActionView = it
        }

        adView.setNativeAd(nativeAd)
    }
}
