/*
 * Drives the email login and sign-up screens and reports their outcomes through two LiveData
 * streams. login runs the repository's login stream and forwards only error and loading results.
 * An HTTP 401, whether it arrives as a result or as a stream error, is turned into the localized
 * incorrect-password message. signUp first gets an assessment token from the recaptcha supplier,
 * then registers and reports pending, result or error on registerStatus. Clearing the view model
 * disposes the subscriptions and clears the repository.
 */
package app.auth

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.content2.D2CScreenRepository
import app.content2.LoginState
import app.content2.ProfileLoginResult
import com.privoza.delta.common.scheduler.SchedulerProvider
import app.di5.Supplier
import app.resources9.StringIds
import com.privoza.delta.common.StringProvider
import com.privoza.delta.recaptcha.FoxRecaptcha
import io.reactivex.disposables.CompositeDisposable
import qz0.d
import retrofit2.HttpException

class SignUpViewModel(
    private val repository: D2CScreenRepository,
    private val stringProvider: StringProvider,
    private val scheduler: SchedulerProvider,
    private val foxRecaptcha: Supplier<FoxRecaptcha>
) : ViewModel() {

    private val disposables = CompositeDisposable()
    private val registerStatus = MutableLiveData<ProfileLoginResult>()
    private val loginStatus = MutableLiveData<LoginState>()

    fun getLoginStatus(): LiveData<LoginState> = loginStatus

    fun getRegisterStatus(): LiveData<ProfileLoginResult> = registerStatus

    /**
     * The length check alone decides the result: "abc12" has 5 characters and fails, while
     * "abc123" passes.
     */
    fun isValidPassword(input: CharSequence) = input.isNotEmpty() && input.length >= 6

    /**
     * The work runs on io and results arrive on ui. Subscribing resets the status to Idle.
     */
    fun login(email: String, password: String) {
        disposables.add(
            repository.login(
                email,
                password
            ).subscribeOn(scheduler.io())
                .observeOn(scheduler.ui())
                .doOnSubscribe { loginStatus.value = LoginState.Idle }
                .subscribe({ loginResult ->
                    when (loginResult){
                        is LoginState.GenericError -> {
                            val error = loginResult.getError()
                            // A 401 error has already been published with the incorrect-password
                            // text, so the original result is posted only for other errors.
                            if (!handleHttpUnauthorized(error)){
                                loginStatus.value = loginResult
                            }

                        }
                        is LoginState.Loading -> { loginStatus.value = loginResult }
                        else -> {}
                    }
                }, { error ->
                    if (!handleHttpUnauthorized(error)) {
                        // A stream error with no message is reported with an empty string.
                        loginStatus.value = LoginState.GenericError(error, error.message ?: "")
                    }
                })
        )
    }

    fun signUp(
        email: String,
        password: String,
        firstName: String,
        lastName: String,
        tosOptin: Boolean,
        coppa: String?
    ) {
        // Pending is shown before the token request, so the screen reflects the wait for recaptcha
        // too.
        viewModelScope.d {
            setRegisterStatus(ProfileLoginResult.LoginPending)

            // Any exception from the supplier, onSignUp or getOrThrow ends sign-up here with a
            // LoginError of code 0 and empty strings, and register is never called.
            val assessmentToken = try {
                foxRecaptcha.get().onSignUp().getOrThrow()
            } catch (e: Exception) {
                setRegisterStatus(ProfileLoginResult.LoginError(0, "", "", e))
                return@d
            }

            // Pending is set again on subscribe. A stream error becomes a LoginError with code 0
            // that carries the throwable.
            disposables.add(
                repository.register(email, password, firstName, lastName, tosOptin, assessmentToken, coppa).subscribeOn(scheduler.io())
                    .observeOn(scheduler.ui())
                    .doOnSubscribe { setRegisterStatus(ProfileLoginResult.LoginPending) }
                    .subscribe(
                        { setRegisterStatus(it) },
                        { setRegisterStatus(ProfileLoginResult.LoginError(0, error = it)) }
                    )
            )
        }
    }

    /**
     * Pending login and register streams are disposed before the repository is cleared, and only
     * then is the base class cleanup called.
     */
    override fun onCleared() {
        disposables.clear()
        repository.clear()
        super.onCleared()
    }

    /**
     * Returns true only for an HttpException with code 401. A 403, for example, returns false and
     * leaves the caller to post its own error.
     */
    private fun handleHttpUnauthorized(error: Throwable): Boolean {
        if (error is HttpException && error.code() == 401) {
            val errorMsg = stringProvider.getString(StringIds.iap_passwordEntry_incorrectPassword)
            loginStatus.value = LoginState.GenericError(error, errorMsg)
            return true
        }
        return false
    }

    /**
     * Sets the value synchronously through value, not postValue.
     */
    private fun setRegisterStatus(result: ProfileLoginResult) {
        registerStatus.value = result
    }

    /**
     * Returns a new SignUpViewModel whatever modelClass is asked for, so the cast is unchecked.
     */
    class SignUpViewModelFactory(
        private val repository: D2CScreenRepository,
        private val stringProvider: StringProvider,
        private val scheduler: SchedulerProvider,
        private val foxRecaptcha: Supplier<FoxRecaptcha>
    ) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return SignUpViewModel(repository, stringProvider, scheduler, foxRecaptcha) as T
        }
    }
}
