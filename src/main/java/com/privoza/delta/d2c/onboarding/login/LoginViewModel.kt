/*
 * Backs a login screen: two behavior subjects take the typed email and password, and observables
 * derived from them tell the UI whether each field is filled and whether the pair passes the
 * format check. login and requestPasswordReset run repository calls on the io scheduler, observe
 * on the ui scheduler, and turn results and HTTP errors into LiveData states with text from
 * StringProvider. loadDalvoLioStatus starts one subscription to the repository's status stream on
 * its first call and caches the LiveData. Every subscription made here goes into one
 * CompositeDisposable, which onCleared clears before tearing down the repository.
 */
package com.privoza.delta.d2c.onboarding.login

import androidx.core.util.PatternsCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.auth.EmailValidatingViewModel
import com.privoza.delta.common.StringProvider
import com.privoza.delta.configuration.models.DalvoLioStatus
import app.content2.ActivationResult
import app.content2.ActivationResult.ActivationDone
import app.content2.ActivationResult.Error as ActivationError
import app.content2.ActivationResult.ActivationIdle
import com.privoza.delta.datamanager.D2CScreenRepository
import com.privoza.delta.datamanager.ProfileLoginStatus
import com.privoza.delta.common.livedata.SingleLiveEvent
import logging.Logger
import io.reactivex.Observable
import app.resources9.StringIds
import retrofit2.HttpException
import com.privoza.delta.common.scheduler.SchedulerProvider

