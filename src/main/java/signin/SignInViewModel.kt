/*
 * Drives a sign-in screen. It holds the email and password field state, a loading flag and an
 * auth-state flow that the UI observes, and runs login through a captcha step and then a sign-in
 * use case. On creation it loads a device-family name mapping and warms the provider cache. That
 * mapping later labels the devices returned when the server rejects a login with 409. The tracking
 * and session methods each launch on the default dispatcher and forward to the page-tracking
 * object.
 */
package signin

import analytics.SignInPageTracking
import android.app.Application
import android.content.Intent
import android.content.Intent.ACTION_VIEW
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import auth.mvpd.AuthState
import auth.toAuthState
import auth.toDeviceItems
import campaign.AnalyticsTracker
import com.privoza.delta.application.coroutine.CoroutineDispatchers
import com.privoza.delta.common.JsonConverter
import com.privoza.delta.commonuilib.formatter.DateFormatter
import com.privoza.delta.recaptcha.FoxRecaptcha
import devices.DeviceLimitReachedResponse
import domain.CoroutineUseCase
import app.env.Environment2
import errors.ErrorCatalog
import errors.SubscriptionRequiredError
import form.EmailFieldState
import form.LoadingState
import form.PasswordFieldState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import logging.AppLogger
import app.metrics.PageSource
import dagger.Lazy
import com.privoza.delta.entity.Data as Result
import retrofit2.HttpException
import app.subscription.DeviceLimitReachedItem
import app.subscription.SignInState
import usecase.GetDeviceFamilyNameUseCase
import usecase.LoginRequest
import usecase.UseCase

