package consent.storage

/**
 * Keeps the user's consent state across launches.
 */
interface ConsentStorage {

    fun loadConsentState(): ConsentState

    fun saveConsent(state: ConsentState)
}
