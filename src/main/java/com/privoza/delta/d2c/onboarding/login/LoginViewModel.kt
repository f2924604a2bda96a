package com.privoza.delta.d2c.onboarding.login

import androidx.core.util.PatternsCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.auth.EmailValidatingViewModel
import com.privoza.delta.common.JsonConverter
import com.privoza.delta.common.StringProvider
import com.privoza.delta.commonuilib.formatter.DateFormatter
import com.privoza.delta.configuration.models.DalvoLioStatus
import app.content2.ActivationResult
import app.content2.ActivationResult.ActivationDone
import app.content2.ActivationResult.ActivationError
import app.content2.ActivationResult.ActivationIdle
import app.content2.D2CScreenRepository
import app.content2.LoginState
import devicefamily.GetDeviceFamilyNameUseCase
import devices.DeviceLimitReachedItem
import devices.DeviceLimitReachedResponse
import kotlinx.coroutines.launch
import com.privoza.delta.common.livedata.SingleLiveEvent
import logging.Logger
import io.reactivex.Observable
import app.resources9.StringIds
import results.Result
import retrofit2.HttpException
import com.privoza.delta.common.scheduler.SchedulerProvider

class LoginViewModel(
    private val d2cScreenRepository: D2CScreenRepository,
    private val scheduler: SchedulerProvider,
    private val stringProvider: StringProvider,
    private val parser: JsonConverter,
    private val dateFormatter: DateFormatter,
    private val getDeviceFamilyNameUseCase: GetDeviceFamilyNameUseCase,
) : EmailValidatingViewModel() {

    /**
     * Fills deviceFamilyMapping in the background. Until it succeeds, and for good if it fails,
     * the map stays empty and device names in a 409 response come out blank.
     */
    init {
        viewModelScope.launch {
            when (val result = getDeviceFamilyNameUseCase.execute(Unit)) {
                is Result.Success -> {
                    val data = result.data.deviceFamilyMapping
                    // A null mapping is stored as an empty map so lookups never see null.
                    deviceFamilyMapping = data ?: emptyMap()
                }

                is Result.Failure -> {
                    Logger.error(result.exception, "Error getting Device Family config")
                }
            }
        }
    }

    class LoginViewModelFactory(
        private val d2cScreenRepository: D2CScreenRepository,
        private val scheduler: SchedulerProvider,
        private val stringProvider: StringProvider,
        private val parser: JsonConverter,
        private val dateFormatter: DateFormatter,
        private val getDeviceFamilyNameUseCase: GetDeviceFamilyNameUseCase,
    ) : ViewModelProvider.NewInstanceFactory() {
        /**
         * Always builds a LoginViewModel whatever modelClass asks for, which is why the cast is
         * unchecked.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return LoginViewModel(
                d2cScreenRepository,
                scheduler,
                stringProvider,
                parser,
                dateFormatter,
                getDeviceFamilyNameUseCase
            ) as T
        }
    }

    private val disposables = io.reactivex.disposables.CompositeDisposable()
    private val _passwordResetEvents = MutableLiveData<ActivationResult>()
    private val _loginEvents = SingleLiveEvent<LoginState>()

    // Keeps the generic element type of the error body list for the parser.
    private class DeviceFamilyErrorListType : com.google.gson.reflect.TypeToken<List<DeviceLimitReachedResponse>>()

    val emailSubject = io.reactivex.subjects.BehaviorSubject.create<String>()
    val passwordSubject = io.reactivex.subjects.BehaviorSubject.create<String>()

    val loginEvents: LiveData<LoginState>
        get() = _loginEvents

    val passwordResetEvents: LiveData<ActivationResult>
        get() = _passwordResetEvents

    fun observeEmailNotEmpty() = emailSubject.map { email ->
        email.isNotEmpty()
    }

    /**
     * Email must match the platform email pattern and the password must be at least 6 characters.
     * The isNotEmpty check adds nothing, since length 6 already implies it.
     */
    private fun isValidCredentials(email: CharSequence, pass: CharSequence): Boolean {
        val isEmailValid = !email.isNullOrEmpty() && PatternsCompat.EMAIL_ADDRESS.matcher(email).matches()
        val isPassValid = pass.isNotEmpty() && pass.length >= 6
        return isEmailValid && isPassValid
    }

    /**
     * Emits only once both subjects have emitted at least once, then again on every change to
     * either one.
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
     * Uses the same 6-character minimum as isValidCredentials; keep the two in step.
     */
    fun observePasswordLengthValid() = passwordSubject.map { password ->
        password.isNotEmpty() && password.length >= 6
    }

    private var deviceFamilyMapping: Map<String, String> = emptyMap()

    private fun parseDeviceFamilyErrors(e: HttpException): List<DeviceLimitReachedItem> {
        val errors = parser.deserialize<List<DeviceLimitReachedResponse>>(
            e.response()?.errorBody()?.string(),
            DeviceFamilyErrorListType().type
        )
        return errors?.map {
            // Every missing field becomes an empty string, and a device with no entry in
            // deviceFamilyMapping gets an empty name. A missing lastModified formats as timestamp
            // 0.
            DeviceLimitReachedItem(
                deviceName = deviceFamilyMapping[it.device ?: ""] ?: "",
                timestamp = dateFormatter.formatSimpleDateFormat(it.lastModified ?: 0L) ?: "",
                sessionId = it.sid ?: "",
                platform = it.platform ?: "",
            )
        } ?: emptyList()
    }

    fun login(email: String, password: String) {
        // Idle is posted on subscribe so the UI resets before each attempt. Results are delivered
        // on the main thread.
        disposables.add(
            d2cScreenRepository.login(email, password)
                .subscribeOn(scheduler.io())
                .observeOn(scheduler.ui())
                .doOnSubscribe { _loginEvents.setValue(LoginState.Idle) }
                .subscribe({
                    _loginEvents.setValue(it)
                }, { e ->
                    Logger.error(e, "loginUser failed")

                    // Errors that are not HTTP errors are only logged, so loginEvents gets no new
                    // state and stays at Idle.
                    if (e is HttpException) {
                        val genericError =
                            stringProvider.getString(StringIds.signinProfileException_initRegistrationError)
                        when (e.code()) {
                            // 401 means wrong credentials and shows the incorrect-password text;
                            // every other HTTP code except 409 shows the generic registration
                            // error.
                            401 -> {
                                val errorMessage =
                                    stringProvider.getString(StringIds.iap_passwordEntry_incorrectPassword)
                                _loginEvents.setValue(LoginState.GenericError(e, errorMessage))
                            }

                            // The error body lists the devices that count toward the limit.
                            409 -> {
                                try {
                                    val errors = parseDeviceFamilyErrors(e)
                                    if (errors.isNotEmpty()) {
                                        // Email and password are taken from the subjects' current
                                        // values, not from the login arguments. An unset subject
                                        // renders as the text "null".
                                        _loginEvents.setValue(
                                            LoginState.DeviceLimitReached(
                                                email = "${emailSubject.value}",
                                                password = "${passwordSubject.value}",
                                                errors = errors,
                                            )
                                        )
                                    } else {
                                        Logger.warn("Unable to get device limit reached list")
                                        _loginEvents.setValue(LoginState.GenericError(e, genericError))
                                    }
                                } catch (ex: Exception) {
                                    Logger.error(ex, "Unable to get device limit reached error response")
                                    _loginEvents.setValue(LoginState.GenericError(e, genericError))
                                }
                            }

                            else -> {
                                _loginEvents.setValue(LoginState.GenericError(e, genericError))
                            }
                        }
                    }
                })
        )
    }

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

    private lateinit var dalvoLioStatusLiveData: MutableLiveData<DalvoLioStatus>

    /**
     * Subscribes only on the first call. Later calls return the same LiveData, so the config is
     * fetched once for the life of this view model.
     */
    fun loadDalvoLioStatus(): MutableLiveData<DalvoLioStatus> {
        if (!::dalvoLioStatusLiveData.isInitialized) {
            dalvoLioStatusLiveData = MutableLiveData<DalvoLioStatus>()
            val dalvoLioStatusObservable =
                d2cScreenRepository.dalvoLioStatus().observeOn(scheduler.ui())

            disposables.add(
                dalvoLioStatusObservable.subscribe({ dalvoLio ->
                    dalvoLioStatusLiveData.setValue(dalvoLio)
                }, { t ->
                    Logger.error(t, "Error getting IAP config")
                    // Failures are posted as an Error status rather than leaving the LiveData
                    // empty.
                    dalvoLioStatusLiveData.setValue(DalvoLioStatus.Error(t))
                })
            )
        }
        return dalvoLioStatusLiveData
    }

    /**
     * Subscriptions are disposed before the repository is closed, so no callback runs against a
     * closed repository.
     */
    override fun onCleared() {
        disposables.clear()
        d2cScreenRepository.close()
        super.onCleared()
    }
}
