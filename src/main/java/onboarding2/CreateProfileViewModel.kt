/*
 * Runs the sign-up request of the create profile screen and turns its result into one-shot UI
 * events. signUp subscribes to AuthService and observes the result on the UI scheduler. On success
 * it fires the disclaimer and profile loading events; on error it fires either an email conflict
 * or a general failure event. Subscriptions are held in one CompositeDisposable that onCleared
 * disposes. The nested Factory builds the view model with a legal disclaimer repository backed by
 * the config stream.
 */
package onboarding2

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.account.AuthService
import com.privoza.delta.common.scheduler.SchedulerProvider
import app.di5.Supplier
import com.privoza.delta.common.JsonConverter
import com.privoza.delta.commonuilib.disclaimerlinkspan.respository.ConfigLegalDisclaimerRepository
import com.privoza.delta.commonuilib.disclaimerlinkspan.respository.LegalDisclaimerRepository
import com.privoza.delta.profile.login.ProfileLoginResponse
import config.mapping.ConfigRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import java.net.HttpURLConnection
import com.privoza.delta.common.livedata.SingleLiveEvent
import retrofit2.HttpException

class CreateProfileViewModel(
    private val profileRepository: AuthService,
    private val legalDisclaimerRepository: LegalDisclaimerRepository,
    private val schedulers: SchedulerProvider,
    private val jsonParser: JsonConverter,
    private val foxRecaptcha: Supplier<*>
) : ViewModel() {

    /**
     * The public LiveData properties are getters over the private events declared below, so they
     * read those fields at call time rather than during construction, when the fields would still
     * be unset.
     */
    val profileLoading: LiveData<Unit>
        get() = profileLoadingEvents
    val helpLinks
        get() = legalDisclaimerRepository.helpLinks
    val disclaimerLoading: LiveData<Unit>
        get() = disclaimerLoadingEvents

    val signUpFailure: LiveData<Unit>
        get() = signUpFailureEvents
    val emailConflict: LiveData<Unit>
        get() = emailConflictEvents

    private val profileLoadingEvents = SingleLiveEvent<Unit>()
    private val disclaimerLoadingEvents = SingleLiveEvent<Unit>()
    private val signUpFailureEvents = SingleLiveEvent<Unit>()
    private val emailConflictEvents = SingleLiveEvent<Unit>()
    private val signUpSuccess = SingleLiveEvent<Unit>()

    private val disposables = CompositeDisposable()

    fun isProfileAvailable(): Boolean {
        return profileRepository.isGuest
    }

    fun isLoggedIn(): Boolean { return profileRepository.isSignedIn }

    fun clearSignUpSuccess() {
        signUpSuccess.call()
    }

    fun signUp(email: String, password: String, firstName: String, lastName: String, recaptcha: String?) {

        // Adding the subscription to disposables lets onCleared cancel it, so no event fires after
        // the view model is cleared.
        disposables.add(
            profileRepository.signUpWithDefaults(email, password, firstName, lastName, recaptcha)
                .observeOn(schedulers.ui())
                .subscribe(Action {
                    disclaimerLoadingEvents.call()
                    profileLoadingEvents.call()
                }, { throwable ->
                    if (throwable is HttpException) {
                        // Only an HTTP 409 conflict in the parsed error body maps to
                        // emailConflict. A different status code, an unparseable body, a missing
                        // code or a non-HTTP error all fire signUpFailure.
                        val errorDto = ProfileLoginResponse.fromHttpException(throwable, jsonParser)
                        errorDto?.statusCode?.let { code ->
                            when (code) {
                                HttpURLConnection.HTTP_CONFLICT -> emailConflictEvents.call()
                                else -> signUpFailureEvents.call()
                            }
                        } ?: signUpFailureEvents.call()
                    } else {
                        signUpFailureEvents.call()
                    }
                })
        )
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    class Factory(
        private val profileRepository: AuthService,
        private val dcgConfigRepository: ConfigRepository,
        private val schedulers: SchedulerProvider,
        private val jsonParser: JsonConverter,
        private val foxRecaptcha: Supplier<*>
    ) : ViewModelProvider.NewInstanceFactory() {

        /**
         * Each create call builds a new ConfigLegalDisclaimerRepository over the config
         * repository's configSingle; the other dependencies are passed through as given.
         */
        override fun <T : ViewModel?> create(modelClass: Class<T>): T = CreateProfileViewModel(
            profileRepository = profileRepository,
            legalDisclaimerRepository = ConfigLegalDisclaimerRepository(dcgConfigRepository.configSingle),
            schedulers = schedulers,
            jsonParser = jsonParser,
            foxRecaptcha = foxRecaptcha
        ) as T
    }
}
