/*
 * Lists the videos that MediaStore indexes under the app's Download folder, and lets the user
 * play, rename, share, locate, select and delete them. queryVideos fills videoList from a
 * MediaStore cursor, either as a full reload or by adding one named file reported through the
 * activity-scoped UpdateModel. VideoAdapter draws that list with one ad row inserted. Storage
 * permission is requested in onCreate, and the RecyclerView is built either in onViewCreated, when
 * videos are already loaded, or by the handler message sent after the first query. The selection
 * fields are shared by the toolbar listeners, the adapter and the row check boxes, and
 * resetSelectionUi returns them all to normal mode.
 */
package com.downloader.mobfinedownloader

import android.Manifest
import android.annotation.SuppressLint
import android.content.ClipboardManager
import android.content.ContentValues
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Message
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.tbruyelle.rxpermissions2.RxPermissions
import com.downloader.mobfinedownloader.localvideo.LocalVideoBean
import com.downloader.mobfinedownloader.util.FormatUtils
import com.downloader.mobfinedownloader.util.OperatePopup

import app.ads.AdEventListener
import app.ads.AdUnitIds
import app.ads.BottomNativeAdLoader

import java.io.File

class MyVideoFragment : Fragment() {
    /**
     * Reassigned by each queryVideos call and closed at the end of that call, so no cursor stays
     * open between calls.
     */
    lateinit var cursor: Cursor
    /**
     * selectMode decides whether rows show a check box instead of the more button, allSelected is
     * the select-all toggle state, and selectedCount is the number written into the title while
     * selecting.
     */
    var selectMode = false
    var allSelected = false
    var selectedCount = 0

    private val appName = AppContext.getInstance().getString(R.string.app_name)
    val videoList: MutableList<LocalVideoBean> = ArrayList()

    /**
     * A LIKE prefix pattern for MediaStore DATA paths. For example, with app name "App" it matches
     * ".../Download/App/a.mp4", and also ".../Download/AppX/b.mp4", because "%" follows the name
     * directly.
     */
    private val queryArgs = arrayOf<String?>(
        Environment.getExternalStorageDirectory()
            .toString() + File.separator + "Download" + File.separator + appName + "%"
    )
    /**
     * Same folder as the query pattern, without the "%" and with a trailing slash. Renamed files
     * are always moved directly into it.
     */
    var downloadDir =
        Environment.getExternalStorageDirectory().toString() + "/Download/" + AppContext
            .getInstance().getString(R.string.app_name) + "/"

