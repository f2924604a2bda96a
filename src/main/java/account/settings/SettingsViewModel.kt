/*
 * Exposes the account settings screen's data to the UI. Three use-case flows become hot
 * StateFlows, and other values are read once from a synchronously loaded config, feature flags and
 * string resources. The three flows start collecting as soon as the ViewModel is built and hold
 * placeholder values until their first result. A Failure result is logged and mapped to the same
 * fallback as a negative result. Config-based values are lazy, so the config is fetched on the
 * first read of any of them and then reused. Sign-out runs as a cancellable job that writes its
 * outcome to signOutState for the UI to observe.
 */
package account.settings

import about.AboutState
import android.content.SharedPreferences
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import campaign.CampaignTracker
import com.privoza.delta.common.StringProvider
import config.ConfigRepository
import app.di5.Supplier
import domain.SignOutResult
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import javax.inject.Provider
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import logging.Logger
import com.privoza.delta.entity.Data as Result
import app.navigation2.ActionResult
import state.CcpaSettings
import app.navigation2.DialogState
import state.HelpItem
import state.HelpState
import app.navigation2.LoginState
import state.SettingsState
import app.navigation2.ShareContent
import app.navigation2.SignOutScreen
import app.ui.strings.StringResources
import usecase.GetMyAccountDetailsUseCase
import usecase.GetSettingsStateUseCase
import usecase.GetSignOutProfileUseCase
import usecase.GetTvProviderStateUseCase
import usecase.MyAccountDetailsRequest
import usecase.SettingsStateRequest
import usecase.SignOutProfileRequest
import usecase.TvProviderStateRequest
import app.about.AboutVersionFormatter

/**
 * Dependencies arrive wrapped in Supplier or Provider and are resolved with get() only when
 * needed, except the three use cases, which are resolved while the property initializers run
 * during construction.
 */
