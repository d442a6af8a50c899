/*
 * Holds the banner and interstitial ad unit IDs and an app key, all fixed once in the companion's
 * init block. The values are private and reached only through the shared accessor, whose methods
 * forward to the private companion getters.
 */
package app.ads

class AdUnitIds {

    class AdUnitIdsAccessor {
        fun getBannerAdUnitId(): String {
            return AdUnitIds.getBannerAdUnitId()
        }

        fun getInterstitialAdUnitId(): String {
            return AdUnitIds.getInterstitialAdUnitId()
        }

        fun getAppKey(): String {
            return AdUnitIds.getAppKey()
        }
    }

    companion object {
        private val bannerAdUnitId: String
        private val interstitialAdUnitId: String
        private var appKey: String
        /**
         * Read only in init and never changed in this code, so the non-test strings are always the
         * ones chosen.
         */
        private var testMode = false

        val accessor = AdUnitIdsAccessor()

        init {
            appKey = "YOUR_APP_KEY"
            bannerAdUnitId = if (testMode) "ca-app-pub-3940256099942544/2247696110" else "YOUR_BANNER_AD_UNIT_ID"
            interstitialAdUnitId = if (testMode) "ca-app-pub-3940256099942544/1033173712" else "YOUR_INTERSTITIAL_AD_UNIT_ID"
            appKey = "YOUR_APP_KEY"
        }

        private fun getBannerAdUnitId(): String {
            return bannerAdUnitId
        }

        private fun getInterstitialAdUnitId(): String {
            return interstitialAdUnitId
        }

        private fun getAppKey(): String {
            return appKey
        }
    }
}
