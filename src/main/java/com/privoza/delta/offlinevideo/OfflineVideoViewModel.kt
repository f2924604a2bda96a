/*
 * Tracks whether offline video can be used and reports authentication and availability outcomes to
 * the UI through authStatus. onResume attaches two observers to the repository and subscribes to
 * the config stream. When downloads are enabled and keys are present, initialize() either starts
 * repository initialization or goes straight to the authenticated path. Backplane SYNC and
 * REGISTER callbacks and the AUTHENTICATED case all end in handleAuthSuccess, which re-reads
 * config, applies battery, bitrate and headroom limits and posts Success. Failures post an Error,
 * and those that go through onInitError also mark the repository unavailable.
 */
package com.privoza.delta.offlinevideo

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.common.scheduler.AppSchedulerProvider
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.configuration.inject.getConfigComponent
import com.privoza.delta.configuration.models.DownloadConfig
import com.privoza.delta.configuration.models.DownloadsSettings
import com.privoza.delta.offlinevideo.observers.BackplaneCallbackType
import com.privoza.delta.offlinevideo.observers.BackplaneObserver
import com.privoza.delta.offlinevideo.observers.BackplaneResult
import com.privoza.delta.offlinevideo.observers.EngineObserver
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

/**
 * Handles all Briridor authentication
 */