class LoginViewModel(
    private val d2cScreenRepository: D2CScreenRepository,
    private val scheduler: SchedulerProvider,
    private val stringProvider: StringProvider,
) : EmailValidatingViewModel() {

    /**
     * Ignores modelClass and always builds a LoginViewModel from the same three dependencies, so
     * the unchecked cast assumes the caller asked for that class.
     */
    class Factory(
        private val d2cScreenRepository: D2CScreenRepository,
        private val scheduler: SchedulerProvider,
        private val stringProvider: StringProvider,
    ) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return LoginViewModel(
                d2cScreenRepository,
                scheduler,
                stringProvider
            ) as T
        }
    }

    private val disposables = io.reactivex.disposables.CompositeDisposable()
    private val _passwordResetEvents = MutableLiveData<ActivationResult>()
    /**
     * Receives Loading at the start of each login, then either the repository's status or an
     * Error.
     */
    private val _profileLoginStatus = SingleLiveEvent<ProfileLoginStatus>()

    /**
     * Being BehaviorSubjects, both keep the latest text, so a later subscriber such as
     * combineLatest in observeFormValid gets the current value at once.
     */
    val emailSubject = io.reactivex.subjects.BehaviorSubject.create<String>()
    val passwordSubject = io.reactivex.subjects.BehaviorSubject.create<String>()

    val profileLoginStatus: LiveData<ProfileLoginStatus>
        get() = _profileLoginStatus

    val passwordResetEvents: LiveData<ActivationResult>
        get() = _passwordResetEvents

    fun observeEmailNotEmpty() = emailSubject.map { email ->
        email.isNotEmpty()
    }

    private fun isValidCredentials(email: CharSequence, pass: CharSequence): Boolean {
        val isEmailValid = !email.isNullOrEmpty() && PatternsCompat.EMAIL_ADDRESS.matcher(email).matches()
        val isPassValid = pass.isNotEmpty() && pass.length >= 6
        return isEmailValid && isPassValid
    }

    /**
     * combineLatest emits nothing until both subjects have a value, then re-checks the pair
     * whenever either one changes.
     */
    fun observeFormValid(): Observable<Boolean> {
        return Observable.combineLatest(emailSubject, passwordSubject,
            { email: String, password: String ->
                isValidCredentials(email, password)
            }
        )
    }

    fun observePasswordNotEmpty() = passwordSubject.map { password ->
        password.isNotEmpty()
    }

    /**
     * Uses the same six-character minimum as isValidCredentials, so this field check and the
     * whole-form check agree.
     */
    fun observePasswordLengthValid() = passwordSubject.map { password ->
        password.isNotEmpty() && password.length >= 6
    }

    fun login(email: String, password: String) {
        // Loading is posted on subscribe so the UI shows progress during each attempt. Results
        // are delivered on the main thread.
        disposables.add(
            d2cScreenRepository.loginUser(email, password)
                .subscribeOn(scheduler.io())
                .observeOn(scheduler.ui())
                .doOnSubscribe { _profileLoginStatus.setValue(ProfileLoginStatus.Loading) }
                .subscribe({
                    _profileLoginStatus.setValue(it)
                }, { e ->
                    Logger.error(e, "loginUser failed")

                    // Errors that are not HTTP errors carry no message, so the screen shows its
                    // generic error text for them.
                    if (e is HttpException) {
                        val genericError =
                            stringProvider.getString(StringIds.signinProfileException_initRegistrationError)
                        when (e.code()) {
                            // 401 means wrong credentials and shows the incorrect-password text;
                            // every other HTTP code shows the generic registration error.
                            401 -> {
                                val errorMessage =
                                    stringProvider.getString(StringIds.iap_passwordEntry_incorrectPassword)
                                _profileLoginStatus.setValue(ProfileLoginStatus.Error(e, errorMessage))
                            }

                            else -> {
                                _profileLoginStatus.setValue(ProfileLoginStatus.Error(e, genericError))
                            }
                        }
                    } else {
                        _profileLoginStatus.setValue(ProfileLoginStatus.Error(e))
                    }
                })
        )
    }

    /**
     * doOnSubscribe sets ActivationIdle before each request, so an earlier Done or Error is
     * replaced while the new request runs.
     */
    fun requestPasswordReset(email: String) {
        disposables.add(
            d2cScreenRepository.resetPassword(email)
                .subscribeOn(scheduler.io())
                .observeOn(scheduler.ui())
                .doOnSubscribe { _passwordResetEvents.setValue(ActivationIdle) }
                .subscribe({ result ->
                    if (result) {
                        _passwordResetEvents.setValue(ActivationDone)
                    } else {
                        _passwordResetEvents.setValue(ActivationError(stringProvider.getString(StringIds.msg_error_generic)))
                    }
                }, { e ->

                    val message = if (e is HttpException && e.code() == 404) {
                        stringProvider.getString(StringIds.iap_passwordResetEmailNotFoundMessage)
                    } else {
                        stringProvider.getString(StringIds.msg_error_generic)
                    }
                    _passwordResetEvents.setValue(ActivationError(message))
                })
        )
    }

    /**
     * Created on the first call to loadDalvoLioStatus and kept for the rest of the view model's
     * life.
     */
    private lateinit var dalvoLioStatusLiveData: MutableLiveData<DalvoLioStatus>

    /**
     * Subscribes only on the first call, and later calls return the same LiveData, so repeated
     * calls do not stack subscriptions; no subscribeOn is applied here, only observeOn.
     */
    fun loadDalvoLioStatus(): MutableLiveData<DalvoLioStatus> {
        if (!::dalvoLioStatusLiveData.isInitialized) {
            dalvoLioStatusLiveData = MutableLiveData<DalvoLioStatus>()
            val dalvoLioStatusObservable =
                d2cScreenRepository.getDalvoLio().observeOn(scheduler.ui())

            disposables.add(
                dalvoLioStatusObservable.subscribe({ dalvoLio ->
                    dalvoLioStatusLiveData.setValue(dalvoLio)
                }, { t ->
                    Logger.error(t, "Error getting IAP config")
                    // Turns the failure into a DalvoLioStatus.Error value, so observers see it as
                    // a state of the screen.
                    dalvoLioStatusLiveData.setValue(DalvoLioStatus.Error(t))
                })
            )
        }
        return dalvoLioStatusLiveData
    }

    override fun onCleared() {
        // Clearing first disposes any pending login, reset and status subscriptions so they cannot
        // set LiveData afterwards; tearDown runs only once nothing here is still subscribed.
        disposables.clear()
        d2cScreenRepository.tearDown()
        super.onCleared()
    }
}
