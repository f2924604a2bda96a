/*
 * Copies the observed opt-out state onto the switch through the instrumentation helper. An
 * observed false is also written back through the fragment's view model, while true is only
 * displayed.
 */
package com.privoza.delta.myaccount.ccpa

import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.Observer
import app.ui.instrumentation.ViewInstrumentation

internal class SwitchStateObserver(
    private val compat: SwitchCompat,
    private val fragment: CcpaSettingsFragment
) : Observer<Boolean> {
    override fun onChanged(isChecked: Boolean) {
        applySwitchState(isChecked)
    }
    fun applySwitchState(isChecked: Boolean) {
        ViewInstrumentation.setCompoundButtonChecked(compat, isChecked)
        if (!isChecked) {
            fragment.ccpaViewModel.saveOptOutValue(isChecked)
        }
    }
}
