/*
 * Groups the sign-in screen's tracking callbacks into one object that callers pass around.
 */
package app.signin2

class SignInTracker(
    val trackSignInClick: (() -> Unit),
    val trackSignInError: ((String) -> Unit),
    val trackSignInTvProviderClick: (() -> Unit),
    val trackForgotPassword: ((String) -> Unit),
    val trackProfileSignInPasswordStarted: (() -> Unit)
)
