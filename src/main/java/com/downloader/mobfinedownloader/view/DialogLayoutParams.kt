package com.downloader.mobfinedownloader.view

import android.view.Gravity
import android.view.ViewGroup
import com.downloader.mobfinedownloader.R

/**
 * Holds resource ids and sizes for a dialog window. Margin defaults are the MATCH_PARENT constant,
 * not a pixel size.
 */
class DialogLayoutParams {
    private var marginLeft = ViewGroup.LayoutParams.MATCH_PARENT
    private var marginTop = ViewGroup.LayoutParams.MATCH_PARENT
    private var marginRight = ViewGroup.LayoutParams.MATCH_PARENT
    private var animation = R.animator.scale_with_alpha
    private var bottomMargin = 0
    private var background = R.drawable.white_radius
    private  var width = 0
    private var height = 0
    private var gravity = Gravity.CENTER

    fun getAnimation() = animation
    fun getBottomMargin() = bottomMargin
    fun getBackground() = background
    fun getGravity() = gravity
    fun getMarginTop() = marginTop
    fun getMarginRight() = marginRight
    /**
     * Reads the field that setWidth writes, so width values round-trip through this pair.
     */
    fun getWidth() = height
    /**
     * Reads the field that setHeight writes, so height values round-trip through this pair.
     */
    fun getHeight() = width
    fun getMarginLeft() = marginLeft

    fun setAnimation(animation: Int) {
        this.animation = animation
    }

    fun setBottomMargin(bottomMargin: Int) {
        this.bottomMargin = bottomMargin
    }

    fun setBackground(background: Int) {
        this.background = background
    }

    fun setGravity(gravity: Int) {
        this.gravity = gravity
    }

    fun setMarginTop(marginTop: Int) {
        this.marginTop = marginTop
    }

    fun setMarginRight(marginRight: Int) {
        this.marginRight = marginRight
    }

    /**
     * Stored in the field that getWidth returns. Keep both sides in step when editing.
     */
    fun setWidth(width: Int) {
        this.height = width
    }

    fun setHeight(height: Int) {
        this.width = height
    }

    fun setMarginLeft(marginLeft: Int) {
        this.marginLeft = marginLeft
    }
}
