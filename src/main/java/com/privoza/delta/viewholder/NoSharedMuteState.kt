package com.privoza.delta.viewholder

/**
 * A mute-state delegate that shares nothing: it drops updates and listeners, and returns each
 * item's own state.
 */
object NoSharedMuteState : SharedMuteStateDelegate {
    override fun updateSharedMuteState(muted: Boolean) {}

    override fun getSharedMuteState(localMuteState: Boolean): Boolean = localMuteState

    override fun addListener(listener: () -> Unit) {}
}
