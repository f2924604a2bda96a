/*
 * Handles the sign-in screen's account flows: email and password, a Facebook token, or a Google
 * token, plus linking an existing profile to Facebook or Google. Each public action subscribes to
 * a ProfileRepository stream, moves results to the UI scheduler, and turns the outcome into one of
 * several LiveData events the screen observes. Mutable holders stay private behind read-only
 * LiveData. Google flows can chain: a missing profile leads to linking, and a successful link
 * signs in again with a flag that changes which metric is reported. Every subscription is held in
 * one CompositeDisposable, which is cleared when the ViewModel is cleared.
 */
package com.privoza.delta.auth

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.analytics.model.PageSource
import com.privoza.delta.analytics.model.ProfileType
import com.privoza.delta.analytics.model.UserProfileMetricsData
import com.privoza.delta.analytics.reporter.userprofile.UserProfileMetricsEvent
import com.privoza.delta.common.JsonParser
import com.privoza.delta.common.inject.ActivityScope
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.commonuilib.extension.call
import com.privoza.delta.datamanager.repository.profile.FacebookSignInData
import com.privoza.delta.datamanager.repository.profile.GoogleSignInData
import com.privoza.delta.datamanager.repository.profile.ProfileRepository
import com.privoza.delta.profile.login.ProfileLoginResponse
import com.facebook.AccessToken
import io.reactivex.disposables.CompositeDisposable
import java.net.HttpURLConnection
import javax.inject.Inject
import retrofit2.HttpException
import timber.log.Timber

/**
 * Built only through the nested Factory, which supplies the repository, schedulers, JSON parser
 * and metrics reporter.
 */
