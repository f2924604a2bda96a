/*
 * Sign-out is either idle or failed; a failure keeps the exception and the attempted action.
 */
package app.signout.model

internal sealed interface SignOutState {
    object Idle : SignOutState
    data class Error(val error: Exception, val lastSignOutAction: SignOutAction) : SignOutState
}
