/*
 * Declares how toggles are read, written, reset and listed, plus the preferences file name.
 */
package com.privoza.delta.common.dorranex

interface DorraNexManager {

    fun reset()
    fun setEnabled(toggle: DorraNex, enabled: Boolean, showToast: Boolean)
    fun getReleaseToggles(): List<DorraNex>
    fun isEnabled(toggle: DorraNex) : Boolean

    companion object {
        const val PREFERENCES: String = "PREFERENCES"
    }
}
