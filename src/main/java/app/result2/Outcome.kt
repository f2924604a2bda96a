/*
 * Models the states of an operation, with Error carrying the exception that ended it.
 */
package app.result2

sealed interface Outcome {
    object Idle : Outcome
    object Loading : Outcome
    object Success : Outcome
    data class Error(val exception: Exception) : Outcome
    object Cancelled : Outcome
}
