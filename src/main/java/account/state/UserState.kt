/*
 * Describes the user's session state as serializable cases: logged in with a login source, logged
 * out, an entitlement result with an offline flag, or a subscriber with an offline flag and a
 * payment status.
 */
package account.state

import java.io.Serializable

sealed class UserState : Serializable {
    data class LoggedInUser(val loginSource: LoginSource = LoginSource.Default) : UserState()
    object LoggedOut : UserState()
    data class FoxEntitled(val isEntitled: Boolean, val isOffline: Boolean): UserState()
    data class FoxUser(val hasSubscription: Boolean, val isOffline: Boolean = false, val paymentStatus: PaymentStatus) : UserState()
}
