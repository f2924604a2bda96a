/*
 * Tracks a view's measured size by registering a global layout listener on creation that copies
 * the measured width and height into dimension and then calls onSizeChange.
 */
package com.privoza.delta.commonuilib.helper

import android.view.View
import android.view.ViewTreeObserver

class ViewSizeObserver(private val view: View, private val onSizeChange: (ViewSizeObserver) -> Unit) {

    val dimension = Dimen()

    val listener = ViewTreeObserver.OnGlobalLayoutListener {
        dimension.width = view.measuredWidth
        dimension.height = view.measuredHeight
        onSizeChange.invoke(this@ViewSizeObserver)
    }

    init {
        view.viewTreeObserver.addOnGlobalLayoutListener(listener)
    }

    /**
     * Until this runs the listener stays registered and fires on every layout pass, even when the
     * size is unchanged.
     */
    fun cancel() {
        view.viewTreeObserver.removeOnGlobalLayoutListener(listener)
    }

    data class Dimen(var width: Int = 0, var height: Int = 0)
}
