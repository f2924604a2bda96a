/*
 * Converts subscription sign-in results into AuthState values. Device-limit data is copied into
 * DeviceLimitItem lists. An on-hold subscription becomes an Error whose cause is chosen from the
 * payment method text.
 */
package auth.mvpd

import app.error3.GoogleWalletException
import app.error3.RokuPaymentException
import app.error3.UnknownPaymentException
import app.subscription.DeviceLimitReachedItem
import app.subscription.SignInState

fun SignInState.DeviceLimitReachedError.toDeviceLimitReached(): AuthState.DeviceLimitReached =
    AuthState.DeviceLimitReached(
        email = email,
        password = password,
        devices = devicesList.toDeviceItems()
    )

/**
 * Loading, EntitlementError and Empty2 all map to Idle, while SignInState.Idle maps to Dismissed.
 */
fun SignInState.toAuthState(): AuthState = when (this) {
    is SignInState.DeviceLimitReachedError -> this.toDeviceLimitReached()

    is SignInState.EntitlementError -> AuthState.Idle

    is SignInState.Error -> AuthState.Error(error)

    SignInState.Loading -> AuthState.Idle

    SignInState.Unknown -> AuthState.Retry

    SignInState.Idle -> AuthState.Dismissed

    SignInState.Empty2 -> AuthState.Idle

    is SignInState.HasProfileButSubscriptionOnHold -> {
        AuthState.Error(paymentMethodString.exceptionFor())
    }
}

/**
 * Matching is exact and case-sensitive, so any other spelling falls through to
 * UnknownPaymentException.
 */
private fun String.exceptionFor(): Exception = when (this) {
    "Google Wallet" -> GoogleWalletException.instance
    "Roku Payment" -> RokuPaymentException.instance
    else -> UnknownPaymentException.instance
}

/**
 * Keeps the list's order and length, so an empty list gives an empty list.
 */
fun List<DeviceLimitReachedItem>.toDeviceItems(): List<DeviceLimitItem> = map {
    DeviceLimitItem(
        deviceName = it.deviceName,
        lastSignIn = it.lastSignIn,
        platform = it.platform,
        sessionId = it.sessionId
    )
}
