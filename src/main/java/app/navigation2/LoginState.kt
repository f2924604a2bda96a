/*
 * Login status: signed in with name, logo URL and sign-out screen, signed out, or unknown.
 */
package app.navigation2

sealed interface LoginState {
    data class LoggedIn(val name: String, val logoUrl: String, val signOutScreen: SignOutScreen) : LoginState
    object LoggedOut : LoginState
    object LoginUnknown : LoginState
}
