/*
 * A closed set of sign-in flow states, in which only DeviceLimitReached and Error carry data.
 */
package auth.mvpd

sealed interface AuthState {
    /**
     * Yields this state as an Error, or null for any other state.
     */
    val asError: Error?
        get() = (this as? Error)

    data object Idle : AuthState
    data object Dismissed : AuthState
    data class DeviceLimitReached(
        val email: String,
        val password: String,
        val devices: List<DeviceLimitItem>
    ) : AuthState

    data class Error(
        val error: Throwable,
        val extras: Map<String, Any> = mapOf()
    ) : AuthState

    data object Retry : AuthState
}