class OfflineVideoViewModel(
    application: Application,
    private val schedulers: SchedulerProvider
) : AndroidViewModel(application) {
    /**
     * Guards initialize() so it runs once per ViewModel; it is reset only when the repository
     * config is missing, so later onResume calls otherwise skip re-initialization even after the
     * config or keys change.
     */
    private var startedInitialization: Boolean = false
    /**
     * Collects the config subscriptions made in onResume and handleAuthSuccess. They are disposed
     * together only in onCleared, so onPause leaves them running.
     */
    private val compositeDisposable = CompositeDisposable()
    private val backplaneObserver = object : BackplaneObserver {
        override fun requestComplete(callbackType: BackplaneCallbackType, result: BackplaneResult) {
            // A SYNC callback counts as success whatever its result, so its outcome depends on the
            // repository's current authenticationStatus. Other types need SUCCESS; for example,
            // REGISTER with any other result goes to handleFailure.
            if ((result == BackplaneResult.SUCCESS) || (callbackType == BackplaneCallbackType.SYNC)) {
                handleSuccess(callbackType)
            } else {
                handleFailure(result)
            }
        }

        private fun handleSuccess(request: BackplaneCallbackType) {
            // The local authenticationStatus reads the repository property once, so the log line
            // and handleAuthSuccess see the same value.
            with(offlineVideoRepository) {
                val authenticationStatus: AuthenticationStatus = authenticationStatus
                when (request) {
                    BackplaneCallbackType.SYNC -> {
                        Timber.d("BackplaneCallbackType.SYNC AuthenticationStatus = $authenticationStatus")
                        handleAuthSuccess(authenticationStatus)
                    }
                    BackplaneCallbackType.REGISTER -> {
                        Timber.d("BackplaneCallbackType.REGISTER AuthenticationStatus = $authenticationStatus")
                        handleAuthSuccess(authenticationStatus)
                    }
                    else -> {
                        // do nothing
                    }
                }
            }
        }

        private fun handleFailure(result: BackplaneResult) {
            val authenticationStatus: AuthenticationStatus = offlineVideoRepository.authenticationStatus
            Timber.d("AuthenticationStatus = $authenticationStatus")
            // postValue may be called from any thread. The error keeps the repository status and
            // uses the result's enum name as its message.
            _authStatus.postValue(AuthenticationStatusResult.Error(authenticationStatus, result.name))
        }
    }

    /**
     * Cached from the config seen in doOnResumeConfig and read later by setDownloadSettings. The
     * limits applied come from that config, not from the one fetched again in handleAuthSuccess.
     */
    private var briridorConfigSettings: DownloadConfig? = null

    private val engineObserver = object : EngineObserver {
        override fun settingChanged(flags: Int) {
            // The flags are ignored; every setting change triggers the gateway services update.
            offlineVideoRepository.updateVirtuosoServicesForGateway()
        }

        override fun engineDidNotStart(reason: String) {
            // No status is read from the repository here, so the error always carries UNKNOWN.
            _authStatus.postValue(AuthenticationStatusResult.Error(AuthenticationStatus.UNKNOWN, "engine did not start, reason = $reason"))
        }

        override fun assetDeleted(uuid: String, assetId: String) {
            // Do nothing
        }

        override fun backplaneSettingChanged(flags: Int) {
            // Do nothing
        }

        override fun engineStatusChanged(status: EngineStatus) {
            // Do nothing
        }
    }

    /**
     * The getter calls OfflineVideoRepository.get() on each access instead of the ViewModel
     * holding an instance.
     */
    private val offlineVideoRepository: OfflineVideoRepository
        get() = OfflineVideoRepository.get()

    /**
     * Written with setValue on the UI-scheduler paths and with postValue from the observer
     * callbacks; authStatus exposes it read-only.
     */
    private val _authStatus = MutableLiveData<AuthenticationStatusResult>()
    val authStatus: LiveData<AuthenticationStatusResult>
        get() = _authStatus

    fun onResume(areBriridorKeysAvailable: Boolean = false) {
        // Observers are registered before the config subscription can reach initialize(), so
        // callbacks from repository initialization find backplaneObserver attached.
        offlineVideoRepository.onResume()
        offlineVideoRepository.addObserver(backplaneObserver)
        offlineVideoRepository.addObserver(engineObserver)
        compositeDisposable.add(
                getConfigComponent(getApplication()).dcgConfigRepository.config
                        .observeOn(schedulers.ui())
                        .subscribe(
                            { config -> doOnResumeConfig(config.downloadsSettings, areBriridorKeysAvailable) },
                            { e ->
                                Timber.e(e, "Unable to get config!")
                                // A config stream error is reported with the same message as a
                                // disabled setting.
                                onInitError(INIT_ERROR_SETTING_NOT_ENABLED)
                            })
        )
    }

    private fun doOnResumeConfig(downloadSettings: DownloadsSettings?, areBriridorKeysAvailable: Boolean) {
        // Cached even when downloads are disabled or the keys are missing.
        briridorConfigSettings = downloadSettings?.settings
        if (downloadSettings != null) {
            // Both the config flag and the keys must be present; the default for
            // areBriridorKeysAvailable is false, so a call without the argument always ends in an
            // error.
            if (downloadSettings.enabled && areBriridorKeysAvailable) {
                initialize()
            } else {
                onInitError(INIT_ERROR_SETTING_NOT_ENABLED)
            }
        } else {
            onInitError(INIT_ERROR_SETTING_NOT_ENABLED)
        }
    }

    private fun onInitError(errorMsg: String, status: AuthenticationStatus = AuthenticationStatus.UNKNOWN) {
        Timber.w(errorMsg)
        // Every init error marks the repository unavailable. setValue needs the main thread, and
        // every caller runs after observeOn(schedulers.ui()).
        offlineVideoRepository.setIsAvailable(false)
        _authStatus.value = AuthenticationStatusResult.Error(status, errorMsg)
    }

    fun onPause() {
        // Observers are removed before the repository pauses, the reverse of the onResume order.
        // Config subscriptions stay active.
        offlineVideoRepository.removeObserver(backplaneObserver)
        offlineVideoRepository.removeObserver(engineObserver)
        offlineVideoRepository.onPause()
    }

    /**
     * [OfflineVideoRepository] is available to be used.
     * Initialize may kick off processes that asynchronously call its callbacks. isAuthenticated will manage whether those callbacks happen or not.
     * If already authenticated then we can set video as available immediately.
     */
    private fun initialize() {
        if (startedInitialization) {
            return
        }
        startedInitialization = true
        val authenticationStatus: AuthenticationStatus = offlineVideoRepository.authenticationStatus

        Timber.d("AuthenticationStatus = $authenticationStatus")

        when (authenticationStatus) {
            AuthenticationStatus.NOT_AUTHENTICATED,
            AuthenticationStatus.INVALID -> {
                // With a repoConfig, the outcome arrives later through backplaneObserver. Without
                // one, the guard is cleared so a later resume can try again.
                offlineVideoRepository.repoConfig?.let { briridorConfig ->
                    offlineVideoRepository.initialize(briridorConfig)
                } ?: run { startedInitialization = false }
            }
            // An already authenticated repository skips repository initialization and takes the
            // success path at once. Any other status, such as UNKNOWN, ends in
            // INIT_ERROR_BRIRIDOR_AUTHENTICATION carrying that status.
            AuthenticationStatus.AUTHENTICATED -> handleAuthSuccess(authenticationStatus)
            else -> onInitError(INIT_ERROR_BRIRIDOR_AUTHENTICATION, authenticationStatus)
        }
    }

    private fun handleAuthSuccess(status: AuthenticationStatus) {
        // Backplane success callbacks arrive here with whatever status the repository reports. For
        // example, a SYNC while NOT_AUTHENTICATED posts an Error with no message and leaves
        // availability unchanged.
        if (status != AuthenticationStatus.AUTHENTICATED) {
            _authStatus.postValue(AuthenticationStatusResult.Error(status))
            return
        }
        offlineVideoRepository.authenticated = true
        // Config is fetched again so that the enabled check uses the current downloads settings.
        offlineVideoRepository.restoreConfigSettings()
        compositeDisposable.add(
                getConfigComponent(getApplication()).dcgConfigRepository.config
                        .observeOn(schedulers.ui())
                        .subscribe(
                            { config -> handleAuthSuccessForConfig(config.downloadsSettings, status) },
                            { e ->
                                Timber.e(e, "Unable to get config!")
                                // This error path does not go through onInitError, so repository
                                // availability is not reset.
                                _authStatus.value = AuthenticationStatusResult.Error(status, INIT_ERROR_SETTING_NOT_ENABLED) })
        )
    }

    private fun handleAuthSuccessForConfig(downloadSettings: DownloadsSettings?, status: AuthenticationStatus) {
        if (downloadSettings != null) {
            if (downloadSettings.enabled) {
                // The order is availability, then the configured limits and max storage, and only
                // then Success, so observers of Success see a configured repository.
                offlineVideoRepository.setIsAvailable(true)
                setDownloadSettings()
                offlineVideoRepository.setMaxStorageAllowed()
                _authStatus.value = AuthenticationStatusResult.Success(status)
            } else {
                onInitError(INIT_ERROR_SETTING_NOT_ENABLED, status)
            }
        } else {
            onInitError(INIT_ERROR_SETTING_NOT_ENABLED, status)
        }
    }

    private fun setDownloadSettings() {
        // The battery threshold is set only when the cached settings contain one; the value is
        // converted with toInt().
        briridorConfigSettings?.batteryThresholdPercent?.let {
            offlineVideoRepository.setBatteryThreshold(batteryThresholdPercent = it.toInt())
        }
        val maxBitrate = briridorConfigSettings?.maxBitrate
        if (maxBitrate != null) {
            offlineVideoRepository.setMaxBitrate(maxBitrate = maxBitrate.toInt())
        } else {
            // With no configured maxBitrate, the repository's no-argument setMaxBitrate is used.
            offlineVideoRepository.setMaxBitrate()
        }
        briridorConfigSettings?.headRoomMb?.let {
            // Headroom is left untouched when it is not configured; otherwise it is passed as a
            // Long.
            offlineVideoRepository.setHeadroom(remainingHeadroom = it.toLong())
        }
    }

    override fun onCleared() {
        offlineVideoRepository.removeObserver(backplaneObserver)
        offlineVideoRepository.removeObserver(engineObserver)
        // Observers are detached and subscriptions disposed before the superclass clears.
        compositeDisposable.dispose()

        super.onCleared()
    }

    class Factory(private val application: Application) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The cast is unchecked because create always builds an OfflineVideoViewModel with
            // AppSchedulerProvider, whatever modelClass is requested.
            @Suppress("UNCHECKED_CAST")
            return OfflineVideoViewModel(
                    application,
                AppSchedulerProvider) as T
        }
    }
}
