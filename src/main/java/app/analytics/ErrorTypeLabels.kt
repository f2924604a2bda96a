/*
 * Fixed labels that errorTypeLabel returns, one for each ErrorOrigin value.
 */
package app.analytics

abstract class ErrorTypeLabels {
    companion object {
        const val SERVER_SIDE = "Server-side"
        const val CLIENT_SIDE = "Client-side"
        const val INVALID_FORM_INPUT = "Invalid Form Input"
        const val OTHER = "Other"
    }
}
