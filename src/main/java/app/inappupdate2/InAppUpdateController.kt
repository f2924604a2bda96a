/*
 * Decides whether to offer an in-app update through Play Core and runs the chosen flow, publishing
 * progress as an UpdateState flow. startUpdateCheck loads the remote config, asks Play for
 * AppUpdateInfo, and picks Downloaded, ImmediateAvailable, FlexibleAvailable, InProgress or None
 * from the installed version and the days since the flexible prompt was last canceled. The UI then
 * calls startImmediateUpdate or startFlexibleUpdate, which register the install listener and
 * launch Play's flow through an ActivityResultLauncher. Listener callbacks move the state on as
 * the download proceeds. One SharedPreferences timestamp feeds both day checks: canceling a
 * flexible prompt writes it, and a finished install resets it to -1.
 */
package app.inappupdate2

import android.content.Intent
import android.content.IntentSender
import android.content.SharedPreferences
import android.graphics.Color.YELLOW
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import app.analytics6.ExceptionRecorder
import app.appinfo.AppInfo
import com.privoza.delta.entity.Data as Result
import app.di5.Supplier
import app.epg.items.Clock2
import app.flow.exec.SwitchContextExecutor
import logging.Logger2
import app.signout.model.UpdateState
import app.ui.instrumentation.ViewInstrumentation
import app.version.VersionUtils
import appupdate.awaitAppUpdateInfo
import analytics.core.AnalyticsProvider
import analytics.core.ErrorRequest
import com.privoza.delta.application.coroutine.CoroutineDispatchers
import com.privoza.delta.common.ResourceStrings
import com.privoza.delta.common.StringResourceIds
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.common.IntentSenderForResultStarter
import com.google.android.play.core.install.InstallException
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext
import update.config.InAppUpdateDomainConfig
import java.util.concurrent.TimeUnit

/**
 * Every dependency is wrapped in a Supplier and resolved with get() where it is used, so nothing
 * is fetched at construction.
 */