@StabilityInferred(parameters = 0)
class SignInViewModel(
    private val profileRepository: ProfileRepository,
    private val schedulers: SchedulerProvider,
    private val jsonParser: JsonParser,
    private val userProfileMetricsEvent: UserProfileMetricsEvent
) : ViewModel() {
    /**
     * Holds every subscription started below so that onCleared can drop them all at once.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Decides whether the next successful Google sign-in is reported as a sign-up or a sign-in.
     * linkProfileWithGoogle sets it to true, and a successful sign-in resets it.
     */
    private var isSigningUpWithGoogle = false
    private val _onFacebookPermissionRefusedEvent = MutableLiveData<Any>()
    private val _onSuccessfullySignedInEvent = MutableLiveData<Any>()
    private val _onFacebookProfileLinkRequestedEvent = MutableLiveData<FacebookSignInData>()
    private val _onGoogleProfileLinkRequestedEvent = MutableLiveData<GoogleSignInData>()
    private val _onRegistrationFromFacebookRequestedEvent = MutableLiveData<FacebookSignInData>()
    private val _onGenericErrorEvent = MutableLiveData<Any>()
    private val _onInvalidCredentialsErrorEvent = MutableLiveData<Any>()
    private val _onSignUpRequestedEvent = MutableLiveData<Any>()

    /**
     * Set by the screen before a Google flow runs, because getUserProfileMetricsData reads both
     * this value and activationCode when a metric is reported.
     */
    var sourceScreen = ""
    var activationCode = ""
    /**
     * Builds a fresh snapshot on each call, so later changes to sourceScreen or activationCode
     * show up in later metrics. The profile type is fixed to GOOGLE, and only the Google paths
     * below call this method.
     */
    fun getUserProfileMetricsData(): UserProfileMetricsData = UserProfileMetricsData(
        source = PageSource.getPageSource(sourceScreen),
        profileType = ProfileType.GOOGLE,
        activationCode = activationCode
    )

    /**
     * Read-only views of the private holders above, so only this class can post events.
     */
    val onFacebookPermissionRefusedEvent: LiveData<Any> = _onFacebookPermissionRefusedEvent
    val onSuccessfullySignedInEvent: LiveData<Any> = _onSuccessfullySignedInEvent
    val onFacebookProfileLinkRequestedEvent: LiveData<FacebookSignInData> = _onFacebookProfileLinkRequestedEvent
    val onGoogleProfileLinkRequestedEvent: LiveData<GoogleSignInData> = _onGoogleProfileLinkRequestedEvent
    val onRegistrationFromFacebookRequestedEvent: LiveData<FacebookSignInData> = _onRegistrationFromFacebookRequestedEvent
    val onGenericErrorEvent: LiveData<Any> = _onGenericErrorEvent
    val onInvalidCredentialsErrorEvent: LiveData<Any> = _onInvalidCredentialsErrorEvent
    val onSignUpRequestedEvent: LiveData<Any> = _onSignUpRequestedEvent

    private val _trackSuccessfulFacebookSignInEvent = MutableLiveData<Any>()
    val onTrackSuccessfulFacebookSignInEvent: LiveData<Any> = _trackSuccessfulFacebookSignInEvent

    private val _trackSucessfulSignInEvent = MutableLiveData<Any>()
    val onTrackSuccessfulSignInEvent: LiveData<Any> = _trackSucessfulSignInEvent


    /**
     * An HTTP 401 from the repository means the credentials were rejected. Any other failure,
     * including other HTTP codes, becomes a generic error. On success, the tracking event fires
     * before the signed-in event.
     */
    fun signIn(email: String, password: String) {
        compositeDisposable.add(
            profileRepository.signIn(email, password)
                .observeOn(schedulers.ui())
                .subscribe({_trackSucessfulSignInEvent.call(); _onSuccessfullySignedInEvent.call();}) { error ->
                    if (error is HttpException && error.code() == 401) {
                        _onInvalidCredentialsErrorEvent.call()
                    } else {
                        _onGenericErrorEvent.call()
                    }
                })
    }

    fun signInWithFacebook(facebookToken: AccessToken) {
        // If the user declined the email permission, the flow stops here before any network call,
        // because the email is needed to find the profile.
        if (facebookToken.declinedPermissions.contains("email")) {
            _onFacebookPermissionRefusedEvent.call()
        } else {
            // gets user email
            // check for profile with this email
            // sign in with facebook or request profile linking
            var facebookSignInData: FacebookSignInData? = null
            // Captured outside the chain so that both the success handler and the error handler
            // can reach the data built inside flatMap. It stays null if getFacebookData fails
            // before flatMap runs.
            compositeDisposable.add(profileRepository.getFacebookData(facebookToken)
                .flatMap { facebookData ->
                    facebookSignInData =
                        FacebookSignInData(facebookData.email ?: "", facebookToken.token)
                    // A missing Facebook email becomes an empty string rather than failing the
                    // chain.
                    profileRepository.signInWithFacebookData(facebookSignInData!!)
                }
                .observeOn(schedulers.ui())
                .subscribe(
                    { statusCode ->
                        if (statusCode == HttpURLConnection.HTTP_OK) {
                            // Status 200 means the user is signed in. Status 202 means a profile
                            // with this email exists but needs linking. Any other success code
                            // emits no event.
                            _trackSuccessfulFacebookSignInEvent.call()
                            _onSuccessfullySignedInEvent.call()
                        } else if (statusCode == HttpURLConnection.HTTP_ACCEPTED) {
                            _onFacebookProfileLinkRequestedEvent.value = facebookSignInData
                        }
                    },
                    { error ->
                        Timber.w(error, "Failed signing in to profile.")
                        // A 404 here starts registration from Facebook. Any other error emits a
                        // generic error.
                        handleFacebookSignInError(error, facebookSignInData)
                    }
                ))
        }
    }

    /**
     * Checks whether a profile exists for the email first. If one is found, it signs in directly.
     * Otherwise it asks the screen to start Google linking with the same email and token.
     */
    fun signInWithGoogleIfFound(email: String, googleToken: String) {
        compositeDisposable.add(profileRepository.getEmailStatus(email)
            .observeOn(schedulers.ui())
            .subscribe(
                { profileFound ->
                    val googleSignInData = GoogleSignInData(email, googleToken)
                    if (profileFound) {
                        signIntoProfileWithGoogleData(googleSignInData)
                    } else {
                        _onGoogleProfileLinkRequestedEvent.value = googleSignInData
                    }
                },
                { error ->
                    Timber.w(error, "Failed getting profile email status.")
                    _onGenericErrorEvent.call()
                }
            )
        )
    }

    /**
     * On an HTTP 404, it links the Google account with no password and then signs in again. On
     * that second success, isSigningUpWithGoogle is true, so a sign-up completion is tracked
     * instead of a sign-in completion.
     */
    private fun signIntoProfileWithGoogleData(googleSignInData: GoogleSignInData) {
        compositeDisposable.add(profileRepository.signInWithGoogleData(googleSignInData)
            .observeOn(schedulers.ui())
            .subscribe(
                {
                    if (isSigningUpWithGoogle) {
                        userProfileMetricsEvent.trackEventProfileSignUpCompleted(getUserProfileMetricsData())
                    } else {
                        userProfileMetricsEvent.trackEventProfileSignInCompleted(getUserProfileMetricsData())
                    }
                    _onSuccessfullySignedInEvent.call()
                    // Reset after the event so that a later sign-in without linking is reported as
                    // a plain sign-in.
                    isSigningUpWithGoogle = false
                },
                { error ->
                    Timber.w(error, "Failed signing in to profile.")
                    if (error is HttpException && error.code() == HttpURLConnection.HTTP_NOT_FOUND) {
                        this.linkProfileWithGoogle(googleSignInData.email, googleSignInData.token, null)
                    } else {
                        _onGenericErrorEvent.call()
                    }
                }
            )
        )
    }

    /**
     * The password is null when this is called from the 404 path in signIntoProfileWithGoogleData.
     * The screen can pass a password when the user links an existing profile. On success, it
     * records the link metric, marks the next sign-in as a sign-up and signs in with the same
     * email and token.
     */
    fun linkProfileWithGoogle(email: String, googleToken: String, password: String?) {
        compositeDisposable.add(profileRepository.linkGoogleAccount(email, googleToken, password)
            .observeOn(schedulers.ui())
            .subscribe(
                {
                    val googleSignInData = GoogleSignInData(email, googleToken)
                    userProfileMetricsEvent.trackEventProfileGoogleLinkCompleted(getUserProfileMetricsData())
                    isSigningUpWithGoogle = true
                    signIntoProfileWithGoogleData(googleSignInData)
                },
                { error ->
                    Timber.w(error, "Failed linking profile.")
                    _onGenericErrorEvent.call()
                }
            )
        )
    }

    /**
     * Uses the same error mapping as signIn: 401 means invalid credentials, anything else is a
     * generic error. Success reports the same tracking event as the email sign-in.
     */
    fun linkProfileWithFacebook(email: String, password: String, facebookToken: String) {
        compositeDisposable.add(profileRepository.linkProfileWithFacebook(email, password, facebookToken)
            .observeOn(schedulers.ui())
            .subscribe(
                { _trackSucessfulSignInEvent.call();_onSuccessfullySignedInEvent.call(); }
            ) { error ->
                if (error is HttpException && error.code() == 401) {
                    _onInvalidCredentialsErrorEvent.call()
                } else {
                    _onGenericErrorEvent.call()
                }
            }
        )
    }

    fun isFacebookSignInEnabled(): Boolean {
        return profileRepository.isProfileSignInThroughFacebookEnabled()
    }

    /**
     * Reads the status from the response body parsed by ProfileLoginResponse, not from the HTTP
     * code. A body status of 404 starts Facebook registration, but only when the Facebook data was
     * built. Otherwise, and for any non-HTTP error or any other status, a generic error is
     * emitted.
     */
    private fun handleFacebookSignInError(error: Throwable, facebookSignInData: FacebookSignInData?) {
        if (error is HttpException) {
            val response = ProfileLoginResponse.fromHttpException(error, jsonParser)
            if (response?.status() == HttpURLConnection.HTTP_NOT_FOUND) {
                // The data is null when the failure came from getFacebookData, before flatMap
                // assigned it, so there is nothing to register with.
                facebookSignInData?.let {
                    _onRegistrationFromFacebookRequestedEvent.value = it
                } ?: run {
                    _onGenericErrorEvent.call()
                }
            } else {
                _onGenericErrorEvent.call()
            }
        } else {
            _onGenericErrorEvent.call()
        }
    }

    /**
     * Includes "email" because signInWithFacebook rejects tokens where that permission was
     * declined.
     */
    fun getRequiredPermissionsToSignInWithFacebook(): List<String> {
        return listOf("public_profile", "email")
    }

    fun requestSignUp() {
        _onSignUpRequestedEvent.call()
    }

    override fun onCleared() {
        // clear disposes the pending subscriptions so that no callback posts to LiveData after the
        // ViewModel is gone. Unlike dispose, it leaves the container reusable.
        compositeDisposable.clear()
        super.onCleared()
    }

    /**
     * One factory per activity scope. It receives the same four dependencies that the ViewModel
     * needs and passes them through unchanged.
     */
    @ActivityScope
    @StabilityInferred(parameters = 0)
    class Factory @Inject constructor(
        private val profileRepository: ProfileRepository,
        private val schedulers: SchedulerProvider,
        private val jsonParser: JsonParser,
        private val userProfileMetricsEvent: UserProfileMetricsEvent
    ) : ViewModelProvider.NewInstanceFactory() {

        /**
         * Ignores modelClass and always builds a SignInViewModel. It must only be asked for that
         * class, or the unchecked cast fails at the caller.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return SignInViewModel(profileRepository, schedulers, jsonParser, userProfileMetricsEvent) as T
        }
    }
}
