/*
 * Drives offline-video setup for a screen. On resume it attaches listeners to the
 * OfflineVideoManager singleton and reads the downloads config. When downloads are enabled and
 * useQuality is true, it checks authentication once per view model: an authenticated state goes
 * straight to setup, while an invalid or unauthenticated state triggers registration, and a later
 * REGISTER callback resumes setup. Setup marks the manager authenticated, starts its engine and
 * reads the config again. It then enables the manager, applies battery, bitrate and headroom
 * limits and syncs downloads. Outcomes are handed to statusLiveData as DownloadResult values,
 * which getStatus exposes.
 */
package app.download.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.coroutine.RxSchedulerProvider
import com.privoza.delta.common.scheduler.SchedulerProvider
import app.download.engine.BackplaneCallbackType
import app.download.engine.BackplaneListener
import app.download.engine.BackplaneResult
import app.download.engine.EngineListener
import logging.Logger
import app.network.providePreferenceStore
import com.privoza.delta.configuration.models.DownloadConfig
import com.privoza.delta.configuration.models.DownloadsSettings

internal class OfflineVideoViewModel(application: Application, private val schedulers: SchedulerProvider) : AndroidViewModel(application) {
    /**
     * Ignores modelClass and always builds an OfflineVideoViewModel with RxSchedulerProvider, so
     * the unchecked cast holds only when that class is requested.
     */
    open class OfflineVideoViewModelFactory(private val application: Application) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("unchecked_cast")
        override fun <T : ViewModel?> create(modelClass: Class<T>): T = OfflineVideoViewModel(application, RxSchedulerProvider) as T
    }

    private val statusLiveData = MutableLiveData<DownloadResult>()
    /**
     * Set on the first initializeIfNeeded call and never cleared, so authentication and
     * registration run at most once per view model, even across repeated resumeEngine calls.
     */
    private var started = false

    /**
     * Holds every config subscription made by resumeEngine and authenticateAndConfigure; they
     * accumulate until onCleared disposes them.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * Filled by applyDownloadsSettings before initialization and read later by
     * applyDownloadConfig; it is null when the config has no downloads settings.
     */
    private var downloadConfig: DownloadConfig? = null

    private val engineCallback = object : EngineListener {
        override fun onEngineNotStarted(reason: String) {
            statusLiveData.m(DownloadResult.Error(AuthState.UNKNOWN, "engine did not start, reason = $reason"))
        }

        override fun onEngineStatusChanged(status: ManagerStatus) {
            // no op
        }

        override fun onEngineStarted(status: Int) {
            // Start handling is left to the manager; this view model reports no status here.
            obtainManager().handleEngineStarted()
        }

        override fun onSettingsChanged(flags: Int) {
            // no op
        }

        override fun onAssetUpdated(uuid: String, assetId: String) {
            // no op
        }

    }

    private val backplaneCallback = object : BackplaneListener {
        override fun onRequestComplete(callbackType: BackplaneCallbackType, result: BackplaneResult) {
            // A SYNC callback counts as success whatever its result; onSuccess then reports an
            // error only when authentication was lost.
            if (result == BackplaneResult.SUCCESS || callbackType == BackplaneCallbackType.SYNC) {
                onSuccess(callbackType)
            } else {
                onFailure(result)
            }
        }

        private fun onFailure(status: BackplaneResult) {
            val authStatus = obtainManager().getAuthenticationStatus()
            Logger.debug("AuthenticationStatus = $authStatus")
            // The error pairs the manager's current authentication state with the enum name of the
            // failed result.
            statusLiveData.m(DownloadResult.Error(authStatus, status.name))
        }

        private fun onSuccess(command: BackplaneCallbackType) {
            val authStatus = obtainManager().getAuthenticationStatus()
            when (command) {
                // Only REGISTER moves setup forward. SYNC only re-checks authentication, since setup
                // itself syncs again; other successful callbacks change nothing.
                BackplaneCallbackType.REGISTER, BackplaneCallbackType.SYNC -> {
                    val tag = if (command == BackplaneCallbackType.REGISTER) "REGISTER" else "SYNC"
                    Logger.debug("BackplaneCallbackType.$tag AuthenticationStatus = $authStatus")
                    if (command == BackplaneCallbackType.REGISTER) {
                        authenticateAndConfigure(authStatus)
                    } else if (authStatus != AuthState.AUTHENTICATED) {
                        statusLiveData.m(DownloadResult.Error(authStatus))
                    }
                }
                else -> {
                    // no op
                }
            }
        }
    }

    private fun obtainManager() = OfflineVideoManager.getInstance()

    /**
     * Setup is reached either directly from initializeIfNeeded or after a successful REGISTER. Any
     * state other than AUTHENTICATED stops here with an Error carrying that state, before the
     * engine starts.
     */
    private fun authenticateAndConfigure(authStatus: AuthState) {
        if (authStatus != AuthState.AUTHENTICATED) {
            statusLiveData.m(DownloadResult.Error(authStatus))
            return
        }
        with(obtainManager()) {
            setAuthenticated(true)
            startEngine()
        }
        // The config is read a second time, and results are observed on schedulers.ui(), so
        // applyEnabledSettings and the status updates run on that scheduler.
        val sub = getApplication<Application>().providePreferenceStore()
                .configRepository()
                .getConfig()
                .observeOn(schedulers.ui())
                .subscribe({
                    Logger.info("Briridor ${it.downloadsSettings}")
                    applyEnabledSettings(it.downloadsSettings, authStatus)
                }, { err ->
                    Logger.error(err, "Unable to get config!")
                    statusLiveData.o(DownloadResult.Error(authStatus, "Offline video not initialized; config setting not enabled."))
                })
        disposables.add(sub)
    }

    private fun applyEnabledSettings(downloads: DownloadsSettings?, authStatus: AuthState) {
        // The comparison with true treats both a null settings object and a null enabled flag as
        // disabled.
        if (downloads?.enabled == true) {
            with(obtainManager()) {
                setEnabled(true)
                applyDownloadConfig()
                syncDownloads()
            }
            statusLiveData.o(DownloadResult.Success(authStatus))
        } else {
            onInitError("Offline video not initialized; config setting not enabled.", authStatus)
        }
    }

    /**
     * A false useQuality is handled like a disabled config: the manager is disabled and an Error
     * with UNKNOWN state is given. Even so, downloadConfig is replaced first in every case.
     */
    private fun applyDownloadsSettings(downloads: DownloadsSettings?, useQuality: Boolean) {
        downloadConfig = downloads?.settings
        if (downloads?.enabled == true && useQuality) {
            initializeIfNeeded()
        } else {
            onInitError("Offline video not initialized; config setting not enabled.", AuthState.UNKNOWN)
        }
    }

    private fun initializeIfNeeded() {
        if (started) {
            // already initialized, stop now.
            return
        }
        started = true

        val authStatus = obtainManager().getAuthenticationStatus()
        Logger.debug("AuthenticationStatus = $authStatus")
        when (authStatus) {
            AuthState.AUTHENTICATED -> authenticateAndConfigure(authStatus)
            AuthState.INVALID, AuthState.NOT_AUTHENTICATED -> {
                // Registration starts only when getRegistration returns non-null. Its outcome
                // arrives later through backplaneCallback rather than here.
                obtainManager().getRegistration()?.apply {
                    obtainManager().register(this)
                }
            }
            else -> onInitError("Offline video not authenticated:; error authenticating briridor.", authStatus)
        }
    }

    /**
     * Every init failure disables the manager before reporting, so a failed setup leaves downloads
     * switched off.
     */
    private fun onInitError(message: String, authStatus: AuthState) {
        Logger.warn(" OfflineVideoViewModel -> onInitError -> briridor -> $message")
        obtainManager().setEnabled(false)
        statusLiveData.o(DownloadResult.Error(authStatus, message))
    }

    /**
     * Battery and headroom limits are applied only when present; otherwise the manager's values
     * are left untouched. For bitrate, a null downloadConfig or a null maxBitrate makes the elvis
     * branch call resetMaxBitrate instead.
     */
    private fun applyDownloadConfig() {
        downloadConfig?.batteryThresholdPercent?.toInt()?.let {
            obtainManager().setBatteryThreshold(it)
        }
        downloadConfig?.maxBitrate?.toInt()?.let { maxBitrate ->
            obtainManager().setMaxBitrate(maxBitrate)
        } ?: obtainManager().resetMaxBitrate()

        downloadConfig?.headRoomMb?.toLong()?.let {
            obtainManager().setHeadroom(it)
        }
    }

    fun getStatus(): LiveData<DownloadResult> = statusLiveData

    fun pauseEngine() {
        // Listeners are detached before onPause, so callbacks raised while paused do not reach
        // this view model.
        obtainManager().removeListener(backplaneCallback)
        obtainManager().removeListener(engineCallback)
        obtainManager().onPause()
    }

    fun resumeEngine(useQuality: Boolean) {
        // The engine resumes before the listeners are re-added. Each call adds a fresh config
        // subscription, but initialization still runs only once because of started.
        obtainManager().onResume()
        obtainManager().addListener(backplaneCallback)
        obtainManager().addListener(engineCallback)
        val sub = getApplication<Application>().providePreferenceStore()
                .configRepository()
                .getConfig()
                .observeOn(schedulers.ui())
                .subscribe({
                    applyDownloadsSettings(it.downloadsSettings, useQuality)
                }, { err ->
                    Logger.error(err, "Unable to get config!")
                    onInitError("Offline video not initialized; config setting not enabled.", AuthState.UNKNOWN)
                })
        disposables.add(sub)
    }

    override fun onCleared() {
        // The callbacks are anonymous inner objects that hold this view model. Removing them stops
        // the singleton manager from referencing a cleared instance, and disposing stops any
        // pending config callbacks.
        obtainManager().removeListener(backplaneCallback)
        obtainManager().removeListener(engineCallback)
        disposables.dispose()
        super.onCleared()
    }
}