    var adapter: VideoAdapter? = null
    lateinit var viewModel: UpdateModel
    /**
     * Runs on the looper of the thread that created the fragment. It builds the list only if
     * onViewCreated or refresh has not already created an adapter.
     */
    val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (adapter == null) {
                setupRecyclerView()
            }
        }
    }

    /**
     * Creates a fresh VideoAdapter over videoList and attaches it with a vertical layout.
     * requireView throws if the fragment's view does not exist yet.
     */
    private fun setupRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.mRv).setLayoutManager(
            LinearLayoutManager(
                context
            )
        )
        adapter = VideoAdapter()
        requireView().findViewById<RecyclerView>(R.id.mRv).adapter = adapter
    }

    /**
     * Leaves selection mode: it clears every bean's select flag and all three selection fields,
     * hides the back and select-all buttons, restores the title, then redraws so rows show the
     * more button again.
     */
    private fun resetSelectionUi() {
        requireView().findViewById<View>(R.id.mBack).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.selectCount1).text = getString(R.string.my_video)
        selectMode = false
        allSelected = false
        selectedCount = 0
        videoList.forEach { it.select = false }
        requireView().findViewById<View>(R.id.mDelete).isSelected = false
        requireView().findViewById<View>(R.id.mSelectAll).visibility = View.GONE
        adapter?.notifyDataSetChanged()
    }

    var fileName = ""

    private fun queryVideos(clear: Boolean) {
        val projection =
            arrayOf(
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.SIZE,
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.DATE_TAKEN
            )
        // Full reload: every row whose path matches queryArgs, newest DATE_TAKEN first. The !!
        // throws if the resolver returns no cursor.
        if (clear) {
            cursor = requireContext().contentResolver.query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                projection,
                MediaStore.Video.Media.DATA + " like?",
                queryArgs,
                MediaStore.Video.Media.DATE_TAKEN + " DESC"
            )!!
        } else {
            // Incremental mode looks up only the rows in the app's folder whose display name equals
            // fileName, which the UpdateModel observer sets just before calling. Every match is put
            // at the top of the list, in place of its row if it was already listed.
            cursor = requireContext().contentResolver.query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                projection,
                MediaStore.Video.Media.DISPLAY_NAME + "=? and " + MediaStore.Video.Media.DATA + " like?",
                arrayOf(fileName, queryArgs[0]),
                null
            )!!
        }
        // A full query replaces the list, even when it finds no rows.
        if (clear) {
            videoList.clear()
        }
        // moveToFirst returns false on an empty result, so the loop body is skipped then.
        if (cursor.moveToFirst()) {
            do {
                val data =
                    cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA))
                val duration =
                    cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION))
                val size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE))
                // This local shadows the fileName field, so each bean gets its own row's display
                // name.
                val fileName =
                    cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME))

                Log.d(
                    "asdfega",
                    "size=" + size + " duration=" + duration + " path=" + data + "fileName=" + fileName
                )

                // Each bean starts unselected, even if a bean for the same path was selected
                // before the query.
                val videoBean =
                    LocalVideoBean(data, duration, size, fileName, false)
                if (clear) {
                    videoList += (videoBean)
                } else {
                    videoList.removeAll { it.pathString == data }
                    videoList.add(0, videoBean)
                }
            } while (cursor.moveToNext())
        }
        // Closed here so the lateinit cursor never outlives the call.
        cursor.close()
    }

    /**
     * Removes the bean from videoList at once. The MediaStore row whose DATA equals the absolute
     * path is deleted only when the file still exists; otherwise only the list entry goes. Callers
     * must redraw the adapter themselves.
     */
    private fun deleteVideo(v: LocalVideoBean) {
        videoList.remove(v)
        val file = File(v.pathString)
        if (file.exists()) {
            Log.d("sdfsafasfe", "delete")
            requireContext().contentResolver.delete(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                MediaStore.Video.Media.DATA + " = ?", arrayOf(
                    file.absolutePath
                )
            )
        }
    }

    /**
     * Reports which of the two buttons in showConfirmDialog was pressed.
     */
    interface ConfirmCallback {
        fun onConfirm()
        fun cancel()
    }

    /**
     * Builds and shows a two-button dialog. The positive button calls onConfirm and the negative
     * button calls cancel. Dismissing the dialog any other way calls neither.
     */
    private fun showConfirmDialog(
        title: String,
        message: String?,
        positive: String?,
        negative: String?,
        callback: ConfirmCallback
    ) {
        val builder = AlertDialog.Builder(requireContext())
        // An empty title leaves the dialog with a message only, as the delete confirmation does.
        if (title != "") {
            builder.setTitle(title)
        }
        builder.setMessage(message)
            .setPositiveButton(
                positive
            ) { _: DialogInterface, _: Int -> callback.onConfirm() }
            .setNegativeButton(
                negative
            ) { _: DialogInterface?, _: Int -> callback.cancel() }
        val dialog = builder.create()
        dialog.show()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        return inflater.inflate(R.layout.fragment_my, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The first load waits for the storage permission. If it is refused, only a toast is shown
        // and videoList stays empty until a later refresh or update.
        RxPermissions(requireActivity())
            .request(
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            .subscribe { granted: Boolean ->
                if (granted) {
                    //获取到实体类数据后改用 RecyclerView
                    queryVideos(true)
                    // Builds the adapter through the handler when onViewCreated found the list
                    // still empty.
                    handler.sendEmptyMessage(0)
                } else {
                    Toast.makeText(
                        context,
                        getString(R.string.permission_not_tip),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        // Scoped to the activity, so the same UpdateModel instance is shared by everything in that
        // activity that reports finished files.
        viewModel = ViewModelProviders.of(requireActivity()).get(
            UpdateModel::class.java
        )
        // Observed with this fragment as lifecycle owner: updates arrive while it is started, and
        // the observer goes when the fragment is destroyed.
        viewModel.getData().observe(
            this,
            { args: Array<String> ->
                Log.d("asdfega", "update" + args[0])
                // Must be set before queryVideos(false), which reads the field as the display name
                // to look up.
                fileName = args[0]
                queryVideos(false)
                // If no adapter exists yet, the list is still updated, and it appears once
                // setupRecyclerView runs.
                adapter?.notifyDataSetChanged()
            })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Builds the adapter only when the permission callback has already loaded videos.
        // Otherwise the handler message does it later.
        if (videoList.size != 0) {
            setupRecyclerView()
        }

        // The first tap enters selection mode with nothing selected and shows the check boxes. A
        // later tap deletes the selected videos and resets the screen, or leaves selection mode if
        // none are selected.
        view.findViewById<View>(R.id.mDelete).setOnClickListener {
            val selectVideos = ArrayList<LocalVideoBean>()
            for (video in videoList) {
                if (video.select) {
                    selectVideos += video
                }
            }
            // Trace: in select mode with 2 beans ticked, selectMode stays true and both are
            // deleted below. With 0 ticked it becomes false, and the else branch restores the
            // normal title.
            if (selectMode) {
                if (selectVideos.size == 0) {
                    selectMode = false
                } else {
                    selectMode = true
                }
            } else {
                selectMode = true
            }
            //如果有按钮选中显示删除状态，否则显示普通模式
            requireView().findViewById<View>(R.id.mDelete).isSelected = selectMode
            if (selectMode) {
                view.findViewById<View>(R.id.mBack).visibility = View.VISIBLE
                selectedCount = selectVideos.size
                for (selectVideo in selectVideos) {
                    // Each selected bean is removed from videoList and its media row is deleted;
                    // the adapter is redrawn at the end of this listener.
                    deleteVideo(selectVideo)
                }
                // A non-zero count means something was just deleted, so the screen goes back to
                // normal mode. Zero means selection mode was just entered, so the "0 select" title
                // and select-all button are shown.
                if (selectedCount != 0) {
                    resetSelectionUi()
                } else {
                    requireView().findViewById<TextView>(R.id.selectCount1).text =
                        selectedCount.toString() + " " + getString(R.string.select)
                    requireView().findViewById<View>(R.id.mSelectAll).visibility = View.VISIBLE
                }
            } else {
                view.findViewById<TextView>(R.id.selectCount1).text = getString(R.string.my_video)
                view.findViewById<View>(R.id.mBack).visibility = View.GONE
                view.findViewById<View>(R.id.mSelectAll).visibility = View.GONE
            }
            //刷新布局显示 checkBox
            adapter?.notifyDataSetChanged()
        }
        // Toggles every bean's select flag and sets the count to all or none.
        view.findViewById<ImageView>(R.id.mSelectAll).setOnClickListener {
            allSelected = !allSelected
            if (allSelected) {
                // The count is the whole list size, matching the flags set below.
                selectedCount = videoList.size
                requireView().findViewById<TextView>(R.id.selectCount1).text =
                    videoList.size.toString() + " " + getString(R.string.select)
            } else {
                selectedCount = 0
                requireView().findViewById<TextView>(R.id.selectCount1).text =
                    "0 " + getString(R.string.select)
            }
            for (video in videoList) {
                video.select = allSelected
            }
            adapter?.notifyDataSetChanged()
        }
        // Cancels selection without deleting anything.
        view.findViewById<View>(R.id.mBack).setOnClickListener { resetSelectionUi() }
        // Reloads the whole list from MediaStore, which drops any selection flags, and creates the
        // adapter if the list was never built.
        view.findViewById<FloatingActionButton>(R.id.refresh).setOnClickListener {
            queryVideos(true)
            if (adapter == null) {
                setupRecyclerView()
            } else {
                adapter!!.notifyDataSetChanged()
            }
            Toast.makeText(
                context,
                getString(R.string.refresh),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Shows videoList with one ad row inserted, so there is always one more row than there are
     * videos.
     */
    inner class VideoAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val adViewType = 0
        private val videoViewType = 1
        private val inflater: LayoutInflater = LayoutInflater.from(requireContext())
        override fun getItemCount(): Int {
            // The extra row is the ad, so an empty list still shows one row.
            return videoList.size + 1
        }

        /**
         * With fewer than 2 videos, the ad is the last row. Otherwise it is fixed at position 2.
         * For example, 5 videos give 6 rows: positions 0 and 1 are videos, 2 is the ad, and 3 to 5
         * are videos 2 to 4.
         */
        override fun getItemViewType(position: Int): Int {
            if (videoList.size < 2) {
                if (position == videoList.size) {
                    return adViewType
                }
                return videoViewType
            } else {
                if (position == 2) {
                    return adViewType
                }
                return videoViewType
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (getItemViewType(position) == adViewType) {
                val adHolder = holder as AdViewHolder

                // A new ad load starts every time this row is bound. The container is shown only
                // once an ad is ready.
                BottomNativeAdLoader().loadAd(
                    requireContext(),
                    AdUnitIds.accessor.getBannerAdUnitId(), adHolder.adContainer,
                    object : AdEventListener {
                        override fun onAdOpened() {

                        }

                        override fun onAdClicked() {
                        }

                        override fun onAdReady() {
                            adHolder.adContainer.visibility = View.VISIBLE
                        }

                        override fun onAdFailed() {

                        }

                    }
                )


            } else {
                // Inverse of the ad placement: past position 2 in a list of 2 or more, the index
                // is one lower, so position 3 shows videoList[2].
                val i = if (videoList.size < 2) {
                    position
                } else {
                    if (position > 2) {
                        position - 1
                    } else {
                        position
                    }
                }
                val videoViewHolder = holder as VideoViewHolder
                Glide.with(requireContext()).load(videoList[i].pathString)
                    .into(videoViewHolder.thumb)
                videoViewHolder.fileName.text = videoList[i].fileName
                videoViewHolder.duration.text = FormatUtils.formatDuration(videoList[i].duration)
                videoViewHolder.size.text = FormatUtils.formatSize(videoList[i].size)
                // In selection mode the check box replaces the more button and mirrors the bean's
                // flag.
                if (selectMode) {
                    videoViewHolder.moreButton.visibility = View.GONE
                    videoViewHolder.checkBox.visibility = View.VISIBLE
                    videoViewHolder.checkBox.isChecked = videoList[i].select
                } else {
                    videoViewHolder.moreButton.visibility = View.VISIBLE
                    videoViewHolder.checkBox.visibility = View.GONE
                }
            }

        }

        /**
         * The view type from getItemViewType picks the layout: item_ad for the ad row, item_video
         * for every other row.
         */
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            if (viewType == adViewType) {
                val view = inflater.inflate(R.layout.item_ad, parent, false)
                return AdViewHolder(view)
            }
            val view = inflater.inflate(R.layout.item_video, parent, false)
            return VideoViewHolder(view)
        }

    }

    /**
     * Binds one video row. Every action looks up its bean by the current adapter position through
     * videoIndex, not by a bean held at bind time.
     */
    @Suppress("NAME_SHADOWING")
    inner class VideoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var thumb: ImageView = itemView.findViewById(R.id.thumb)
        var fileName: TextView = itemView.findViewById(R.id.file_name)
        var duration: TextView = itemView.findViewById(R.id.duration)
        var size: TextView = itemView.findViewById(R.id.size)
        var checkBox: CheckBox = itemView.findViewById(R.id.checkbox)
        var moreButton: ImageView = itemView.findViewById(R.id.action_more)

        // Maps the adapter position to the list index, skipping the ad row
        private fun videoIndex(): Int =
            if (videoList.size >= 2 && adapterPosition > 2) adapterPosition - 1 else adapterPosition

        init {
            // Opens the file in an external player through a content URI from the app's
            // FileProvider, granting read access to the receiving app.
            itemView.setOnClickListener {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                val uri = FileProvider.getUriForFile(
                    requireContext(),
                    requireActivity().packageName + ".fileProvider",
                    File(videoList[videoIndex()].pathString)
                )
                intent.setDataAndType(uri, "video/*")
                startActivity(intent)
            }
            // The popup's callbacks run after the tap, so each one resolves the bean again when it
            // fires.
            moreButton.setOnClickListener { view: View? ->
                OperatePopup(requireActivity(),
                    object : OperatePopup.OperateCallback {
                        override fun onRename() {
                            // Inflated with no parent because the layout becomes the dialog's
                            // custom view.
                            @SuppressLint("InflateParams") val view =
                                (requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                                    R.layout.dialog_edittext,
                                    null
                                )
                            val editText = view.findViewById<EditText>(R.id.edit_name)
                            // Drops the extension, such as ".mp4", from the last dot on.
                            editText.setText(
                                videoList[videoIndex()].fileName.substringBeforeLast(".")
                            )
                            val builder = AlertDialog.Builder(requireContext())
                            builder.setTitle(getString(R.string.rename))
                                .setView(view)
                                .setPositiveButton(
                                    getString(R.string.rename1)
                                ) { _: DialogInterface, _: Int ->
                                    val fileName = editText.text.toString()
                                    val videoBean = videoList[videoIndex()]
                                    // The old path is kept before the bean is changed, because the
                                    // MediaStore update below finds the row by it.
                                    val videoPath = videoList[videoIndex()].pathString
                                    // The new name always gets ".mp4", whatever the original
                                    // extension was. The file is moved first, never over another
                                    // file; if it can't be, the bean and the media row stay as
                                    // they were.
                                    val target = File("$downloadDir$fileName.mp4")
                                    if (target.exists() || !File(videoPath).renameTo(target)) return@setPositiveButton
                                    videoBean.fileName = "$fileName.mp4"
                                    videoBean.pathString = downloadDir + videoBean.fileName
                                    // Redraws only this row, at the position it had when the
                                    // rename was confirmed.
                                    adapter?.notifyItemChanged(adapterPosition)
                                    val uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                                    val values = ContentValues()
                                    values.put(MediaStore.Video.Media.DATA, videoBean.pathString)
                                    values.put(
                                        MediaStore.Video.Media.DISPLAY_NAME,
                                        videoBean.fileName
                                    )
                                    // Moves the existing media row to the new path and name
                                    // instead of inserting a new row.
                                    requireContext().contentResolver.update(
                                        uri,
                                        values,
                                        MediaStore.Video.Media.DATA + " = ?",
                                        arrayOf(videoPath)
                                    )
                                }
                                .setNegativeButton(
                                    getString(R.string.cancel)
                                    , NoOpClickListener
                                )
                            val dialog = builder.create()
                            dialog.show()
                        }

                        // Sends the file to an app picked from a chooser, through the same
                        // FileProvider authority as playback, with read permission granted.
                        override fun onShare() {
                            val fileUri = FileProvider.getUriForFile(
                                requireContext(),
                                requireActivity().packageName + ".fileProvider",
                                File(videoList[videoIndex()].pathString)
                            )
                            val shareIntent = Intent()
                            shareIntent.action = Intent.ACTION_SEND
                            shareIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri)
                            shareIntent.type = "video/*"
                            startActivity(Intent.createChooser(shareIntent, "share video"))
                        }

                        // Shows the full path. OK only closes the dialog, and the negative button,
                        // labelled copy, puts the path on the clipboard.
                        override fun onLocation() {
                            val path = videoList[videoIndex()].pathString
                            showConfirmDialog(
                                getString(R.string.download_location),
                                path,
                                getString(R.string.ok),
                                getString(R.string.copy),
                                object : ConfirmCallback {
                                    override fun onConfirm() {

                                    }

                                    override fun cancel() {
                                        val clipboard =
                                            requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                                        clipboard.text = path
                                    }
                                })
                        }

                        // The index is read when delete is confirmed, so it follows the row's
                        // position at that moment.
                        override fun onDelete() {
                            showConfirmDialog(
                                "",
                                getString(R.string.delete_tip),
                                getString(R.string.delete),
                                getString(R.string.cancel),
                                object : ConfirmCallback {
                                    override fun onConfirm() {
                                        deleteVideo(videoList[videoIndex()])
                                        adapter?.notifyDataSetChanged()
                                    }

                                    override fun cancel() {
                                    }
                                })
                        }
                    }).showAsDropDown(moreButton, 0, 0)
            }
            // isPressed is true only for a user's touch, so setting isChecked during binding does
            // not change the flag or the count.
            checkBox.setOnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean ->
                if (buttonView.isPressed) {
                    videoList[videoIndex()].select = isChecked
                    // The count is adjusted by one per tick rather than recounted, so it stays in
                    // step only through these taps, select-all and the resets.
                    selectedCount = if (isChecked) {
                        selectedCount + 1
                    } else {
                        selectedCount - 1
                    }
                    requireView().findViewById<TextView>(R.id.selectCount1).text =
                        selectedCount.toString() + " " + getString(R.string.select)
                }
            }
        }

    }


    /**
     * Holds the container that BottomNativeAdLoader fills. It stays hidden until onAdReady makes
     * it visible.
     */
    inner class AdViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var adContainer: LinearLayout = itemView.findViewById(R.id.ad_container)
    }

    /**
     * Used for the rename dialog's cancel button. Pressing it only dismisses the dialog.
     */
    private object NoOpClickListener : DialogInterface.OnClickListener {
        override fun onClick(p0: DialogInterface?, p1: Int) {

        }
    }

}
