/*
 * Shows a wrap-content popup menu with share, rename, location and delete rows inflated from
 * operate_pop. A click on any row calls the matching OperateCallback method passed to the
 * constructor and then dismisses the popup. The callback cannot be replaced from outside after
 * construction.
 */
package com.downloader.mobfinedownloader.util

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow

import com.downloader.mobfinedownloader.R

class OperatePopup : PopupWindow {
    private val contentView: View
    private val activity: Activity
    var callback: OperateCallback
        private set

    constructor(activity: Activity, callback: OperateCallback):super(){
        this.activity = activity
        this.callback = callback
        val layoutInflater =
            activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated with no parent, so the layout's root size attributes are ignored, and width and
        // height are set to wrap content below instead.
        contentView = layoutInflater.inflate(R.layout.operate_pop, null)
        // 设置弹出窗体的View
        this.setContentView(contentView)
        // 设置弹出窗体的宽
        this.width = ViewGroup.LayoutParams.WRAP_CONTENT
        // 设置弹出窗体的高
        this.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // 设置弹出窗体可获得焦点
        this.setFocusable(true)
        // Being focusable and outside-touchable lets a tap outside the popup or the back key
        // dismiss it.
        this.setOutsideTouchable(true)
        // 刷新状态
        this.update()



        val shareLayout = contentView.findViewById<LinearLayout>(R.id.lin_share)
        val renameLayout = contentView.findViewById<LinearLayout>(R.id.lin_rename)
        val locationLayout = contentView.findViewById<LinearLayout>(R.id.lin_location)
        val deleteLayout = contentView.findViewById<LinearLayout>(R.id.lin_delete)
        // The callback runs before dismiss, so it is called while the popup is still showing.
        shareLayout.setOnClickListener {
            callback.onShare()
            dismiss()
        }
        renameLayout.setOnClickListener {
            callback.onRename()
            dismiss()
        }
        locationLayout.setOnClickListener {
            callback.onLocation()
            dismiss()
        }
        deleteLayout.setOnClickListener {
            callback.onDelete()
            dismiss()
        }
    }

    interface OperateCallback {
        fun onShare()
        fun onRename()
        fun onLocation()
        fun onDelete()
    }
}
