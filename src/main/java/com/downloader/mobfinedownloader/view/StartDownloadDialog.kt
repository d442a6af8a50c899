/*
 * Shows a two-button dialog fragment and forwards each button press to an ActionListener the
 * caller sets. onCreate picks a no-title style, onCreateView makes the window transparent and
 * inflates the layout, onStart wires both buttons, and onDestroyView empties the view cache that
 * findCachedView fills.
 */
package com.downloader.mobfinedownloader.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.downloader.mobfinedownloader.R
import com.downloader.mobfinedownloader.ViewIds

class StartDownloadDialog : DialogFragment(), View.OnClickListener {

    private var viewCache: java.util.HashMap<Int, View>? = null
    private var listener: ActionListener? = null

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog_MinWidth)
    }

    override fun onStart() {
        super.onStart()
        bindButtons()
    }

    /**
     * The casts throw if findCachedView returns null, so the inflated layout must contain both
     * ids.
     */
    private fun bindButtons() {
        (findCachedView(ViewIds.startdwon_backto) as TextView).setOnClickListener(this)
        (findCachedView(ViewIds.startdwon_ok) as TextView).setOnClickListener(this)
    }

    override fun onClick(view: View) {
        // Other ids are ignored, and the !! throws if setListener was not called before a button
        // is pressed.
        when(view.id) {
            R.id.startdwon_backto -> {
                listener!!.onCancel()
            }

            R.id.startdwon_ok -> {
                listener!!.onConfirm()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog!!.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(R.layout.downstart_dialog_layout, container)
    }



    /**
     * Returns the view from the cache, or finds it under the root view and caches it. It returns
     * null and caches nothing when there is no root view yet or the id is absent.
     */
    fun findCachedView(resId: Int): View? {
        if (viewCache == null) viewCache = java.util.HashMap<Int, View>()
        var view = viewCache!![resId]
        if (view == null) {
            val rootView = this.view ?: return null
            view = rootView.findViewById<View?>(resId)
            if (view == null) return null
            else viewCache!![resId] = view
        }
        return view
    }

    fun setListener(listener: ActionListener) {
        this.listener = listener
    }

    /**
     * Dropping the entries makes the next lookup search a newly created view hierarchy.
     */
    fun clearViewCache() {
        if (viewCache != null) viewCache!!.clear()
    }

    interface ActionListener {
        fun onConfirm()
        fun onCancel()
    }
}
