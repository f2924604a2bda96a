/*
 * Declares a consent state to read, a call to replace it, and listener registration calls.
 */
package app.bridge.contract

import app.consent.ConsentListener
import app.consent.ConsentState

interface ComponentBridge {
    val settings: ConsentState
    fun reset()
    fun bind(callback: ConsentListener)
    fun attach(consent: ConsentState)
    fun release(callback: ConsentListener)
}
