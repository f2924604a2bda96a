/*
 * Inflates a layout off the main thread and copies its constraints into this ConstraintSet, then
 * reports through the optional callback whether the inflated root was a ConstraintLayout.
 */
@file:JvmName("ConstraintSetKt")

package com.privoza.delta.commonuilib.extension

import android.content.Context
import android.view.ViewGroup

import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

fun ConstraintSet.cloneAsync(
    layoutResId: Int,
    context: Context,
    parent: ViewGroup? = null,
    onConstraintsCloned: ((Boolean) -> Unit)? = null
) {
    AsyncLayoutInflater(context).inflate(layoutResId, parent) { view, _, _ ->
        if (view is ConstraintLayout) {
            clone(view)
            onConstraintsCloned?.invoke(true)
        } else {
            // Any other root type leaves this set unchanged.
            onConstraintsCloned?.invoke(false)
        }
    }
}
