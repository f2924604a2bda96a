/*
 * Enables or disables the switch from an observed flag, so the view model decides when the user
 * may change it.
 */
package com.privoza.delta.myaccount.ccpa

import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.Observer

internal class ToggleEnabledObserver(private val compat: SwitchCompat) : Observer<Boolean> {
    override fun onChanged(isEnabled: Boolean) {
        applyEnabled(isEnabled)
    }
    fun applyEnabled(isEnabled: Boolean) {
        compat.isEnabled = isEnabled
    }
}
