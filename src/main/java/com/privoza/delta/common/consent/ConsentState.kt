package com.privoza.delta.common.consent

/**
 * @param[key] represents string value that is persisted as consent state application-side. By default it should represent the
 * human-friendly name of this state (ex: Granted)
 */
sealed class ConsentState(val key: String, val hasConsent: Boolean) {
    /**
     * Each key is the persisted string, so renaming one makes stored values read back as
     * NotGranted.
     */
    object NotGranted : ConsentState("Not Granted", false)
    object Granted : ConsentState("Granted", true)
    object Revoked : ConsentState("Revoked", false)
}
