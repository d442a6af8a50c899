/*
 * Holds the display settings for a dialog (an animation resource, a background drawable, gravity,
 * side and bottom margins, width and height) as mutable Int values that callers read and write
 * through getter and setter pairs.
 */
package com.downloader.mobfinedownloader.view

import android.view.Gravity
import android.view.ViewGroup
import com.downloader.mobfinedownloader.R

class DialogLayoutParams {
    /**
     * The left, top and right margins start at ViewGroup.LayoutParams.MATCH_PARENT, which is -1,
     * while bottomMargin starts at 0.
     */
    private var marginLeft = ViewGroup.LayoutParams.MATCH_PARENT
    private var marginTop = ViewGroup.LayoutParams.MATCH_PARENT
    private var marginRight = ViewGroup.LayoutParams.MATCH_PARENT
    private var animation = R.animator.scale_with_alpha
    private var bottomMargin = 0
    private var background = R.drawable.white_radius
    /**
     * Width and height stay 0 until a setter changes them.
     */
    private var height = 0
    private var width = 0
    private var gravity = Gravity.CENTER

    fun getAnimation() = animation
    fun getBottomMargin() = bottomMargin
    fun getBackground() = background
    fun getGravity() = gravity
    fun getMarginTop() = marginTop
    fun getMarginRight() = marginRight
    fun getWidth() = width
    fun getHeight() = height
    fun getMarginLeft() = marginLeft

    /**
     * Each setter stores its argument as given, with no range check.
     */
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

    fun setWidth(width: Int) {
        this.width = width
    }

    fun setHeight(height: Int) {
        this.height = height
    }

    fun setMarginLeft(marginLeft: Int) {
        this.marginLeft = marginLeft
    }
}
