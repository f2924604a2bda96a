/*
 * Represents an activation as idle, done, or failed with a message.
 */
package app.content2

sealed class ActivationResult {
    object ActivationIdle : ActivationResult()
    object ActivationDone : ActivationResult()
    data class Error(val errorMessage: String) : ActivationResult()
}
