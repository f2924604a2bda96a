/*
 * Runs the sign-up flow and reports each outcome to the screen as one-shot LiveData events. The
 * two signUp overloads subscribe to ProfileRepository sign-up calls and observe results on the UI
 * scheduler. They fire a tracking event and then a success event on success, or sort failures into
 * an email-taken event or a generic-error event. Every subscription goes into one
 * CompositeDisposable, which is cleared in onCleared. The nested Factory builds the ViewModel and
 * wraps the config from DcgConfigRepository in a ConfigLegalDisclaimerRepository.
 */
package com.privoza.delta.auth

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.common.JsonParser
import com.privoza.delta.common.inject.ActivityScope
import com.privoza.delta.common.livedata.SingleLiveEvent
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.commonuilib.disclaimerlinkspan.respository.ConfigLegalDisclaimerRepository
import com.privoza.delta.commonuilib.disclaimerlinkspan.respository.LegalDisclaimerRepository
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.privoza.delta.datamanager.repository.profile.ProfileRepository
import com.privoza.delta.profile.login.ProfileLoginResponse
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import retrofit2.HttpException

/**
 * HTTP status that the email/password sign-up treats as "email already registered".
 */
private const val CONFLICT_409 = 409

@StabilityInferred(parameters = 0)
class SignUpViewModel(
    private val profileRepository: ProfileRepository,
    private val legalDisclaimerRepository: LegalDisclaimerRepository,
    private val schedulers: SchedulerProvider,
    private val jsonParser: JsonParser,
) : ViewModel() {

    /**
     * Success and tracking events are separate streams, so navigation and analytics observers can
     * each consume their own one-shot event.
     */
    private val _onSuccessfullySignedUpEvent = SingleLiveEvent<Any>()
    val onSuccessfullySignedUpEvent: LiveData<Any>
        get() = _onSuccessfullySignedUpEvent

    private val _trackSuccessfulSignUpEvent = SingleLiveEvent<Any>()
    val trackSuccessfulSignUpEvent: LiveData<Any>
        get() = _trackSuccessfulSignUpEvent

    /**
     * Holds both sign-up subscriptions so onCleared can drop them together.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Payload is Any: the email/password path fires it bare, while the token path sets the HTTP
     * status code as its value.
     */
    private val _onGenericErrorEvent = SingleLiveEvent<Any>()
    val onGenericErrorEvent: LiveData<Any>
        get() = _onGenericErrorEvent

    private val _emailAlreadyExistsEvent = SingleLiveEvent<Any>()
    val emailAlreadyExistsEvent: LiveData<Any>
        get() = _emailAlreadyExistsEvent

    /**
     * Email/password sign-up; the only path that can emit emailAlreadyExistsEvent.
     */
    fun signUp(
        email: String,
        password: String,
        firstName: String,
        lastName: String,
        migrateFavoritesAndBookmarks: String?,
    ) {
        // Results are moved to the UI scheduler before subscribe, because the callbacks set
        // LiveData values.
        compositeDisposable.add(
            profileRepository.signUp(email, password, firstName, lastName, migrateFavoritesAndBookmarks)
                .observeOn(schedulers.ui())
                .subscribe({
                    // Tracking fires before the success event, so analytics is posted before the
                    // success observers run.
                    _trackSuccessfulSignUpEvent.call()
                    _onSuccessfullySignedUpEvent.call()
                }, { error ->
                    if (error is HttpException) {
                        // Parses the error body; a null result (no usable body) falls through to
                        // the generic error.
                        val response = ProfileLoginResponse.fromHttpException(error, jsonParser)
                        // Example: an HTTP 409 whose body parses with status 409 gives
                        // emailAlreadyExistsEvent, while a 500 or an unparsable 409 body gives
                        // onGenericErrorEvent.
                        if (response != null && response.status() == CONFLICT_409) {
                            _emailAlreadyExistsEvent.call()
                        } else {
                            _onGenericErrorEvent.call()
                        }
                    } else {
                        _onGenericErrorEvent.call()
                    }
                })
        )
    }

    /**
     * Token-based sign-up; unlike the overload above, it never checks for a conflict.
     */
    fun signUp(
        email: String,
        password: String,
        facebookToken: String,
        migrateFavoritesAndBookmarks: String?,
    ) {
        compositeDisposable.add(
            profileRepository.signUp(email, password, facebookToken, migrateFavoritesAndBookmarks)
                .observeOn(schedulers.ui())
                .subscribe({
                    _trackSuccessfulSignUpEvent.call()
                    _onSuccessfullySignedUpEvent.call()
                }, { error ->
                    if (error is HttpException) {
                        // Observers receive the status code, for example 409 or 500, as the event
                        // value instead of a bare call.
                        _onGenericErrorEvent.value = error.code().toInt()
                    } else {
                        _onGenericErrorEvent.call()
                    }
                })
        )
    }

    private val _onSignInRequestedEvent = SingleLiveEvent<Any>()
    val onSignInRequestedEvent: LiveData<Any>
        get() = _onSignInRequestedEvent

    /**
     * Lets the screen ask, through onSignInRequestedEvent, for a switch to sign-in.
     */
    fun requestSignIn() {
        _onSignInRequestedEvent.call()
    }

    /**
     * Read from the repository on each access, not cached, so it reflects the current setting.
     */
    val isSignUpFormDisabled: Boolean
        get() = profileRepository.isSignUpFormDisabled()

    val isFacebookSignInEnabled: Boolean
        get() = profileRepository.isProfileSignInThroughFacebookEnabled()

    /**
     * Each access returns a new Single from the repository, and nothing is fetched until a caller
     * subscribes.
     */
    val termsOfUseAndPrivacyPolicyUrls: Single<List<String>>
        get() = legalDisclaimerRepository.getHelpLinks()

    override fun onCleared() {
        // Clearing disposes pending sign-up calls, so no callback posts events after the ViewModel
        // is gone.
        compositeDisposable.clear()
        super.onCleared()
    }

    /**
     * modelClass is not consulted; the unchecked cast holds only when SignUpViewModel is
     * requested, as SignInSignUpModule does.
     */
    @ActivityScope
    @StabilityInferred(parameters = 0)
    class Factory @Inject constructor(
        private val profileRepository: ProfileRepository,
        private val dcgConfigRepository: DcgConfigRepository,
        private val schedulers: SchedulerProvider,
        private val jsonParser: JsonParser,
    ) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return SignUpViewModel(
                profileRepository,
                ConfigLegalDisclaimerRepository(dcgConfigRepository.config),
                schedulers,
                jsonParser
            ) as T
        }
    }
}
