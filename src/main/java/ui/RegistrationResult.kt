/*
 * A registration outcome: pending, or success carrying the code, an optional deep link and a login
 * flag.
 */
package ui

sealed interface RegistrationResult {
    object Pending : RegistrationResult

    data class Success(
        val regCode: String,
        val deeplink: String?,
        val alreadyLogged: Boolean,
    ) : RegistrationResult
}
