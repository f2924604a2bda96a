package app.subscription

/**
 * Represents the different states of the sign in process.
 */
sealed class SignInState {
    /**
     * These states carry no data, so each is a single shared object instance.
     */
    object Idle : SignInState()
    object Loading : SignInState()
    object Success : SignInState()
    object SignedOut : SignInState()

    /**
     * Holds the entered email and password next to the devices list, so they remain available once
     * this state is reached.
     */
    data class DeviceLimitReachedError(
        val email: String,
        val password: String,
        val devicesList: List<DeviceLimitReachedItem>,
    ) : SignInState()

    data class EntitlementError(val errorMessage: String) : SignInState()

    data class HasProfileButSubscriptionOnHold(val paymentMethodString: String) : SignInState()

    /**
     * An error occurred during the sign in process.
     */
    data class Error(val error: Throwable, val errorMessage: String = "") : SignInState()
}
