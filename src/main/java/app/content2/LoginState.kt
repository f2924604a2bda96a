/*
 * Represents login progress as loading, idle, or one of three failures; the device-limit failure
 * keeps the entered credentials and the device list.
 */
package app.content2

sealed class LoginState {
    object Loading : LoginState()
    object Idle : LoginState()
    data class Error(val error: Throwable, val errorMessage: String = "") : LoginState()
    data class EntitlementError(val errorMessage: String) : LoginState()
    data class DeviceLimitReachedError(
            val email: String,
            val password: String,
            val devicesList: List<Any>) : LoginState()
}