public class SignInViewModel(
    private val parser: JsonConverter,
    private val dateFormatter: DateFormatter,
    private val getSignInProfileUseCase: Lazy<UseCase<LoginRequest, Flow<Result<SignInState>>>>,
    private val getMvpdProvidersCacheUseCase: Lazy<CoroutineUseCase<Unit, *>>,
    private val signInPageTracking: Lazy<SignInPageTracking>,
    private val dispatcher: Lazy<CoroutineDispatchers>,
    private val foxRecaptcha: Lazy<FoxRecaptcha>,
    private val context: Application,
    private val getDeviceFamilyNameUseCase: GetDeviceFamilyNameUseCase,
    private val buildFlavor: Environment2,
    private val campaignEventTracker: AnalyticsTracker,
) : ViewModel() {

    /**
     * Starts as a plain Job that never runs, so the first cancel in login does nothing. After that
     * it holds the coroutine collecting the current sign-in flow.
     */
    private var job: Job = Job()

    private val _loadingState: MutableStateFlow<LoadingState> =
        MutableStateFlow(LoadingState.Idle)
    public val loadingFlow: StateFlow<LoadingState> = _loadingState.asStateFlow()
    public val emailField: MutableState<EmailFieldState> =
        mutableStateOf(EmailFieldState())
    public val passwordField: MutableState<PasswordFieldState> =
        mutableStateOf(PasswordFieldState())
    /**
     * Stays empty until fetchDeviceFamilyMapping succeeds. If that fetch fails or a 409 is parsed
     * first, device names come out as empty strings.
     */
    private var deviceFamilyMapping: Map<String, String> = mapOf()
    /**
     * The setter is private, so only this class moves the state, for example to DeviceLimitReached
     * or Error.
     */
    public var loginState: MutableStateFlow<AuthState> = MutableStateFlow(AuthState.Idle)
        private set

    init {
        // Both calls run in sequence in one coroutine. A Failure from the mapping fetch is only
        // logged, so the cache call still runs afterwards.
        viewModelScope.launch {
            fetchDeviceFamilyMapping()
            getMvpdProvidersCacheUseCase.get().execute(Unit)
        }
    }

    private suspend fun fetchDeviceFamilyMapping() {
        when (val response = getDeviceFamilyNameUseCase.execute(Unit)) {
            is Result.Failure -> {
                AppLogger.error(response.exception, "Error getting Device Family config")
            }

            is Result.Success -> {
                // A null mapping in a successful response is stored as an empty map.
                deviceFamilyMapping = response.data.deviceFamilyMapping ?: mapOf()
            }
        }
    }

    /**
     * Two cases fall back to AuthState.Error holding the original HttpException rather than the
     * parse failure: an empty parsed list and an exception while parsing. DeviceLimitReached
     * carries the current field texts along with the device items.
     */
    private fun handleDeviceLimitError(e: HttpException) {
        try {
            val deviceLimitReachedList = parseDeviceLimitResponse(e)
            if (deviceLimitReachedList.isNotEmpty()) {
                loginState.value = AuthState.DeviceLimitReached(
                    emailField.value.text(),
                    passwordField.value.text(),
                    deviceLimitReachedList.toDeviceItems()
                )
            } else {
                AppLogger.warning("Unable to get device limit reached list")
                loginState.value = AuthState.Error(e)
            }
        } catch (deviceLimitError: Exception) {
            AppLogger.error(deviceLimitError, "Unable to get device limit reached error response")
            loginState.value = AuthState.Error(e)
        }
    }

    /**
     * Any status other than 409, and any throwable that is not an HttpException, becomes a plain
     * AuthState.Error.
     */
    private fun handleLoginError(throwable: Throwable) {
        when {
            // 409 carries the list of devices when the device limit is reached
            throwable is HttpException && throwable.code() == 409 -> {
                handleDeviceLimitError(throwable)
            }

            else -> {
                loginState.value = AuthState.Error(throwable)
            }
        }
    }

    /**
     * Reads the error body as a JSON list. If the deserializer returns null, the result is an
     * empty list. For each entry, a device key missing from the mapping gives an empty name, and a
     * null lastModified is formatted as 0.
     */
    private fun parseDeviceLimitResponse(e: HttpException): List<DeviceLimitReachedItem> {
        // An OkHttp response body can be read only once, so this string is the single read of the
        // error payload.
        val errorResponse = e.response()?.errorBody()?.string()
        // The anonymous TypeToken subclass keeps the generic List element type that erasure would
        // otherwise drop.
        val listType = object : com.google.gson.reflect.TypeToken<List<DeviceLimitReachedResponse>>() {}.type
        val deserializedResponse: List<DeviceLimitReachedResponse>? =
            parser.deserialize(errorResponse, listType)
        return deserializedResponse?.map { response ->
            val deviceName = deviceFamilyMapping[response.device.orEmpty()].orEmpty()
            val lastSignIn =
                dateFormatter.formatSimpleDateFormat(response.lastModified ?: 0).orEmpty()
            DeviceLimitReachedItem(
                deviceName = deviceName,
                lastSignIn = lastSignIn,
                platform = response.platform.orEmpty(),
                id = response.sid.orEmpty()
            )
        } ?: emptyList()
    }

    /**
     * When the last error is a SubscriptionRequiredError, this opens the store's subscription
     * page. Any other state retries login with the current field texts.
     */
    public fun onLoginRetry() {
        when (loginState.value.asError()?.error) {
            is SubscriptionRequiredError -> openSubscriptionsPlayStore()
            else -> login(
                email = emailField.value.text(),
                password = passwordField.value.text(),
            )
        }
    }

    /**
     * The intent is started from the Application context, which is not an Activity. Android
     * requires FLAG_ACTIVITY_NEW_TASK in that case.
     */
    public fun openSubscriptionsPlayStore() {
        val intent = Intent(ACTION_VIEW).apply {
            flags = FLAG_ACTIVITY_NEW_TASK
            data =
                Uri.parse("https://play.google.com/store/account/subscriptions")
        }
        context.startActivity(intent)
    }

    public fun login(
        email: String,
        password: String,
    ) {
        viewModelScope.launch {
            _loadingState.value = LoadingState.Loading
            // STAGE builds skip the captcha call and send an empty token. Other builds call
            // onLogIn, and getOrThrow rethrows its failure into the catch below.
            val captchaToken: String = try {
                if (buildFlavor == Environment2.STAGE) {
                    ""
                } else {
                    foxRecaptcha.get().onLogIn().getOrThrow()
                }
            } catch (exception: Exception) {
                // Returning here happens before job is touched, so a previous login collection
                // keeps running.
                _loadingState.value = LoadingState.Idle
                loginState.value = AuthState.Error(ErrorCatalog.UNKNOWN)
                return@launch
            }
            // Cancelling first stops an earlier attempt's flow from writing loginState after the
            // new one starts.
            job.cancel()
            job = viewModelScope.launch {
                // Resetting to Idle clears any earlier error or device-limit state before the new
                // request is sent.
                loginState.emit(AuthState.Idle)
                getSignInProfileUseCase.get()
                    .execute(LoginRequest(email, password, captchaToken))
                    .catch { exception -> // catch is source exceptions only
                        AppLogger.error(exception, "LoginException + inside Catch")
                        // Upstream failures turn off loading and then go through handleLoginError,
                        // so a 409 becomes DeviceLimitReached.
                        _loadingState.value = LoadingState.Idle
                        handleLoginError(exception)
                    }
                    .collect { result ->
                        loginState.value = when (result) {
                            is Result.Success -> result.data.toAuthState()
                            is Result.Failure -> AuthState.Error(result.exception)
                        }
                        // Loading stays on while the use case emits results that map to Idle. For
                        // example, Idle then Success: the first emission keeps the spinner and the
                        // second clears it.
                        if (loginState.value !is AuthState.Idle) {
                            _loadingState.value = LoadingState.Idle
                        }
                    }
            }
        }
    }

    public fun trackPageView(pageSource: PageSource) {
        // The tracking call runs on the default dispatcher rather than the caller's thread.
        viewModelScope.launch(dispatcher.get().defaultDispatcher) {
            signInPageTracking.get().trackPageView(pageSource)
        }
    }

    public fun logUsageStat() {
        viewModelScope.launch(dispatcher.get().defaultDispatcher) {
            signInPageTracking.get().logUsageStat()
            // The campaign event is sent after the usage stat, in the same coroutine.
            campaignEventTracker.trackEvent(eventName = "u_log_stat_android", setDefaults = true)
        }
    }

    public fun refreshAccountState() {
        viewModelScope.launch(dispatcher.get().defaultDispatcher) {
            signInPageTracking.get().refreshAccountState()
        }
    }

    public fun clearSession() {
        viewModelScope.launch(dispatcher.get().defaultDispatcher) {
            signInPageTracking.get().clearSession()
        }
    }

    public fun reportLockedContent(errorBody: String) {
        viewModelScope.launch(dispatcher.get().defaultDispatcher) {
            signInPageTracking.get().reportLockedContent(errorBody)
            // The same error body is sent twice: once as locked content and once as a form error
            // tagged "FORM".
            signInPageTracking.get().reportFormError("locked content", "FORM", errorBody)
        }
    }

    public fun signOut() {
        viewModelScope.launch(dispatcher.get().defaultDispatcher) {
            signInPageTracking.get().signOut()
        }
    }

    public fun clearCredentials() {
        viewModelScope.launch(dispatcher.get().defaultDispatcher) {
            // clearCredentials is given null.
            signInPageTracking.get().clearCredentials(null)
        }
    }
}
