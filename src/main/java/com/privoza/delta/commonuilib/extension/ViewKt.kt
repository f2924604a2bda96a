/*
 * Context and View helpers for reading one integer attribute from a style and showing a debug
 * toast.
 */
package com.privoza.delta.commonuilib.extension

import android.content.Context
import android.view.View
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import app.ui.utils.showDebugToast

fun Context.getIntFromStyle(@StyleRes resId: Int, @AttrRes key: Int, defaultValue: Int): Int {
    val typedArray = obtainStyledAttributes(resId, intArrayOf(key))
    val value = typedArray.getInt(0, defaultValue)
    // Recycled once the value is read, because the TypedArray must not be used afterward.
    typedArray.recycle()

    return value
}

fun View?.showNotYetImplementedToastIfDebug(customMessage: String? = null) {
    // Does nothing when the view is null.
    this?.context?.let { showDebugToast(it, customMessage) }
}