class InAppUpdateController(
    private val appUpdateManager: Supplier<AppUpdateManager>,
    private val appInfo: Supplier<AppInfo>,
    private val sharedPreferences: Supplier<SharedPreferences>,
    private val dateProvider: Supplier<Clock2>,
    private val dispatcherProvider: Supplier<CoroutineDispatchers>,
    private val getInAppUpdateConfigUseCase: Supplier<SwitchContextExecutor<Unit, InAppUpdateDomainConfig>>,
    private val foxErrorTracker: Supplier<ExceptionRecorder>,
) : InAppUpdateActions, UpdateStateProvider {

    private val tag = InAppUpdateController::class.java.simpleName
    /**
     * Starts at None and is the value getState exposes; isIdle reads it to decide whether a new
     * check may run.
     */
    private val state = MutableStateFlow<UpdateState>(UpdateState.None)

    /**
     * One listener instance is kept so each unregisterListener call passes the same object that
     * startListenersAndUpdate registered.
     */
    private val installStateListener: InstallStateUpdatedListener =
        InstallStateUpdatedListener { state: InstallState ->
            onInstallStateChanged(state)
        }

    /**
     * Statuses not listed here, such as downloading or pending, leave the state unchanged.
     * INSTALLED does not touch the state and only clears the stored flexible timestamp.
     */
    private fun onInstallStateChanged(installState: InstallState) {
        when (installState.installStatus()) {
            InstallStatus.DOWNLOADED -> {
                Logger2.AppLogger.debug("$tag ::getInstallStateListener: The user has downloaded the update")
                state.value = UpdateState.Downloaded
            }

            InstallStatus.CANCELED -> {
                Logger2.AppLogger.debug("$tag ::getInstallStateListener: The user has canceled downloading the update")
                state.value = UpdateState.DownloadCanceled
            }

            InstallStatus.INSTALLED -> {
                Logger2.AppLogger.debug("$tag ::getInstallStateListener: The update has finished")
                resetFlexibleUpdateShows()
            }

            InstallStatus.FAILED -> {
                Logger2.AppLogger.debug("$tag ::getInstallStateListener: update failed to download")
                state.value = UpdateState.DownloadFailed
            }
        }
    }

    /**
     * Immediate is chosen when the installed versionName is below config.minimumVersionName, or
     * when the days since the last flexible cancel reach daysToShowImmediateUpdate. For example, a
     * cancel 10 days ago with a threshold of 7 gives 10 >= 7 and returns true. With no stored
     * cancel the count is -1, so for a threshold of 0 or more only the version test can pass.
     */
    private fun isImmediateUpdateRequired(config: InAppUpdateDomainConfig): Boolean {
        return if (VersionUtils.isVersionLower(
                appInfo.get().versionName,
                config.minimumVersionName
            )
        ) {
            Logger2.AppLogger.debug("$tag ::isImmediateUpdateRequired return true by version")
            true
        } else if (calculateDaysSinceLastFlexibleShow() >= config.daysToShowImmediateUpdate.toInt()) {
            Logger2.AppLogger.debug("$tag ::isImmediateUpdateRequired return true by daysToShowImmediateUpdate")
            true
        } else {
            Logger2.AppLogger.debug("$tag ::isImmediateUpdateRequired return false")
            false
        }
    }

    /**
     * A never-shown or reset prompt (-1) always counts as due. Otherwise the days must reach
     * daysToShowFlexibleUpdate: with a threshold of 3, a cancel 2 days ago returns false and one 3
     * days ago returns true.
     */
    private fun isFlexibleUpdateRequired(config: InAppUpdateDomainConfig): Boolean {
        val daysSinceLastShown = calculateDaysSinceLastFlexibleShow()
        val isRequired = (daysSinceLastShown == -1 || daysSinceLastShown >= config.daysToShowFlexibleUpdate.toInt())
        Logger2.AppLogger.debug("$tag ::isFlexibleUpdateRequired return $isRequired")
        return isRequired
    }

    private suspend fun checkForUpdate(config: InAppUpdateDomainConfig) {
        // A disabled config ends the check as None without querying Play.
        if (!config.enabled) {
            Logger2.AppLogger.debug("$tag ::canProceedWithUpdateCheck return InAppUpdateState.None")
            state.value = UpdateState.None
            return
        }

        // Any exception thrown while awaiting the info propagates up to the catch blocks in
        // startUpdateCheck.
        val appUpdateInfo = appUpdateManager.get().awaitAppUpdateInfo()
        handleUpdateAvailability(config, appUpdateInfo)
    }

    private fun handleUpdateAvailability(
        config: InAppUpdateDomainConfig,
        appUpdateInfo: AppUpdateInfo
    ) {
        // Only UPDATE_AVAILABLE goes on to choose a type. An update already started by the app
        // becomes InProgress, and every other availability, unknown included, ends as None.
        when (appUpdateInfo.updateAvailability()) {
            UpdateAvailability.UPDATE_AVAILABLE -> {
                Logger2.AppLogger.debug("$tag ::handleUpdateAvailability update is available")
                selectUpdateType(
                    appUpdateInfo, config
                )
            }

            UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS -> {
                Logger2.AppLogger.debug("$tag ::handleUpdateAvailability update is in progress")
                state.value = UpdateState.InProgress
            }

            else -> {
                Logger2.AppLogger.debug("$tag ::handleUpdateAvailability update is not available")
                state.value = UpdateState.None
            }
        }
    }

    private fun selectUpdateType(
        appUpdateInfo: AppUpdateInfo,
        config: InAppUpdateDomainConfig
    ) {
        // Order matters: an already downloaded update wins over any new prompt, and immediate is
        // tested before flexible. So an app below the minimum version with IMMEDIATE allowed gets
        // ImmediateAvailable even when a flexible prompt is also due. Each prompt also needs Play
        // to allow its type; if not, the next branch is tried, ending at None.
        if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
            state.value = UpdateState.Downloaded
        } else if (isImmediateUpdateRequired(config) && appUpdateInfo.isUpdateTypeAllowed(
                AppUpdateType.IMMEDIATE
            )
        ) {
            state.value = UpdateState.ImmediateAvailable
        } else if (isFlexibleUpdateRequired(config) && appUpdateInfo.isUpdateTypeAllowed(
                AppUpdateType.FLEXIBLE
            )
        ) {
            state.value = UpdateState.FlexibleAvailable
        } else {
            state.value = UpdateState.None
        }
    }

    // Returns -1 when the flexible update has never been shown (or was reset).
    private fun calculateDaysSinceLastFlexibleShow(): Int {
        val lastFlexibleUpdateShowed =
            sharedPreferences.get().getLong(KEY_LAST_TIMESTAMP_FLEXIBLE_UPDATE_DIALOG_SHOWED, -1)
        // Both the -1 default for a missing key and the -1 written by resetFlexibleUpdateShows
        // land in the else branch, as would 0.
        return if (lastFlexibleUpdateShowed > 0) {
            val timeDiff = dateProvider.get().timeMillis - lastFlexibleUpdateShowed
            // toDays truncates, so 47 hours since the cancel counts as 1 day.
            val timeDiffInDays = TimeUnit.MILLISECONDS.toDays(timeDiff).toInt()
            Logger2.AppLogger.debug("$tag ::calculateDaysSinceLastFlexibleShowed lastFlexibleUpdateShowed=$lastFlexibleUpdateShowed return timeDiffInDays = $timeDiffInDays")
            timeDiffInDays
        } else {
            Logger2.AppLogger.debug("$tag ::calculateDaysSinceLastFlexibleShowed lastFlexibleUpdateShowed=$lastFlexibleUpdateShowed return 0")
            -1
        }
    }

    private fun startListenersAndUpdate(
        intentSenderActivityResultLauncher: ActivityResultLauncher<IntentSenderRequest>,
        updateType: Int
    ) {
        // Requests a fresh AppUpdateInfo task instead of reusing the one from the check; the
        // listeners below run when that task completes.
        val task = appUpdateManager.get().appUpdateInfo

        task.addOnSuccessListener { appUpdateInfo: AppUpdateInfo ->
            appUpdateManager.get().registerListener(installStateListener)
            startUpdate(
                appUpdateInfo,
                updateType,
                createIntentSenderStarter(intentSenderActivityResultLauncher)
            )
        }.addOnCanceledListener {
            Logger2.AppLogger.debug("$tag :: startListenersAndUpdate unregister listener on CanceledListener")
            // On a canceled or failed info request, both the listener and the launcher are
            // released, so the caller needs a newly registered launcher to try again.
            appUpdateManager.get().unregisterListener(installStateListener)
            intentSenderActivityResultLauncher.unregister()
        }.addOnFailureListener {
            Logger2.AppLogger.debug("$tag :: startListenersAndUpdate unregister listener on FailureListener")
            appUpdateManager.get().unregisterListener(installStateListener)
            intentSenderActivityResultLauncher.unregister()
        }
    }

    private fun startUpdate(
        appUpdateInfo: AppUpdateInfo,
        updateType: Int,
        starter: IntentSenderForResultStarter
    ) {
        // When Play does not allow the requested type, nothing is launched and the state is not
        // changed.
        if (appUpdateInfo.isUpdateTypeAllowed(updateType)) {
            Logger2.AppLogger.debug("$tag ::startUpdate type=$updateType")
            val options = AppUpdateOptions.newBuilder(updateType)
                .build()
            // IN_APP_UPDATE_REQUEST_CODE is handed to Play, but the starter from
            // createIntentSenderStarter ignores the request code; results come back through the
            // launcher's own callback.
            appUpdateManager.get().startUpdateFlowForResult(
                appUpdateInfo,
                starter,
                options,
                IN_APP_UPDATE_REQUEST_CODE
            )
        } else {
            Logger2.AppLogger.debug("$tag ::startUpdate isUpdateTypeAllowed($updateType) returned false")
        }
    }

    private fun createIntentSenderStarter(
        intentSenderActivityResultLauncher: ActivityResultLauncher<IntentSenderRequest>,
    ): IntentSenderForResultStarter {
        // Adapts Play's start-for-result callback to the Activity Result API, dropping
        // requestCode, extraFlags and the options bundle.
        return IntentSenderForResultStarter { intentSender: IntentSender, requestCode: Int, fillInIntent: Intent?, flagsMask: Int, flagsValues: Int, extraFlags: Int, bundle: Bundle? ->
            launchIntentSender(
                intentSenderActivityResultLauncher,
                intentSender,
                requestCode,
                fillInIntent,
                flagsMask,
                flagsValues,
                extraFlags,
                bundle
            )
        }
    }

    private fun launchIntentSender(
        intentSenderActivityResultLauncher: ActivityResultLauncher<IntentSenderRequest>,
        intent: IntentSender,
        requestCode: Int,
        fillInIntent: Intent?,
        flagsMask: Int,
        flagsValues: Int,
        extraFlags: Int,
        bundle: Bundle?,
    ) {
        // setFlags takes the values first and the mask second, the reverse of the order in which
        // Play passes them.
        intentSenderActivityResultLauncher.launch(
            IntentSenderRequest.Builder(intent)
                .setFillInIntent(fillInIntent)
                .setFlags(flagsValues, flagsMask)
                .build()
        )
    }

    /**
     * Called when the user backs out of Play's flow. The listener is always unregistered, but only
     * ImmediateAvailable and FlexibleAvailable change state; every other state keeps its value.
     */
    override fun onInAppUpdateCanceled() {
        appUpdateManager.get().unregisterListener(installStateListener)

        if (state.value == UpdateState.ImmediateAvailable) {
            Logger2.AppLogger.debug("$tag :: inAppUpdateCanceled The user has denied or canceled immediate update.")
            state.value = UpdateState.DownloadCanceled
        } else if (state.value == UpdateState.FlexibleAvailable) {
            // Storing now restarts the day count read by both isFlexibleUpdateRequired and
            // isImmediateUpdateRequired. The flexible prompt then waits daysToShowFlexibleUpdate
            // days and can become immediate once daysToShowImmediateUpdate days pass.
            saveTimeUpdateShows()
            Logger2.AppLogger.debug("$tag ::inAppUpdateCanceled The user has denied or canceled flexible update.")
            state.value = UpdateState.FlexibleCanceled
        }
    }

    override fun showDownloadCompletedSnackbar(view: View) {
        // LENGTH_INDEFINITE keeps the snackbar on screen until it is dismissed or its action runs.
        val downloadCompletedSnackbar = Snackbar.make(
            view,
            ResourceStrings.getString(StringResourceIds.in_app_update_download_completed_message),
            Snackbar.LENGTH_INDEFINITE
        )
        downloadCompletedSnackbar.setActionTextColor(YELLOW)
        // The action records the click and then installs the downloaded update.
        downloadCompletedSnackbar.setAction(ResourceStrings.getString(StringResourceIds.in_app_update_download_completed_action)) { view1: View ->
            onSnackbarActionClick(
                view1
            )
        }
        downloadCompletedSnackbar.show()
    }

    /**
     * Exposed as a read-only Flow. As a StateFlow it gives new collectors the current value and
     * skips assignments equal to the current one.
     */
    override fun getState(): Flow<UpdateState> = state

    /**
     * Dismissal, unlike cancel, stores no timestamp. Yet FlexibleDismissed still blocks further
     * checks through isIdle until resetState is called.
     */
    override fun onFlexibleUpdateDismissed() {
        if (state.value == UpdateState.FlexibleAvailable) {
            state.value = UpdateState.FlexibleDismissed
        }
    }

    override fun startImmediateUpdate(launcher: ActivityResultLauncher<IntentSenderRequest>) {
        startListenersAndUpdate(launcher, AppUpdateType.IMMEDIATE)
    }

    /**
     * Returning to None is what lets isIdle allow a new check after a flexible dismiss or cancel.
     */
    override fun resetState() {
        state.value = UpdateState.None
    }

    override suspend fun startUpdateCheck() {
        try {
            // Checking is set before the config call, so a second call made meanwhile sees a
            // non-idle state and returns without doing any work.
            if (isIdle()) {
                state.value = UpdateState.Checking
                // Config loading and the Play query run on the default dispatcher;
                // MutableStateFlow accepts writes from any thread.
                withContext(dispatcherProvider.get().defaultDispatcher) {
                    val configResult = getInAppUpdateConfigUseCase.get().execute(Unit)

                    when (configResult) {
                        is Result.Failure -> {
                            Logger2.AppLogger.error(configResult.exception, "Error getting InAppUpdate config")
                            state.value = UpdateState.None
                        }

                        is Result.Success -> {
                            Logger2.AppLogger.debug("getInAppUpdateConfigUseCase config Success: $configResult")
                            checkForUpdate(configResult.data)
                        }
                    }
                }
            }
        } catch (e: CancellationException) {
            // Resetting stops the state from staying at Checking, which would block every later
            // check until resetState. Rethrowing keeps coroutine cancellation working.
            state.value = UpdateState.None
            throw e
        } catch (e: Exception) {
            handleCheckFailure(e)
        }
    }

    override fun startFlexibleUpdate(launcher: ActivityResultLauncher<IntentSenderRequest>) {
        startListenersAndUpdate(launcher, AppUpdateType.FLEXIBLE)
    }

    /**
     * Unregisters first so no further install events change the state, then asks Play to complete
     * the downloaded update.
     */
    fun installUpdate() {
        appUpdateManager.get().unregisterListener(installStateListener)
        appUpdateManager.get().completeUpdate()
    }

    /**
     * Writing -1 makes calculateDaysSinceLastFlexibleShow report a never-shown prompt, so a later
     * update is treated as due for a flexible prompt straight away.
     */
    private fun resetFlexibleUpdateShows() {
        sharedPreferences.get().edit()
            .putLong(KEY_LAST_TIMESTAMP_FLEXIBLE_UPDATE_DIALOG_SHOWED, -1).apply()
        Logger2.AppLogger.debug("$tag ::resetFlexibleUpdateShows")
    }

    private fun saveTimeUpdateShows() {
        val calendar = dateProvider.get()
        val currentTimeStamp = calendar.timeMillis
        sharedPreferences.get().edit()
            .putLong(KEY_LAST_TIMESTAMP_FLEXIBLE_UPDATE_DIALOG_SHOWED, currentTimeStamp).apply()
        Logger2.AppLogger.debug("$tag ::saveTimeUpdateShows currentTimeStamp=$currentTimeStamp")
    }

    /**
     * Checking guards against overlapping checks. FlexibleDismissed and FlexibleCanceled keep a
     * rejected prompt from being offered again until resetState.
     */
    private fun isIdle() = state.value != UpdateState.Checking &&
            state.value != UpdateState.FlexibleDismissed &&
            state.value != UpdateState.FlexibleCanceled

    private fun onSnackbarActionClick(view: View) {
        ViewInstrumentation.onViewClick(view)
        installUpdate()
    }

    private fun handleCheckFailure(e: Exception) {
        // The two branches differ only in log text. Every failure is then reported and ends as
        // None, so isIdle lets later checks run.
        if (e is InstallException) {
            Logger2.AppLogger.error(
                e,
                "$tag ::checkForUpdate build not installed from PlayStore. InAppUpdate check skipped"
            )
        } else {
            Logger2.AppLogger.error(e, "$tag ::checkForUpdate InAppUpdate check skipped")
        }

        reportException(e)
        state.value = UpdateState.None
    }

    private fun reportException(e: Exception) {
        foxErrorTracker.get().recordException(
            ErrorRequest(
                name = "in_app_update_exception",
                exception = e,
                errorMessage = e.message ?: "in_app_update_exception"
            ),
            AnalyticsProvider.TELEMETRY
        )
    }

}

/**
 * Holds the Clock2 timeMillis of the last flexible cancel, or -1 after a finished install.
 */
private const val KEY_LAST_TIMESTAMP_FLEXIBLE_UPDATE_DIALOG_SHOWED = "PREFS_LAST_FLEXIBLE_UPDATE"
private const val IN_APP_UPDATE_REQUEST_CODE = 1000
