/*
 * Bottom navigation item for live content that inflates its own layout into this frame and looks
 * up the live dot image.
 */
package com.privoza.delta.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import app.resources15.LayoutIds
import app.resources15.ViewIds

class BottomNavigationLiveView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    FrameLayout(context, attrs, defStyleAttr) {

    private val liveDot: ImageView

    /**
     * Only the two- and three-argument constructors exist, so the view can be built from XML but
     * not from a context alone.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)


    fun setIconAlpha(alpha: Float) {
    }

    init {
        LayoutInflater.from(context).inflate(LayoutIds.view_live_nav, this)
        liveDot = findViewById(ViewIds.ic_live_tv_dot)
        requestLayout()
        invalidate()
    }

}
