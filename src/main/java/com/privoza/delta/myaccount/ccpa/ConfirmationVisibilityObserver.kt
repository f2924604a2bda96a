/*
 * Shows or hides the confirmation label from an observed flag; true makes it INVISIBLE, so the
 * label keeps its space in the layout.
 */
package com.privoza.delta.myaccount.ccpa

import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer

internal class ConfirmationVisibilityObserver(private val view: TextView) : Observer<Boolean> {
    override fun onChanged(isHidden: Boolean) {
        updateVisibility(isHidden)
    }

    fun updateVisibility(isHidden: Boolean) {
        view.visibility = if (isHidden) View.INVISIBLE else View.VISIBLE
    }
}
