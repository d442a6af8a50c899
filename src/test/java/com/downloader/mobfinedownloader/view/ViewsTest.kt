/*
 * Checks two views on their own: DownloaderView switching between its icon-and-label look and a
 * progress look, and StartDownloadDialog reporting its two buttons to a listener.
 */
package com.downloader.mobfinedownloader.view

import android.os.Looper
import android.view.View
import com.downloader.mobfinedownloader.R
import com.downloader.mobfinedownloader.activity.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ViewsTest {

    @Test
    fun downloaderViewSwapsIconAndTextForProgress() {
        val button = DownloaderView(RuntimeEnvironment.getApplication())
        // Visibility of the icon, label and progress, in that order.
        fun shown() = listOf(R.id.down_icon, R.id.down_tv, R.id.down_pro).map { button.findViewById<View>(it).visibility == View.VISIBLE }
        assertEquals(listOf(true, true, false), shown())
        button.showConnecting()
        // Connecting shows only the progress; showResume then restores the starting look.
        assertEquals(listOf(false, false, true), shown())
        button.showResume()
        assertEquals(listOf(true, true, false), shown())
    }

    @Test
    fun startDownloadDialogReportsOkAndBack() {
        // A host activity is needed because a DialogFragment is shown through a fragment manager.
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val events = mutableListOf<String>()
        val dialog = StartDownloadDialog()
        dialog.setListener(object : StartDownloadDialog.ActionListener {
            override fun onConfirm() { events += "confirm" }
            override fun onCancel() { events += "cancel" }
        })
        dialog.show(activity.supportFragmentManager, "start")
        // show commits the fragment asynchronously, so the dialog exists only after the looper
        // runs.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(dialog.dialog!!.isShowing)
        dialog.requireView().findViewById<View>(R.id.startdwon_ok).performClick()
        dialog.requireView().findViewById<View>(R.id.startdwon_backto).performClick()
        // Each button reports its own callback once, in click order.
        assertEquals(listOf("confirm", "cancel"), events)
    }
}
