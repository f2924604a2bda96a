/*
 * Declares the suspend operations a sign-in page uses to report clicks, errors, completion, the
 * start of password entry, the screen view and forgot-password taps. Because every operation is a
 * suspend function, callers need a coroutine to invoke any of them.
 */
package app.signin.tracking

import app.metrics.PageSource
import com.privoza.delta.authentication.decorator.MvpdProvider

interface SignInPageTracking {

    suspend fun trackSignInClick()
    suspend fun trackSignInTvProviderClick(provider: MvpdProvider?)
    suspend fun trackSignInError(tag: String, errorType: String?, errorCode: String?)
    suspend fun trackProfileSignInException(errorMessage: String?)
    suspend fun trackSignInCompleted()
    suspend fun trackSignInPasswordStarted()

    //screen
    suspend fun trackSignInScreen()
    suspend fun trackForgotPasswordClick(pageSource: PageSource)
}
