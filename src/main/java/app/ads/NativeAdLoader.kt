/*
 * Works like the bottom loader, but the caller picks the layout, and that layout must also hold a
 * media view. loadAd stores the built AdLoader before it starts the request; the native-ad
 * callback inflates the layout, fills it through populateAdView and replaces the container's
 * children. CallbackAdListener passes SDK load failures, opens and clicks on to the caller, so
 * onAdFailed can come from the SDK or from a rendering exception.
 */
package app.ads

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.downloader.mobfinedownloader.R
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.formats.MediaView
import com.google.android.gms.ads.formats.NativeAdOptions
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView

class NativeAdLoader {

    /**
     * A null listener is allowed, and every event is then dropped.
     */
    class CallbackAdListener(private val listener: AdEventListener?) : AdListener() {
        override fun onAdFailedToLoad(errorCode: Int) {
            listener?.onAdFailed()
        }

        override fun onAdOpened() {
            listener?.onAdOpened()
        }

        override fun onAdClicked() {
            listener?.onAdClicked()
        }
    }

    private var adLoader: AdLoader? = null
    private var adView: UnifiedNativeAdView? = null

    fun loadAd(context: Context, adUnitId: String, storeWhere: ViewGroup, nativeLayout: Int, adListener: AdEventListener?) {
        AdLoader.Builder(context, adUnitId).apply {
            // adLoader is assigned in let before the request starts, so it is set here; an ad that
            // arrives while the loader still reports loading is dropped with no callback.
            forUnifiedNativeAd { unifiedNativeAd ->
                // Show the ad.
                if (adLoader!!.isLoading) {
                    return@forUnifiedNativeAd
                } else try {
                    // nativeLayout must inflate to a UnifiedNativeAdView with the native_title,
                    // native_text, native_icon_image, native_cta and ad_media ids; otherwise an
                    // exception reaches the catch and onAdFailed fires.
                    adView = LayoutInflater.from(context).inflate(nativeLayout, null) as UnifiedNativeAdView
                    if (adView != null) {
                        populateAdView(adView!!, unifiedNativeAd)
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
        }.withAdListener(CallbackAdListener(adListener)).withNativeAdOptions(NativeAdOptions.Builder().build()).build().let { it ->
            adLoader = it
            it.loadAd(AdRequest.Builder().build())
        }
    }


    private fun populateAdView(adView: UnifiedNativeAdView, nativeAd: UnifiedNativeAd) {
        adView.findViewById<TextView>(R.id.native_title).also {
            it.text = nativeAd.headline
            adView.headlineView = it
        }

        adView.findViewById<TextView>(R.id.native_text).also {
            it.text = nativeAd.body
            adView.bodyView = it
        }

        // The icon view is registered only when the ad has an icon.
        adView.findViewById<ImageView>(R.id.native_icon_image).also {
            if (nativeAd.icon != null) {
                it.setImageDrawable(nativeAd.icon.drawable)
                adView.iconView = it
            }
        }

        adView.findViewById<TextView>(R.id.native_cta).also {
            it.text = nativeAd.callToAction
            adView.callToActionView = it
        }

        // The cast throws ClassCastException if ad_media is not a MediaView, and the catch in
        // loadAd reports it as a failure.
        adView.findViewById<View>(R.id.ad_media).also {
            adView.mediaView = it as MediaView
        }

        adView.setNativeAd(nativeAd)
    }
}
