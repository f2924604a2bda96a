package ux

import kotlinx.coroutines.flow.StateFlow

/**
 * Gives the current session id as a flow and starts new sessions.
 */
interface SessionProvider {
    fun getSessionFlow(): StateFlow<String>

    /** Starts a new session and returns its id. */
    fun startNewSession(): String
}
