/*
 * Runs a login screen's email/password and Facebook sign-in against AuthService as Rx streams,
 * moving results to the UI scheduler and publishing them as live data events the screen observes.
 * The Facebook path first checks for the email permission, then calls socialLogin, builds
 * FacebookSignInData, verifies it, and maps the returned status code to an event. Errors are
 * sorted by HTTP status into invalid credentials, profile not found, or a plain failure. All
 * subscriptions share one CompositeDisposable that is cleared in onCleared. A nested factory
 * builds the view model from its dependencies.
 */
package onboarding2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.account.AuthService
import app.account.FacebookSignInData
import app.analytics.segment.UserProfileMetricsFacade
import com.privoza.delta.common.scheduler.SchedulerProvider
import auth.FacebookToken
import com.privoza.delta.common.JsonConverter
import com.privoza.delta.commonuilib.extension.call
import com.privoza.delta.profile.login.ProfileLoginResponse
import logging.Logger2
import io.reactivex.disposables.CompositeDisposable
import retrofit2.HttpException

class ProfileLoginViewModel(
        private val profileRepository: AuthService,
        private val schedulers: SchedulerProvider,
        private val jsonParser: JsonConverter) : ViewModel() {
    // Holds every subscription made by this view model
    private val disposables = CompositeDisposable()
    /**
     * The Unit live data fields carry no payload and are fired with call(), so each emission marks
     * one event.
     */
    private val emailPermissionRequest = MutableLiveData<Unit>()
    private val loginSuccess = MutableLiveData<Unit>()
    /**
     * Set to the Facebook sign-in data when verify returns 202.
     */
    private val createProfileRequest = MutableLiveData<FacebookSignInData?>()
    /**
     * Set to the Facebook sign-in data when an error body carries status 404.
     */
    private val profileNotFound = MutableLiveData<FacebookSignInData?>()
    private val loginFailure = MutableLiveData<Unit>()
    private val invalidCredentials = MutableLiveData<Unit>()
    private val reloadTrigger = MutableLiveData<Unit>()
    var email: String = ""
    var password: String = ""

    /**
     * Notifies observers that the login has completed.
     */
    private val loginCompleted = MutableLiveData<Unit>()
    private val facebookLoginCompleted = MutableLiveData<Unit>()

    fun getEmailPermissionRequest(): LiveData<Unit> = emailPermissionRequest

    fun getLoginFailure(): LiveData<Unit> = loginFailure

    fun getInvalidCredentials(): LiveData<Unit> = invalidCredentials

    fun getReloadTrigger(): LiveData<Unit> = reloadTrigger

    fun getLoginSuccess(): LiveData<Unit> = loginSuccess

    fun getLoginCompleted(): LiveData<Unit> = loginCompleted

    fun getFacebookLoginCompleted(): LiveData<Unit> = facebookLoginCompleted


    /**
     * If the granted token lacks "email", loginWithFacebook fires emailPermissionRequest instead
     * of signing in.
     */
    fun getFacebookReadPermissions(): List<String> {
        return listOf("public_profile", "email")
    }

    fun isLoggedIn(): Boolean {
        return profileRepository.isSignedIn();
    }

    fun triggerReload() {
        reloadTrigger.call()
    }

    override fun onCleared() {
        // Dispose all subscriptions
        disposables.clear()
        super.onCleared()
    }

    /**
     * Fires loginCompleted before loginSuccess, so observers of either one learn of the success.
     */
    private fun notifyLoginComplete() {
        loginCompleted.call()
        loginSuccess.call()
    }

    fun loginWithEmail(email: String, password: String) {
        // Report success or failure on the main thread, because both set live data
        disposables.add(profileRepository.signIn(email, password)
                .observeOn(schedulers.ui())
                .subscribe({
                    notifyLoginComplete()
                }, {
                    // A 401 HttpException fires invalidCredentials. A 500, or any non-HTTP error
                    // (the safe cast yields null), fires loginFailure.
                    when ((it as? HttpException)?.code()) {
                        401 -> invalidCredentials.call()
                        else -> loginFailure.call()
                    }
                })
        )
    }

    private fun handleHttpError(e: Throwable, signInData: FacebookSignInData?) {
        // Throwables that are not HttpException are reported as a plain login failure.
        when (e) {
            is HttpException -> {
                // The status comes from the parsed error body, not from HttpException.code(). If
                // parsing gives null, the else branch fires loginFailure.
                val httpStatusCode = ProfileLoginResponse.fromException(e, jsonParser)?.statusCode
                when (httpStatusCode) {
                    // A 404 that arrives before any sign-in data was built, such as one from
                    // socialLogin itself, cannot be offered as a missing profile, so it counts as
                    // a failure.
                    404 -> if (signInData != null) {
                        profileNotFound.value = signInData
                    } else {
                        loginFailure.call()
                    }
                    else -> loginFailure.call()
                }
            }
            else -> loginFailure.call()
        }
    }

    fun loginWithFacebook(facebookToken: FacebookToken) {
        if (!facebookToken.permissions.contains("email")) {
            emailPermissionRequest.call()
        } else {
            // Captured outside the chain so both the success and error handlers can reach the data
            // built inside flatMap. It stays null if socialLogin fails first.
            var facebookSignInData: FacebookSignInData? = null
            // Fetch the Facebook data, verify it, then handle the result on the main thread
            disposables.add(profileRepository.socialLogin(facebookToken)
                    .flatMap {
                        // A Facebook account with no email yields an empty string here rather than
                        // a null.
                        val signInData = FacebookSignInData(
                                it.email ?: "",
                                facebookToken.token)
                        facebookSignInData = signInData
                        profileRepository.verify(signInData)
                    }
                    .observeOn(schedulers.ui())
                    .subscribe({
                        // verify emits a status code: 200 means the profile exists and signs in,
                        // and 202 asks the screen to create a profile from the captured data.
                        when (it) {
                            200 -> {
                                facebookLoginCompleted.call()
                                loginSuccess.call()
                            }
                            202 -> createProfileRequest.value = facebookSignInData
                        }
                    }, {
                        // The error is logged before handleHttpError classifies it.
                        Logger2.AppLogger.error(it, "Failed signing in to profile.")
                        handleHttpError(it, facebookSignInData)
                    })
            )
        }
    }

    class ProfileLoginViewModelFactory(
            private val profileRepository: AuthService,
            private val schedulers: SchedulerProvider,
            private val jsonParser: JsonConverter,
            private val userProfileMetricsEvent: UserProfileMetricsFacade) : ViewModelProvider.NewInstanceFactory() {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Returns a new ProfileLoginViewModel whatever modelClass is requested, cast unchecked
            // to T.
            return ProfileLoginViewModel(profileRepository, schedulers, jsonParser) as T
        }
    }
}
