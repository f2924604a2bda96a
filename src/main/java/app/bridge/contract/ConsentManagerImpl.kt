package app.bridge.contract

import java.util.LinkedList

import app.consent.ConsentListener
import app.consent.ConsentState

class ConsentManagerImpl(consent: ConsentState) : ComponentBridge {

    private val listeners: LinkedList<ConsentListener> = LinkedList()

    /**
     * Volatile lets settings be read without the lock. Writes happen only inside synchronized
     * attach.
     */
    @Volatile
    override var settings: ConsentState = consent
        private set

    /**
     * Listeners run while the lock is held, on the thread that calls attach. A listener that calls
     * bind or release from this callback modifies the list, not the snapshot being iterated.
     */
    private fun notifyListeners(previous: ConsentState, current: ConsentState) = listeners.toList().forEach { it.onConsentChanged(previous, current) }

    @Synchronized override fun reset() = listeners.clear()
    @Synchronized override fun bind(callback: ConsentListener) { listeners.add(callback) }
    @Synchronized override fun attach(consent: ConsentState) {
        // Setting the same state again does nothing and notifies no one.
        if (consent == settings) return
        val old = settings
        settings = consent
        notifyListeners(old, consent)
    }
    @Synchronized override fun release(callback: ConsentListener) { listeners.remove(callback) }

}
