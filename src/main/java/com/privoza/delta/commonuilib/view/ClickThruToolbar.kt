package com.privoza.delta.commonuilib.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.Toolbar

/**
 * Toolbar laid over other content (such as the player frame) that lets touches on its empty parts
 * through to the views below. Its own children (navigation icon, buttons) still get their
 * touches, since they handle them before the toolbar does.
 */
class ClickThruToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.toolbarStyle
) : Toolbar(context, attrs, defStyleAttr) {

    /**
     * Toolbar consumes every touch that reaches it; this one reports the touch as unhandled, so
     * the view underneath receives it.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        super.onTouchEvent(ev)
        return false
    }
}
