/*
 * A sealed set of screen outcomes, so a when over IapScreenResult can cover every case. The cases
 * are no error, an error code, completion, sign-in with an email, and a failed subscription with
 * its profile source.
 */
package app.iap3

sealed interface IapScreenResult {
    object NoError : IapScreenResult
    data class ScreenErrorResult(val errorCode: Int) : IapScreenResult
    data class LaunchSignInScreenWithEmail(val email: String) : IapScreenResult
    object Completed : IapScreenResult
    data class UserSubscriptionFailed(val profileSource: String) : IapScreenResult
}
