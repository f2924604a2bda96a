/*
 * Drives a screen for choosing an MVPD provider and signing in through it. providersFlow reloads
 * the provider list each time the refresh counter changes, and the chosen provider is kept as
 * Compose state. loginAndEmitState runs these steps in order: an anonymous login, then Adobe
 * authentication with one retry, then a wait for the first sign-in state that is neither loading
 * nor idle. Results and errors go into _events and reach the UI through sharedEvents. Each
 * dependency is a Supplier that is resolved with get() at the moment it is used.
 */
package app.zenralix.auth

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privoza.delta.application.coroutine.CoroutineDispatchers
import counter.createCounter
import counter.increment
import errors.ErrorCodes
import errors.GenericErrors
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import app.di5.Supplier
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import logging.AppLog
import login.LoginStateUseCase
import app.network3.HttpErrorFactory
import providers.ProvidersResult
import auth.mvpd.RequiredUiMvpdProvider
import providers.toRequiredProviders
import retry.isRetryable
import subscription.MvpdProviderList
import app.subscription.SignInState
import tracking.WelcomeSignInTracking
import app.flow.exec.SwitchContextExecutor

class MvpdSelectionViewModel(
    private val getMvpdLoginStateUseCase: Supplier<LoginStateUseCase>,
    private val getMvpdProviderUseCase: Supplier<SwitchContextExecutor<Unit, MvpdProviderList>>,
    private val featureFlagReader: Supplier<FeatureFlagReader>,
    private val dispatcher: Supplier<CoroutineDispatchers>,
    private val mvpdTracking: Supplier<WelcomeSignInTracking>,
    private val logoutUseCase: Supplier<SwitchContextExecutor<Unit, *>>,
    private val anonymousLoginUseCase: Supplier<SwitchContextExecutor<Boolean, *>>,
    private val adobeAuthLoginUseCase: Supplier<SwitchContextExecutor<Unit, *>>,
    private val getMvpdUrlUseCase: Supplier<SwitchContextExecutor<String, String>>
) : ViewModel() {

    sealed interface ProviderEvent {
        data class Error(val error: Exception) : ProviderEvent
        object LoadingEvent : ProviderEvent
        data class NonRecoverableError(val error: Exception) : ProviderEvent
        object IdleEvent : ProviderEvent
        object SuccessEvent : ProviderEvent
    }

    /**
     * Has no replay. Emissions reach the UI only because sharedEvents collects this flow eagerly.
     */
    private val _events = MutableSharedFlow<ProviderEvent>()

    /**
     * Starts at IdleEvent and keeps only the latest event. An event equal to the current value is
     * not delivered again.
     */
    val sharedEvents = _events.stateIn(viewModelScope, SharingStarted.Eagerly, ProviderEvent.IdleEvent)

    /**
     * Exposed as a writable MutableState, so the UI can set the selection directly as well as
     * through fetchProviderUrl.
     */
    private val selectedMvdpProvider = mutableStateOf<RequiredUiMvpdProvider?>(null)
    val selectedMvpdProvider: MutableState<RequiredUiMvpdProvider?> get() = selectedMvdpProvider

    private val _refreshLoginState = createCounter()
    /**
     * Each counter change runs fetchMvpdProviders. Loading is emitted only on start, not between
     * refreshes. The upstream stays active for 5 seconds after the last subscriber leaves.
     */
    val providersFlow: StateFlow<ProvidersResult> = _refreshLoginState
        .map { fetchMvpdProviders() }
        .onStart { emit(ProvidersResult.Loading) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), ProvidersResult.Loading)

    /**
     * Returns an empty string for an unknown key or when nothing is selected. For example,
     * "mvpd_url" returns helpUrl, not the url stored by fetchProviderUrl.
     */
    fun getProviderValue(param: String): String = when(param) {
        "mvpd_name" -> selectedMvpdProvider.value?.name ?: ""
        "mvpd_url" -> selectedMvpdProvider.value?.helpUrl ?: ""
        else -> ""
    }

    fun isTveEnabled(): Boolean = featureFlagReader.get().isFeatureEnabled(FeatureFlagKey.ENABLE_TVE)

    /**
     * A numbered label becomes an HTTP exception with that status code. For example, number 404
     * with a null label gives a 404 exception with an empty message. A label without a number maps
     * to GenericErrors.UNKNOWN.
     */
    fun showError(error: Models.NumberedLabel) {
        viewModelScope.launch {
            val exception = error.number?.let {
                HttpErrorFactory.createHttpException(
                    statusCode = it,
                    message = error.label.orEmpty()
                )
            } ?: GenericErrors.UNKNOWN

            _events.emit(ProviderEvent.Error(exception))
        }
    }

    fun refreshLoginState() {
        viewModelScope.launch {
            _refreshLoginState.increment()
        }
    }

    fun logout() {
        viewModelScope.launch {
            logoutQuietly()
        }
    }

    /**
     * Emits IdleEvent first to clear the previous event. A null provider sends an empty id, and a
     * success then sets the selection to null. On failure the selection stays as it was.
     */
    fun fetchProviderUrl(mvpdProvider: RequiredUiMvpdProvider?) {
        viewModelScope.launch {
            _events.emit(ProviderEvent.IdleEvent)
            getMvpdUrlUseCase.get().execute(mvpdProvider?.adobePassId.orEmpty())
                .onSuccess { url -> selectedMvpdProvider.value = mvpdProvider?.copy(url = url) }
        }
    }

    fun selectMvpdProvider(mvpdProvider: RequiredUiMvpdProvider) {
        viewModelScope.launch(dispatcher.get().defaultDispatcher) {
            mvpdTracking.get().trackProviderSelection(mvpdProvider.name)
        }
    }

    /**
     * Emits LoadingEvent first. Any exception thrown from loadLoginState becomes an Error event.
     */
    fun loginAndEmitState() {
        viewModelScope.launch {
            _events.emit(ProviderEvent.LoadingEvent)
            try {
                loadLoginState()
            } catch (ex: Exception) {
                _events.emit(ProviderEvent.Error(ex))
            }
        }
    }

    private fun saveProviderIndex(index: Int) {
        viewModelScope.launch(dispatcher.get().defaultDispatcher) {
            mvpdTracking.get().saveProviderIndex(index)
        }
    }

    /**
     * True only for Error, NonRecoverableError and SuccessEvent.
     */
    private fun isNotLoadingOrIdle(state: ProviderEvent): Boolean {
        return !(state == ProviderEvent.LoadingEvent || state == ProviderEvent.IdleEvent)
    }

    /**
     * onFailure rethrows a failed Result, so failed Results and thrown exceptions both reach the
     * catch. The retry happens once, and a second failure propagates.
     */
    private suspend fun authenticateWithAdobe() {
        try {
            adobeAuthLoginUseCase.get().execute(Unit).onFailure { throw it }
        } catch (ex: Exception) {
            // On a retryable failure, reset the session and try the Adobe login once more
            if (ex.isRetryable) {
                logoutAndLoginAnonymously().onFailure { throw it }
                adobeAuthLoginUseCase.get().execute(Unit).onFailure { throw it }
            } else throw ex
        }
    }

    /**
     * Evaluates to the logout Result. The anonymous login runs only if logout throws, not if it
     * returns a failed Result.
     */
    private suspend fun logoutAndLoginAnonymously() =
        try {
            logoutUseCase.get().execute(Unit)
        } catch (ex: Exception) {
            anonymousLoginUseCase.get().execute(true)
        }

    private suspend fun logoutQuietly() {
        try {
            logoutUseCase.get().execute(Unit).onFailure { throw it }
        } catch (ex: Exception) {
            // Logout failures are ignored
        }
    }

    /**
     * A failed anonymous login or Adobe step throws before the sign-in state is read.
     */
    private suspend fun loadLoginState() {
        anonymousLoginUseCase.get().execute(false).onFailure { throw it }
        authenticateWithAdobe()

        // catch turns upstream exceptions, including getOrThrow, into Error events, so first can
        // still stop on them. If the flow ends without a terminal event, first throws, and
        // loginAndEmitState reports that throw as an Error.
        getMvpdLoginStateUseCase.get()
            .invoke(Unit)
            .map { result -> result.getOrThrow().toProviderEvent() }
            .catch { emit(ProviderEvent.Error(Exception(it))) }
            .first { isNotLoadingOrIdle(it) }
            .also { event ->
                if (event is ProviderEvent.Error) logoutQuietly()
                // Error triggers a quiet logout before the event is emitted. NonRecoverableError
                // is emitted with no logout.
                if (event is ProviderEvent.SuccessEvent) {
                    mvpdTracking.get().trackLoginResult(selectedMvpdProvider.value?.name)
                }
                _events.emit(event)
            }
    }

    /**
     * A failure in any step becomes ProvidersResult.Error, so providersFlow does not fail because
     * of these calls.
     */
    private suspend fun fetchMvpdProviders(): ProvidersResult {
        return try {
            anonymousLoginUseCase.get().execute(false).onFailure { throw it }
            val providerList = getMvpdProviderUseCase.get().execute(Unit).getOrThrow()
            // Passes the provider count; for example, 12 providers saves 12.
            saveProviderIndex(providerList.providers.size)
            AppLog.info("MvpdSelectionViewModel ::getMvpdProviderUseCase SUCCESS")
            ProvidersResult.Success(toRequiredProviders(providerList.providers))
        } catch (ex: Exception) {
            ProvidersResult.Error(ex)
        }
    }

    companion object {
        /**
         * Unknown counts as success. Device limit, Empty and on-hold states map to IdleEvent, so
         * loadLoginState keeps waiting past them. Entitlement errors map to NonRecoverableError
         * with ErrorCodes.ENTITLEMENT.
         */
        fun SignInState.toProviderEvent(): ProviderEvent {
            return when (this) {
                SignInState.Idle -> ProviderEvent.IdleEvent
                SignInState.Unknown -> ProviderEvent.SuccessEvent
                SignInState.Loading -> ProviderEvent.LoadingEvent
                is SignInState.DeviceLimitReachedError -> ProviderEvent.IdleEvent
                SignInState.Empty -> ProviderEvent.IdleEvent
                is SignInState.HasProfileButSubscriptionOnHold -> ProviderEvent.IdleEvent
                is SignInState.Error -> ProviderEvent.Error(Exception(error))
                is SignInState.EntitlementError -> ProviderEvent.NonRecoverableError(
                    ErrorCodes.ENTITLEMENT
                )
            }
        }
    }
}
