/*
 * Fixed consent states, each carrying the label used to persist it.
 */
package consent.storage

sealed class ConsentState(val label: String, private val granted: Boolean) {
    object Granted : ConsentState("Granted", true)
    object NotGranted : ConsentState("Not Granted", false)
    object Revoked : ConsentState("Revoked", false)
}
