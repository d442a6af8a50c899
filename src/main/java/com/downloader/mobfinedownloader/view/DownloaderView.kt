/*
 * Shows a download button that switches between an idle state, with icon and label visible, and a
 * connecting state that shows only a progress bar. Its children come from the downloaderbtn_view
 * layout inflated into this frame. Both state methods look them up through a small id-to-view
 * cache.
 */
package com.downloader.mobfinedownloader.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import com.downloader.mobfinedownloader.R

import java.util.HashMap

class DownloaderView : FrameLayout {

    /**
     * Property initializers run after the super constructor and before the constructor body, so
     * this is already set when initView uses it.
     */
    var mcontext: Context? = getContext()
    private var viewCache: HashMap<Int, View?>? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initView()
    }

    private fun initView() {
        LayoutInflater.from(mcontext).inflate(R.layout.downloaderbtn_view, this)
    }

    fun showConnecting() {
        Log.d("DownloaderView", "Connecting")
        val down_imageView = findCachedView(R.id.down_icon) as ImageView
        down_imageView.visibility = GONE
        val down_text = findCachedView(R.id.down_tv) as TextView
        down_text.visibility = GONE
        val down_progressbar = findCachedView(R.id.down_pro) as ProgressBar
        down_progressbar.visibility = VISIBLE
    }

    fun showResume() {
        Log.d("DownloaderView", "Resume")
        val down_imageView = findCachedView(R.id.down_icon) as ImageView
        down_imageView.visibility = VISIBLE
        val down_text = findCachedView(R.id.down_tv) as TextView
        down_text.visibility = VISIBLE
        val down_progressbar = findCachedView(R.id.down_pro) as ProgressBar
        down_progressbar.visibility = GONE
    }

    /**
     *  缓存要复用的View
     */
    fun  findCachedView(id: Int): View? {
        // The map is created on first use, and a view that is not found is stored as null, which
        // reads the same as a miss, so it is searched for again on the next call.
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var v = viewCache!!.get(id)
        if (v == null) {
            v = findViewById(id)
            viewCache!!.put(id,v)
        }
        return v
    }

}
