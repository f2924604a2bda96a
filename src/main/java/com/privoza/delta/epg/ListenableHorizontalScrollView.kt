/*
 * A HorizontalScrollView that passes each scroll position change to a single listener, after the
 * base class has handled it. Setting a listener replaces the previous one, and with no listener
 * the change is ignored.
 */
package com.privoza.delta.epg

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView

class ListenableHorizontalScrollView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : HorizontalScrollView(context, attributeSet, defStyleAttr) {
    private var onScrollChangeListener: ScrollChangeListener? = null

    override fun onScrollChanged(x: Int, y: Int, oldX: Int, oldY: Int) {
        super.onScrollChanged(x, y, oldX, oldY)
        onScrollChangeListener?.onScrollChanged(x, y, oldX, oldY)
    }

    /**
     * This overload takes the nested ScrollChangeListener, not View.OnScrollChangeListener, so the
     * two registration paths stay separate.
     */
    fun setOnScrollChangeListener(onScrollChangeListener: ScrollChangeListener) {
        this.onScrollChangeListener = onScrollChangeListener
    }

    interface ScrollChangeListener {
        fun onScrollChanged(x: Int, y: Int, oldX: Int, oldY: Int)
    }
}
