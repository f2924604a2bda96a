/*
 * Always reports GRANTED consent and ignores every bind, release, attach and reset call, so no
 * listener is ever stored or notified.
 */
package app.bridge.contract

import app.consent.ConsentListener
import app.consent.ConsentState

class NoOpConsentManager: ComponentBridge {
    override val settings: ConsentState
        get() = ConsentState.GRANTED
    override fun reset() = Unit
    override fun bind(callback: ConsentListener) = Unit
    override fun attach(consent: ConsentState) = Unit
    override fun release(callback: ConsentListener) = Unit
}
