/*
 * Drives MyVideoFragment through SplashActivity against a media store registered for each test.
 * The tests cover the permission prompt, list order with its ad row, refresh, download updates,
 * the row menu (play, share, rename, location, delete) and select mode. addVideo writes a file
 * into the app's Download folder and inserts a matching media-store row, then launch starts the
 * screen. After each interaction, idle runs the main looper, lays out the list so its rows exist,
 * and runs the looper again. names reads the rows back, with an ad row read as "ad".
 */
package com.downloader.mobfinedownloader

import android.Manifest
import android.content.ClipboardManager
import android.content.ContentValues
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.downloader.mobfinedownloader.activity.SplashActivity
import media.MediaStoreProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MyVideoFragmentTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The app's Download folder, named after app_name; the tests expect only files inside it to be
     * listed.
     */
    private val dir = File(Environment.getExternalStorageDirectory(), "Download/" + app.getString(R.string.app_name))
    private lateinit var activity: SplashActivity

    @Before
    fun registerMediaStore() {
        // Registered before each test so the inserts here and the fragment's queries use the same
        // fresh provider.
        Robolectric.setupContentProvider(MediaStoreProvider::class.java, "media")
        dir.mkdirs()
        // FileProvider keeps each authority's roots for the process; each test has its own storage.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    /** A video file in the app's folder, indexed in the media store as the phone does. */
    private fun addVideo(name: String, date: Long, size: Long = 1536, duration: Long = 3725000): File {
        // The default 1536 bytes and 3725000 ms show in a row as 1.5 KB and 01:02:05.
        val file = File(dir, name)
        // Writes size zero bytes, so the file's length matches the SIZE column and the rename test
        // can tell files apart by length.
        file.writeBytes(ByteArray(size.toInt()))
        app.contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put(MediaStore.Video.Media.DATA, file.absolutePath)
            put(MediaStore.Video.Media.DISPLAY_NAME, name)
            put(MediaStore.Video.Media.SIZE, size)
            put(MediaStore.Video.Media.DURATION, duration)
            put(MediaStore.Video.Media.DATE_TAKEN, date)
        })
        return file
    }

    private fun launch(granted: Boolean = true) {
        // Without the grant, the fragment requests the permission and answerPermission must then
        // answer it.
        if (granted) shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        activity = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        idle()
    }

    private fun idle() {
        shadowOf(Looper.getMainLooper()).idle()
        // Measuring and laying out at 480 by 2000 pixels makes the RecyclerView create its row
        // views; the second idle runs what that layout posted.
        list().measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list().layout(0, 0, 480, 2000)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun list() = activity.findViewById<RecyclerView>(R.id.mRv)
    /**
     * Positions count the ad row, so with three videos position 3 is the oldest; the !! fails the
     * test if that row wasn't laid out.
     */
    private fun row(position: Int) = list().findViewHolderForAdapterPosition(position)!!.itemView
    private fun names() = (0 until list().childCount).map {
        list().getChildAt(it).findViewById<TextView?>(R.id.file_name)?.text?.toString() ?: "ad"
    }
    private fun title() = activity.findViewById<TextView>(R.id.selectCount1).text.toString()
    private fun click(id: Int) = activity.findViewById<View>(id).performClick().also { idle() }
    /**
     * The box is marked pressed during the click so the click counts as a user's tap.
     */
    private fun tick(position: Int) = row(position).findViewById<CheckBox>(R.id.checkbox).run { isPressed = true; performClick(); isPressed = false }
    /**
     * Display names still in the media store, used to check what rename and delete left behind.
     */
    private fun indexed() = app.contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, arrayOf(MediaStore.Video.Media.DISPLAY_NAME), null, null, null)!!
        .use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }

    /** Opens the row's more menu and taps one entry. */
    private fun menu(position: Int, entry: Int) {
        row(position).findViewById<View>(R.id.action_more).performClick()
        // The menu opens as a popup window, and the entry is looked up in the latest one shown.
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(entry).performClick()
        idle()
    }

    /**
     * Cast to the AppCompat AlertDialog so its buttons and custom views can be read.
     */
    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    private fun answerPermission(result: Int) {
        val request = shadowOf(activity).lastRequestedPermission
        // Also checks that the fragment asked for storage write permission and for nothing else.
        assertEquals(listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), request.requestedPermissions.toList())
        // Robolectric only records the request, so the answer is delivered to the activity by
        // hand.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(result))
        idle()
    }

    @Test
    fun startAsksPermissionAndListsVideosOnceAllowed() {
        addVideo("a.mp4", 1000)
        launch(granted = false)
        assertEquals("My video", title())
        // Launch started the ad SDK with the application itself.
        assertEquals(app, com.google.android.gms.ads.MobileAds.startedWith)
        // Granted in the shadow too, so a later permission check agrees with the answer given.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        answerPermission(PackageManager.PERMISSION_GRANTED)
        // With one video, the ad row comes after it.
        assertEquals(listOf("a.mp4", "ad"), names())
    }

    @Test
    fun refusedPermissionToastsAndListsNothing() {
        addVideo("a.mp4", 1000)
        launch(granted = false)
        answerPermission(PackageManager.PERMISSION_DENIED)
        // A denial shows the permission_not_tip toast and leaves the list without even the ad row.
        assertEquals(app.getString(R.string.permission_not_tip), ShadowToast.getTextOfLatestToast())
        assertEquals(emptyList<String>(), names())
    }

    @Test
    fun listShowsNewestFirstWithAdAtPositionTwo() {
        addVideo("old.mp4", 1000, size = 1536, duration = 125000)
        addVideo("mid.mp4", 2000)
        addVideo("new.mp4", 3000)
        // Moved outside the app folder with its DATA path updated, so the store keeps the row but
        // the list must leave it out.
        addVideo("elsewhere.mp4", 4000).renameTo(File(Environment.getExternalStorageDirectory(), "x.mp4"))
        app.contentResolver.update(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put(MediaStore.Video.Media.DATA, File(Environment.getExternalStorageDirectory(), "x.mp4").path)
        }, MediaStore.Video.Media.DISPLAY_NAME + "=?", arrayOf("elsewhere.mp4"))
        launch()
        // Newest DATE_TAKEN comes first, and with at least two videos the ad row sits at position
        // 2.
        assertEquals(listOf("new.mp4", "mid.mp4", "ad", "old.mp4"), names())
        // 125000 ms is 2 min 5 s, shown without hours; 1536 bytes is 1.5 KB.
        assertEquals("02:05", row(3).findViewById<TextView>(R.id.duration).text)
        assertEquals("1.5 KB", row(3).findViewById<TextView>(R.id.size).text)
        // The placeholder shows until Glide draws a frame over it.
        assertNotNull(row(3).findViewById<ImageView>(R.id.thumb).background)
        // The ad row shows a loaded native ad with its title.
        val ad = row(2).findViewById<View>(R.id.ad_container)
        assertEquals(View.VISIBLE, ad.visibility)
        assertEquals("Test ad", ad.findViewById<TextView>(R.id.native_title).text)
    }

    @Test
    fun adRowIsLastWithFewerThanTwoVideos() {
        launch()
        // With no videos, the list holds only the ad row.
        assertEquals(listOf("ad"), names())
        addVideo("one.mp4", 1000)
        // Refresh rereads the store, which moves the ad row after the single video.
        click(R.id.refresh)
        assertEquals(listOf("one.mp4", "ad"), names())
    }

    @Test
    fun refreshRereadsTheMediaStoreAndToasts() {
        addVideo("a.mp4", 1000)
        launch()
        addVideo("b.mp4", 2000)
        click(R.id.refresh)
        assertEquals(listOf("b.mp4", "a.mp4", "ad"), names())
        // Refresh also shows the literal toast text refresh.
        assertEquals("refresh", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun refreshAfterTheVideosAreGoneListsNone() {
        addVideo("a.mp4", 1000)
        launch()
        // Deletes only the store rows; the file stays on disk, yet the list empties, so the list
        // follows the store and not the folder.
        app.contentResolver.delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null)
        click(R.id.refresh)
        assertEquals(listOf("ad"), names())
    }

    @Test
    fun newDownloadPostedToUpdateModelGoesOnTop() {
        addVideo("a.mp4", 1000)
        launch()
        // The file and store row exist before the name is posted, as after a download.
        addVideo("fresh.mp4", 500)
        // Posting the name as args[0] puts it on top, though its date of 500 is older than a.mp4's
        // 1000.
        ViewModelProviders.of(activity).get(UpdateModel::class.java).getData().value = arrayOf("fresh.mp4")
        idle()
        assertEquals(listOf("fresh.mp4", "a.mp4", "ad"), names())
    }

    @Test
    fun updatesReachOnlyTheFragmentOnScreen() {
        launch()
        val model = ViewModelProviders.of(activity).get(UpdateModel::class.java)
        // The fragment is removed before the update is posted, so no fragment is observing at that
        // moment.
        activity.supportFragmentManager.run { beginTransaction().remove(fragments[0]).commitNow() }
        addVideo("fresh.mp4", 500)
        model.getData().value = arrayOf("fresh.mp4")
        // A new fragment on the same activity shares the model, whose LiveData still holds the
        // posted name.
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, MyVideoFragment()).commitNow()
        idle()
        // The new screen lists the video once, though the last update reaches it too.
        assertEquals(listOf("fresh.mp4", "ad"), names())
    }

    @Test
    fun tappingARowPlaysItsVideo() {
        addVideo("c.mp4", 1000)
        addVideo("b.mp4", 2000)
        addVideo("a.mp4", 3000)
        launch()
        // Position 3 is c.mp4, the oldest, below the ad row at position 2.
        row(3).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("video/*", intent.type)
        // The video is opened through the app's FileProvider content URI, with the space in the
        // folder name encoded as %20.
        assertEquals("content://com.downloader.mobfinedownloader.fileProvider/download/Video%20Downloader/c.mp4", intent.data.toString())
    }

    @Test
    fun shareSendsTheContentUri() {
        addVideo("a.mp4", 1000)
        launch()
        menu(0, R.id.lin_share)
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // The send intent travels wrapped in a chooser, and only the end of its stream URI is
        // checked.
        assertTrue(send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM).toString().endsWith("/a.mp4"))
    }

    @Test
    fun renameMovesTheFileAndUpdatesRowAndMediaStore() {
        val file = addVideo("clip.mp4", 1000)
        launch()
        menu(0, R.id.lin_rename)
        val edit = dialog().findViewById<EditText>(R.id.edit_name)!!
        // The edit box starts with the name minus its extension.
        assertEquals("clip", edit.text.toString())
        edit.setText("holiday")
        // The extension is kept, so holiday becomes holiday.mp4.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertFalse(file.exists())
        assertTrue(File(dir, "holiday.mp4").exists())
        assertEquals(listOf("holiday.mp4", "ad"), names())
        // Both the row and the store's DISPLAY_NAME follow the new name.
        assertEquals(listOf("holiday.mp4"), indexed())
    }

    @Test
    fun renameThatCannotMoveTheFileChangesNothing() {
        val clip = addVideo("clip.mp4", 1000, size = 100)
        val other = addVideo("other.mp4", 2000, size = 200)
        launch()
        // Position 1 is clip.mp4, which is older than other.mp4; renaming it to other must not
        // replace the existing other.mp4.
        menu(1, R.id.lin_rename)
        dialog().findViewById<EditText>(R.id.edit_name)!!.setText("other")
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // Both lengths are unchanged, so neither file replaced the other.
        assertEquals(listOf(100L, 200L), listOf(clip.length(), other.length()))
        // With the file gone, the second rename can't move anything either.
        clip.delete()
        menu(1, R.id.lin_rename)
        dialog().findViewById<EditText>(R.id.edit_name)!!.setText("holiday")
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // After both failed moves, the rows and the store keep the old names.
        assertEquals(listOf("other.mp4", "clip.mp4", "ad"), names())
        assertEquals(listOf("clip.mp4", "other.mp4"), indexed())
    }

    @Test
    fun locationShowsThePathAndCopiesIt() {
        val file = addVideo("a.mp4", 1000)
        launch()
        menu(0, R.id.lin_location)
        // The dialog's message is the file's absolute path.
        assertEquals(file.absolutePath, dialog().findViewById<TextView>(android.R.id.message)!!.text.toString())
        // The negative button copies that path to the clipboard.
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertEquals(file.absolutePath, (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).text.toString())
    }

    @Test
    fun deleteAsksThenRemovesOrKeeps() {
        addVideo("a.mp4", 1000)
        val file = addVideo("b.mp4", 2000)
        launch()
        menu(0, R.id.lin_delete)
        // The negative button keeps the video; the positive one removes the row, the store entry
        // and the file.
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertEquals(listOf("b.mp4", "a.mp4", "ad"), names())
        menu(0, R.id.lin_delete)
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(listOf("a.mp4", "ad"), names())
        assertEquals(listOf("a.mp4"), indexed())
        assertFalse(file.exists())
    }

    @Test
    fun selectModeCountsTicksAndDeletesTheTickedOnes() {
        val file = addVideo("a.mp4", 1000)
        addVideo("b.mp4", 2000)
        launch()
        // The delete button enters select mode: it turns selected, Back and Select all appear,
        // rows show check boxes and the title becomes a count.
        click(R.id.mDelete)
        assertEquals("0 select", title())
        assertTrue(activity.findViewById<View>(R.id.mDelete).isSelected)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.mBack).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.mSelectAll).visibility)
        assertEquals(View.VISIBLE, row(0).findViewById<View>(R.id.checkbox).visibility)
        // Select all ticks every video; pressing it again clears them all.
        click(R.id.mSelectAll)
        assertEquals("2 select", title())
        assertTrue(row(1).findViewById<CheckBox>(R.id.checkbox).isChecked)
        click(R.id.mSelectAll)
        assertEquals("0 select", title())
        // Position 1 is a.mp4, the older video.
        tick(1)
        assertEquals("1 select", title())
        // In select mode, delete removes the ticked videos and then leaves select mode.
        click(R.id.mDelete)
        assertEquals(listOf("b.mp4", "ad"), names())
        assertEquals(listOf("b.mp4"), indexed())
        assertFalse(file.exists())
        assertEquals("My video", title())
        assertFalse(activity.findViewById<View>(R.id.mDelete).isSelected)
    }

    @Test
    fun selectModeExitsWithoutDeleting() {
        addVideo("a.mp4", 1000)
        launch()
        click(R.id.mDelete)
        // A second press with nothing ticked just leaves select mode.
        click(R.id.mDelete)
        assertEquals("My video", title())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.mSelectAll).visibility)
        click(R.id.mDelete)
        tick(0)
        // Back leaves select mode and hides the boxes.
        click(R.id.mBack)
        assertEquals("My video", title())
        assertEquals(View.GONE, row(0).findViewById<View>(R.id.checkbox).visibility)
        // Ticks left behind by Back are not deleted on entering select mode again.
        click(R.id.mDelete)
        assertEquals(listOf("a.mp4", "ad"), names())
        assertEquals("0 select", title())
    }

    @Test
    fun tickedRowStaysTickedAfterARebind() {
        addVideo("a.mp4", 1000)
        addVideo("b.mp4", 2000)
        launch()
        click(R.id.mDelete)
        tick(0)
        // Rebinds every row, so the ticks must come from each video's own state and not from
        // recycled check boxes.
        list().adapter!!.notifyDataSetChanged()
        idle()
        assertTrue(row(0).findViewById<CheckBox>(R.id.checkbox).isChecked)
        assertFalse(row(1).findViewById<CheckBox>(R.id.checkbox).isChecked)
    }
}
