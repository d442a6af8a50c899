/*
 * Starts the Mobile Ads SDK through one shared SdkInitializer kept in the companion object.
 */
package app.ads

import android.content.Context
import com.google.android.gms.ads.MobileAds

class AdInitializer {

    class SdkInitializer {
        fun initialize(context: Context) {
            MobileAds.initialize(context)
        }
    }

    companion object {
        val sdkInitializer = SdkInitializer()
    }
}