class SettingsViewModel(
    getMyAccountDetailsUseCase: Supplier<GetMyAccountDetailsUseCase>,
    getTvProviderStateUseCase: Supplier<GetTvProviderStateUseCase>,
    getSettingsStateUseCase: Supplier<GetSettingsStateUseCase>,
    private val dcgConfigRepository: Supplier<ConfigRepository>,
    private val featureFlagReader: Supplier<FeatureFlagReader>,
    private val stringProvider: Supplier<StringProvider>,
    private val accountVersionDetailsProvider: Supplier<AboutVersionFormatter>,
    private val sharedPreferences: Supplier<SharedPreferences>,
    private val getSignOutProfileUseCase: Supplier<GetSignOutProfileUseCase>,
    private val foxCampaign: Provider<CampaignTracker>
) : ViewModel() {

    /**
     * Fetched on the first read of any config-backed property below and cached for the ViewModel's
     * lifetime, so that first reader waits for getConfigSync to return.
     */
    private val dcgConfig by lazy {
        dcgConfigRepository.get().getConfigSync()
    }

    private val deviceIdState = mutableStateOf("")
    /**
     * Holds the latest sign-out collection so signOut can cancel it; starting as a bare Job gives
     * the first cancel something harmless to act on.
     */
    private var signOutJob: Job = Job()

    /**
     * Text from the version formatter, built once on first read.
     */
    val accountId: String by lazy {
        accountVersionDetailsProvider.get().buildVersionText()
    }

    /**
     * Empty when either customerSupport or its faqUrl is null.
     */
    val faqUrl: String by lazy {
        dcgConfig.customerSupport?.faqUrl ?: ""
    }

    val feedbackEmail: String by lazy {
        dcgConfig.feedbackEmailInfo.address ?: ""
    }

    /**
     * Starts dismissed; only signOut changes it, and the UI reads it as Compose state.
     */
    val signOutState = mutableStateOf<DialogState>(DialogState.DismissedState)

    /**
     * Success with an authenticated, unexpired account yields ActionSuccess carrying the
     * descriptor; an unauthenticated or expired account also yields ActionPending. ActionFailed
     * appears only as the initial value before the first emission.
     */
    val myAccountDetailsState = getMyAccountDetailsUseCase.get().execute(MyAccountDetailsRequest())
        .map {
            when (it) {
                is Result.Success -> {
                    if (it.data.isAuthenticated && it.data.isExpired.not()) {
                        ActionResult.ActionSuccess(it.data.descriptor)
                    } else {
                        ActionResult.ActionPending
                    }
                }
                is Result.Failure -> {
                    // The failure is logged under the use case's name and then treated like an
                    // account that is not signed in.
                    Logger.logError(it.exception, "GetMyAccountDetailsUseCase")
                    ActionResult.ActionPending
                }
            }
        }.stateIn(viewModelScope, SharingStarted.Eagerly, ActionResult.ActionFailed)

    /**
     * Only entitled results produce LoggedIn, and a valid EULA selects the dialog sign-out screen
     * over the full-screen one; for example, isEntitled true with isEulaValid false gives
     * LoggedIn(userName, tvProviderName, SHOW_FULL_SCREEN). LoggedOut is only the initial value,
     * while not entitled or failure map to LoginUnknown.
     */
    val tvProviderState = getTvProviderStateUseCase.get().execute(TvProviderStateRequest())
        .map {
            when (it) {
                is Result.Success -> {
                    if (it.data.isEntitled) {
                        val screenType = if (it.data.isEulaValid)
                            SignOutScreen.SHOW_DIALOG else SignOutScreen.SHOW_FULL_SCREEN
                        LoginState.LoggedIn(
                            it.data.userName,
                            it.data.tvProviderName,
                            screenType
                        )
                    } else {
                        LoginState.LoginUnknown
                    }
                }
                is Result.Failure -> {
                    Logger.logError(it.exception, "GetTvProviderStateUseCase")
                    LoginState.LoginUnknown
                }
            }
        }.stateIn(viewModelScope, SharingStarted.Eagerly, LoginState.LoggedOut)

    /**
     * Visible only on a successful result with entitlement; Loading holds until the first
     * emission, and a failure hides settings.
     */
    val settingsState = getSettingsStateUseCase.get().execute(SettingsStateRequest())
        .map {
            when (it) {
                is Result.Success -> {
                    if (it.data.hasEntitlement) {
                        SettingsState.Visible
                    } else {
                        SettingsState.Hidden
                    }
                }
                is Result.Failure -> {
                    Logger.logError(it.exception, "GetSettingsStateUseCase")
                    SettingsState.Hidden
                }
            }
        }.stateIn(viewModelScope, SharingStarted.Eagerly, SettingsState.Loading)

    /**
     * The flag picks between two string resources for the title; both the flag and the string are
     * read once.
     */
    val ccpaSettings: CcpaSettings by lazy {
        CcpaSettings.Loaded(
            if (featureFlagReader.get().isFeatureEnabled(FeatureFlagKey.ENABLE_ZENNONEX)) {
                stringProvider.get().getString(StringResources.ccpa_settings_cell_title_zennonex)
            } else {
                stringProvider.get().getString(StringResources.ccpa_settings_cell_title)
            }
        )
    }

    /**
     * An empty about title yields Empty rather than Loaded with a blank title.
     */
    val aboutState: AboutState by lazy {
        if (dcgConfig.aboutConfig.title.isEmpty()) {
            AboutState.Empty
        } else {
            AboutState.Loaded(dcgConfig.aboutConfig.title)
        }
    }

    /**
     * A share item needs the MVPD_SUBSCRIPTION flag on, a non-null storeConfig and enabled exactly
     * true, so a null enabled counts as off. Missing text fields become empty strings, so flag on
     * with enabled true and altText null yields ShareItem("", url, imageUrl).
     */
    val storeState: ShareContent by lazy {
        if (featureFlagReader.get().isFeatureEnabled(FeatureFlagKey.MVPD_SUBSCRIPTION)) {
            dcgConfig.storeConfig?.let {
                if (it.enabled == true) {
                    ShareContent.ShareItem(it.altText ?: "", it.url ?: "", it.imageUrl ?: "")
                } else {
                    ShareContent.ShareEmpty
                }
            } ?: ShareContent.ShareEmpty
        } else {
            ShareContent.ShareEmpty
        }
    }

    /**
     * A null helps list gives Loaded with an empty list, and each null id, title or url becomes an
     * empty string.
     */
    val helpState: HelpState by lazy {
        HelpState.Loaded(dcgConfig.helps?.map {
            HelpItem(
                it.id ?: "", it.title ?: "", it.url
                    ?: ""
            )
        } ?: emptyList())
    }

    /**
     * Read from SharedPreferences on every access rather than cached; a missing key yields the
     * empty default, and the null check guards the platform-typed return.
     */
    val deviceIdentifier: String
        get() {
            var issuedIdentifier = ""
            val deviceIdStored = sharedPreferences.get().getString("DeviceIdentifier", "")
            if (deviceIdStored != null) {
                issuedIdentifier = deviceIdStored
            }
            return issuedIdentifier
        }

    /**
     * Each call cancels the previous collection before starting a new one, so only the latest call
     * writes to signOutState.
     */
    fun signOut() {
        signOutJob.cancel()
        signOutJob = viewModelScope.launch {
            // collectLatest cancels handling of an older emission when a newer one arrives, and
            // each emission replaces the dialog state.
            getSignOutProfileUseCase.get().execute(SignOutProfileRequest()).collectLatest {
                when (it) {
                    is Result.Failure -> {
                        Logger.logError(it.exception, "GetSignOutProfileUseCase")
                        signOutState.value = DialogState.DismissedState
                    }
                    is Result.Success -> {
                        when (it.data) {
                            is SignOutResult.Failed -> {
                                // The alert carries the message and details taken from the failed
                                // result's error codes.
                                signOutState.value =
                                    DialogState.AlertState((it.data as SignOutResult.Failed).errorCodes().message(), (it.data as SignOutResult.Failed).errorCodes().details())
                                
                            }
                            // Only success confirms; Failure, Cancelled and Dismissed all return
                            // the dialog to its dismissed state.
                            SignOutResult.Success -> {
                                signOutState.value = DialogState.ConfirmedState
                            }
                            is SignOutResult.Cancelled -> {
                                signOutState.value = DialogState.DismissedState
                            }
                            SignOutResult.Dismissed -> {
                                signOutState.value = DialogState.DismissedState
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Resolves the tracker from the Provider on each call and suspends until its refresh returns.
     */
    suspend fun refreshCampaign() = foxCampaign.get().refresh()
}
