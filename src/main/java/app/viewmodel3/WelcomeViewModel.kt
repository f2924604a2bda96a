/*
 * Builds the welcome screen's UI state. One state holds a title and image, loaded each time the
 * device comes online. The other holds sign-in purchase plans, loaded once loading is requested,
 * the device is online and a refresh has been triggered. Both are StateFlows shared in
 * viewModelScope that keep running for 5 seconds after the last collector leaves. The subscription
 * flag written by the plan load is read when the welcome title is built, so the title depends on
 * which load finished first. Tracking calls run on the IO dispatcher.
 */
package app.viewmodel3

import android.content.SharedPreferences
import android.content.res.Resources

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.profile.ProfileAccountInteractor
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import app.flow.exec.SwitchContextExecutor
import app.di5.Supplier
import app.text.textOrEmpty
import app.ext.executeAsFlow
import logging.AppLogger
import welcome.screen.SignInUiState
import welcome.screen.WelcomeUiState
import welcome.screen.toWelcomeState
import welcome.tracking.Tracking
import welcome.tracking.TrackingData
import network.connectivity.ConnectionStatus
import network.connectivity.InternetConnectionState
import com.privoza.delta.application.coroutine.CoroutineDispatchers
import com.privoza.delta.common.StringProvider
import subscription.toPurchasePlans
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import app.resources2.StringResources as Strings

class WelcomeViewModel(
    getWelcomeScreenUseCase: Supplier<SwitchContextExecutor>,
    profileAccountInteractor: Supplier<ProfileAccountInteractor>,
    internetConnectionState: InternetConnectionState,
    private val resources: Resources,
    private val sharedPreferences: Supplier<SharedPreferences>,
    private val getMlpScreenUseCase: Supplier<SwitchContextExecutor>,
    private val welcomePageTracking: Supplier<Tracking>,
    private val dispatcher: Supplier<CoroutineDispatchers>,
    private val featureFlagReader: Supplier<FeatureFlagReader>,
    private val stringProvider: StringProvider
) : ViewModel() {

    /**
     * Setting this to true lets mlpScreenState start loading. False values are filtered out, so
     * setting it back to false neither hides nor cancels a load already under way.
     */
    val loadingState = MutableStateFlow(false)
    /**
     * With replay 1, a collector that starts later still gets the last refresh. Without the
     * emission in init, the combine below would never fire.
     */
    private val refreshTrigger = MutableSharedFlow<Unit>(replay = 1)
    /**
     * A plain var, written by the plan load's success callback and read while building the welcome
     * title. Changing it does not re-emit welcomeScreenState.
     */
    private var subscriptionActive: Boolean = false

    // Tracking

    fun fetchTrackingState() {
        viewModelScope.launch(dispatcher.get().io) {
            welcomePageTracking.get().fetchTrackingState()
        }
    }

    fun sendTrackingData(trackingData: TrackingData) {
        viewModelScope.launch(dispatcher.get().io) {
            welcomePageTracking.get().sendTrackingData(trackingData)
        }
    }

    fun resetTracking() {
        viewModelScope.launch(dispatcher.get().io) {
            welcomePageTracking.get().resetTracking()
        }
    }

    // Feature flags

    val isFxLogShareEnabled: Boolean get() = featureFlagReader.get().isFeatureEnabled(FeatureFlagKey.FXLOG_SHARE_ENABLED)

    // Device

    fun getDeviceIdentifier(): String {
        // Falls back to an empty string when the key is missing or stored as null.
        return sharedPreferences.get().getString("DeviceIdentifier", "") ?: ""
    }

    // State

    fun isSubscriptionActive(): Boolean = subscriptionActive

    fun setSubscriptionActive(subscriptionActive: Boolean) {
        this.subscriptionActive = subscriptionActive
    }

    val profileFlow = profileAccountInteractor.get().observeProfile().asFlow()
        .map { it.textOrEmpty }

    private val internetConnected = internetConnectionState.connectionStatus()
        .map { it == ConnectionStatus.Connected }

    /**
     * Only online statuses pass. transformLatest cancels any load still running when a new online
     * status arrives, so going offline and back online starts a fresh fetch.
     */
    val welcomeScreenState: StateFlow<WelcomeUiState> = internetConnected
        .filter { it }
        .transformLatest {
            emitAll(
                getWelcomeScreenUseCase.get().executeAsFlow(Unit, onSuccess = { result ->
                    AppLogger.debug("WelcomeViewModel -> Success imageResult  = " + result.imageResult)
                    WelcomeUiState.Success(
                        title = if (subscriptionActive) {
                            stringProvider.getString(Strings.iap_welcome_title)
                        } else {
                            stringProvider.getString(Strings.iap_welcome_title_churned)
                        },
                        welcomeState = result.imageResult.toWelcomeState()
                    )
                })
            )
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = WelcomeUiState.Idle
        )

    // MLP data loads once loading was requested and the device is online, and again on every refresh
    val mlpScreenState: StateFlow<SignInUiState> = loadingState
        .filter { it }
        .combine(internetConnected) { _, isConnected -> isConnected }
        .filter { it }
        .combine(refreshTrigger) { _, _ -> }
        .transformLatest {
            // Any new loading, connection or refresh emission cancels the previous load and starts
            // again, first resetting the state to Hidden via onStart.
            emitAll(
                getMlpScreenUseCase.get().executeAsFlow(
                    Unit,
                    { error ->
                        AppLogger.error(error, "WelcomeViewModel ::getMlpScreenUseCase Data.Failure")
                        // Failures are logged and shown as Error rather than ending the flow.
                        SignInUiState.Error
                    },
                    { result ->
                        AppLogger.debug("WelcomeViewModel ::getWelcomeScreenData getMlpScreenUseCase Data.Success")
                        // Stored before Success is emitted, so a later welcome load picks the
                        // matching title.
                        setSubscriptionActive(result.isSubscriptionActive)
                        SignInUiState.Success(
                            result.toPurchasePlans(resources, stringProvider),
                            result.isSubscriptionActive
                        )
                    }
                ).onStart { emit(SignInUiState.Hidden) }
            )
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = SignInUiState.Hidden
        )

    init {
        // Seeds the replay buffer so the first plan load can run without an explicit refresh.
        refreshTrigger.tryEmit(Unit)
    }

    /**
     * Re-runs the plan load, but only if loading was requested and the device is online.
     */
    fun emitRefresh() {
        viewModelScope.launch {
            refreshTrigger.emit(Unit)
        }
    }
}
