/*
 * Builds the media store a phone would have, launches SplashActivity and prints the title and each
 * laid-out list row. Each file named in the videos property is copied into the app's Download
 * folder and given a media-store row. Rows print as name, duration and size, or as an ad line.
 */
package com.downloader.mobfinedownloader

import android.Manifest
import android.content.ContentValues
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.downloader.mobfinedownloader.activity.SplashActivity
import media.MediaStoreProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.mp4parser.IsoFile
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.time.Duration

/**
 * Starts the app under Robolectric as a phone would and prints its first screen. Not part of the
 * test run: `mvn -q test -Dtest=AppLauncher -Dvideos=a.mp4,b.mp4` (see README).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class AppLauncher {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // Registers MediaStoreProvider under the media authority, so the inserts below and the
        // app's queries share one store.
        Robolectric.setupContentProvider(MediaStoreProvider::class.java, "media")
        // Granted before launch so the list fills at once instead of waiting on a permission
        // prompt.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val dir = File(Environment.getExternalStorageDirectory(), "Download/" + app.getString(R.string.app_name))
        dir.mkdirs()
        // With no property, splitting the empty default gives one blank entry, which the filter
        // drops, so nothing is copied.
        for (name in System.getProperty("videos", "").split(",").filter { it.isNotBlank() }) {
            val source = File(name.trim())
            // Overwrites an earlier copy of the same name.
            val copy = source.copyTo(File(dir, source.name), true)
            // What the phone's media scanner records for a new file.
            app.contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
                put(MediaStore.Video.Media.DATA, copy.absolutePath)
                put(MediaStore.Video.Media.DISPLAY_NAME, copy.name)
                put(MediaStore.Video.Media.SIZE, copy.length())
                // Taken from the source file, so the list's newest-first order follows the
                // originals' modified times.
                put(MediaStore.Video.Media.DATE_TAKEN, source.lastModified())
                // Left out when the header can't be read, rather than stored as zero.
                durationOf(copy)?.let { put(MediaStore.Video.Media.DURATION, it) }
            })
        }
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val activity = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        // Lets the ads arrive and the screen draw its next frames.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        println(activity.findViewById<TextView>(R.id.selectCount1).text)
        val list = activity.findViewById<RecyclerView>(R.id.mRv)
        for (i in 0 until list.childCount) {
            val row = list.getChildAt(i)
            // Nullable because ad rows have no file_name view; this is how the two kinds of row
            // are told apart.
            val name = row.findViewById<TextView?>(R.id.file_name)
            if (name != null) {
                println("${name.text}  ${row.findViewById<TextView>(R.id.duration).text}  ${row.findViewById<TextView>(R.id.size).text}")
            } else {
                val ad = row.findViewById<ViewGroup>(R.id.ad_container)
                val title = ad.findViewById<TextView?>(R.id.native_title)
                // Printed as loading until the ad container is visible and holds a native_title.
                println("[ad] " + if (ad.visibility == View.VISIBLE && title != null) title.text else "(loading)")
            }
        }
    }

    /** The movie header's duration in milliseconds; none where the header can't be read. */
    private fun durationOf(file: File): Long? = try {
        // The header counts duration in timescale units: 270000 at timescale 90000 gives
        // 270000*1000/90000 = 3000 ms. Multiplying first keeps fractions of a second that dividing
        // first would lose.
        IsoFile(file).use { iso -> iso.movieBox?.movieHeaderBox?.let { it.duration * 1000 / it.timescale } }
    } catch (e: Exception) {
        null
    }
}
