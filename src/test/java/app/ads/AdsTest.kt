/*
 * Tests the ad layer against MobileAds, whose failNextLoad makes the next load fail and whose
 * startedWith records what the SDK was started with. Load results arrive only when the main looper
 * runs, so each test calls idle before checking. The listener logs each ad callback in order, and
 * the native tests compare that whole log.
 */
package app.ads

import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import com.downloader.mobfinedownloader.R
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val container = FrameLayout(app)
    private val events = mutableListOf<String>()
    /**
     * Repeated or extra callbacks show up in the log and fail the list comparisons.
     */
    private val listener = object : AdEventListener {
        override fun onAdReady() { events += "ready" }
        override fun onAdOpened() { events += "opened" }
        override fun onAdClicked() { events += "clicked" }
        override fun onAdFailed() { events += "failed" }
    }

    @Before
    fun freshSdk() {
        // Cleared so that a failure forced by an earlier test can't hit this test's first load.
        MobileAds.failNextLoad = false
        // The shared manager lives as long as the process; each test starts without one.
        InterstitialManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun sharedInterstitialShowsALoadedAdThenCoolsDown() {
        val manager = InterstitialManager.provider.getInstance()
        // The provider hands back one shared manager, so its loaded ad and cool-down are common to
        // all callers.
        assertSame(manager, InterstitialManager.provider.getInstance())
        idle()
        assertTrue(manager.tryShow())
        idle()
        // Right after a show, the next try is refused, even after idle.
        assertFalse(manager.tryShow())
    }

    @Test
    fun interstitialAfterAFailedLoadAsksAgainAndReportsNothingShown() {
        MobileAds.failNextLoad = true
        val manager = InterstitialManager.provider.getInstance()
        idle()
        // The failed first load leaves nothing to show, but the manager loads again, and that load
        // succeeds by the next idle.
        assertFalse(manager.tryShow())
        idle()
        assertTrue(manager.tryShow())
    }

    @Test
    fun nativeAdFillsTheContainer() {
        NativeAdLoader().loadAd(app, AdUnitIds.accessor.getBannerAdUnitId(), container, R.layout.admob_native, listener)
        idle()
        assertEquals(listOf("ready"), events)
        val ad = container.getChildAt(0) as UnifiedNativeAdView
        // The headline and media views must be the layout's own views, filled with the ad's text.
        assertEquals("Test ad", (ad.headlineView as TextView).text)
        assertEquals(ad.findViewById(R.id.ad_media), ad.mediaView)
    }

    @Test
    fun nativeAdFailures() {
        // With the bottom layout, NativeAdLoader reports failed although no load failure is
        // forced.
        NativeAdLoader().loadAd(app, "id", container, R.layout.admob_native_bottom, listener)
        idle()
        assertEquals(listOf("failed"), events)
        MobileAds.failNextLoad = true
        NativeAdLoader().loadAd(app, "id", container, R.layout.admob_native, listener)
        idle()
        assertEquals(listOf("failed", "failed"), events)
        // Neither failure leaves anything in the container.
        assertEquals(0, container.childCount)
    }

    @Test
    fun bottomNativeAdFillsTheContainerAndIgnoresLoadFailures() {
        MobileAds.failNextLoad = true
        BottomNativeAdLoader().loadAd(app, "id", container, listener)
        idle()
        // BottomNativeAdLoader gives no callback at all on a load failure, unlike NativeAdLoader.
        assertEquals(emptyList<String>(), events)
        BottomNativeAdLoader().loadAd(app, "id", container, listener)
        idle()
        assertEquals(listOf("ready"), events)
        assertEquals("Test ad", (container.getChildAt(0) as UnifiedNativeAdView).findViewById<TextView>(R.id.native_title).text)
    }

    @Test
    fun setupGivesTheRealIdsAndStartsTheSdk() {
        assertEquals("YOUR_BANNER_AD_UNIT_ID", AdUnitIds.accessor.getBannerAdUnitId())
        assertEquals("YOUR_INTERSTITIAL_AD_UNIT_ID", AdUnitIds.accessor.getInterstitialAdUnitId())
        assertEquals("YOUR_APP_KEY", AdUnitIds.accessor.getAppKey())
        // Reset so the check proves that initialize passes its own context on to the SDK start.
        MobileAds.startedWith = null
        AdInitializer.sdkInitializer.initialize(app)
        assertSame(app, MobileAds.startedWith)
    }

    @Test
    fun percentChanceBounds() {
        // Repeated because each check draws at random: 0 must never pass and 100 must always pass.
        repeat(500) {
            assertFalse(PercentChance.isWithinPercent(0))
            assertTrue(PercentChance.isWithinPercent(100))
        }
    }
}
