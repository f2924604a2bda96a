/*
 * Contract for a shared mute flag with change listeners.
 */
package com.privoza.delta.viewholder

interface SharedMuteStateDelegate {
    fun updateSharedMuteState(muted: Boolean)
    fun addListener(listener: () -> Unit)
    fun getSharedMuteState(localMuteState: Boolean): Boolean
}
