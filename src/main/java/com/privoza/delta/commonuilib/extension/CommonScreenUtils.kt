@file:JvmName("CommonScreenUtilsKt")

package com.privoza.delta.commonuilib.extension

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Hides the soft keyboard of the window [view] is attached to. Does nothing when the context or
 * the view is null, e.g. for a fragment that is no longer attached.
 */
fun hideSoftKeyBoard(context: Context?, view: View?) {
    val inputMethodManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    inputMethodManager?.hideSoftInputFromWindow(view?.windowToken, 0)
}

/**
 * Shows the soft keyboard before any view has taken focus; the caller requests focus for its
 * input view right after. Does nothing when the context is null.
 */
fun showSoftKeyBoard(context: Context?) {
    val inputMethodManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    inputMethodManager?.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
}

/**
 * Hides the soft keyboard of the view that has focus in [activity], if any.
 */
fun hideKeyboardForFocusedView(activity: Activity?) {
    val focusedView = activity?.currentFocus ?: return
    hideSoftKeyBoard(activity, focusedView)
}
