/*
 * Keeps one shared mute flag and notifies every listener on each update.
 */
package com.privoza.delta.viewholder

class SharedMuteStateImpl(private var sharedMuteState: Boolean) : SharedMuteStateDelegate {
    private val listeners = mutableListOf<() -> Unit>()

    /**
     * Ignores localMuteState and always returns the shared value.
     */
    override fun getSharedMuteState(localMuteState: Boolean): Boolean = sharedMuteState

    override fun updateSharedMuteState(muted: Boolean) {
        sharedMuteState = muted
        listeners.forEach { it() }
    }

    override fun addListener(listener: () -> Unit) {
        listeners += listener
        // Runs once immediately on registration, before any update.
        listener()
    }
}
