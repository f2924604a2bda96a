/*
 * Holds the opt-out state for the do-not-sell settings screen and turns each user choice into a
 * background network request. Once observeConfig is called, each emitted configuration is kept in
 * memory, saved and committed to the repository, and the LiveData state is refreshed from the
 * stored flag. setOptOut saves the choice and enqueues one unique work item, named the same as the
 * name getPendingWork watches, so the screen can tell whether a request is still outstanding.
 * Screen tracking runs off the main thread and is skipped for one remote value.
 */
package ccpa

import analytics.core.AnalyticsProvider
import app.analytics.model.ScreenTrackRequest
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import com.privoza.delta.application.coroutine.CoroutineDispatchers
import com.privoza.delta.myaccount.ccpa.CcpaTrackingRequestWorker
import app.di5.Supplier
import io.reactivex.disposables.CompositeDisposable
import app.work.Job
import jobs.ScheduledJobManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger
import app.privacy3.CcpaConfiguration
import privacy.CcpaRepository
import remote.RemoteCcpaHelper
import rx.ReactiveSource
import com.privoza.delta.common.scheduler.SchedulerProvider
import app.analytics6.ActivityTracker
import java.util.concurrent.TimeUnit

class CcpaViewModel(
    private val ccpaRepository: CcpaRepository,
    private val scheduledJobManager: ScheduledJobManager,
    private val ccpaConfigSource: ReactiveSource<CcpaConfiguration>,
    private val schedulerProvider: SchedulerProvider,
    private val remoteCCPAHelper: RemoteCcpaHelper,
    private val dispatcher: Supplier<CoroutineDispatchers>,
    private val foxScreenTracker: Supplier<ActivityTracker>
) : ViewModel() {

    companion object

    /**
     * Holds the config subscription from observeConfig, which onCleared clears so no further
     * emissions reach this instance.
     */
    private val disposables = CompositeDisposable()
    private val optOutVisible = MutableLiveData<Boolean>()
    private val optedOut = MutableLiveData<Boolean>()
    /**
     * Starts as a default instance and is replaced on each emission, so a request built before the
     * first emission carries the default trackingUrl.
     */
    private var config = CcpaConfiguration()

    fun getOptOutVisible(): LiveData<Boolean> = optOutVisible

    /**
     * refreshState writes with setValue, which LiveData accepts only on the main thread, so
     * it must run there.
     */
    fun observeConfig() {
        // Saving and committing run on the computation scheduler; only the LiveData update is
        // moved to the main thread.
        disposables.add(
            ccpaConfigSource.observeOn(schedulerProvider.computation())
                .subscribe { config ->
                    this.config = config
                    ccpaRepository.saveConfig(config)
                    ccpaRepository.commit()
                    viewModelScope.launch(Dispatchers.Main) { refreshState() }
                }
        )
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    /**
     * The two values are always opposite: a stored true gives optedOut true and hides the opt-out
     * control.
     */
    fun refreshState() {
        val isOptedOut = ccpaRepository.isOptedOut()
        optedOut.value = isOptedOut
        optOutVisible.value = !isOptedOut
    }

    fun getOptedOut(): LiveData<Boolean> = optedOut

    /**
     * The choice is saved before the request is built. Only visibility changes here; optedOut
     * catches up on the next refreshState. Assigning with value means this must be called on the
     * main thread.
     */
    fun setOptOut(optOut: Boolean) {
        ccpaRepository.setOptOut(optOut)
        enqueueRequest(optOut)
        optOutVisible.value = !optOut
    }

    /**
     * Emits true when the first WorkInfo is neither RUNNING nor ENQUEUED, and also for an empty
     * list. For example, an ENQUEUED request emits false until it finishes.
     */
    fun getPendingWork(): LiveData<Boolean> =
        scheduledJobManager.observeWork("ccpa_request").map {
            !hasActiveWork(it)
        }

    fun trackScreenIfNeeded() {
        // Tracking is skipped only when the value equals this exact string; every other value,
        // including an empty one, tracks.
        if (remoteCCPAHelper.getCcpaValue() != "1---") {
            trackSettingsScreen()
        }
    }

    /**
     * The worker waits for a connected network. On retry, the exponential backoff starts at 1
     * second and doubles: 1 s, 2 s, 4 s.
     */
    private fun buildWorkRequest(optOut: Boolean): OneTimeWorkRequest {
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        val requestUrl = "data_input_request_url"
        val optOutKey = "data_input_opt_out_value"
        return OneTimeWorkRequest.Builder(CcpaTrackingRequestWorker::class.java)
            .setConstraints(constraints)
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 1, TimeUnit.SECONDS)
            .setInputData(Data.Builder()
                .put(optOutKey, optOut)
                .put(requestUrl, config.trackingUrl)
                .build())
            .build()
    }

    /**
     * Only the first entry is inspected. An empty list makes work null, so both comparisons fail
     * and the result is false.
     */
    private fun hasActiveWork(list: List<WorkInfo>): Boolean {
        val work = list.firstOrNull()
        if (work != null) {
            Logger.AppLogger.tag("CcpaViewModel").log("Work found: $work")
        }
        return work?.state == WorkInfo.State.RUNNING || work?.state == WorkInfo.State.ENQUEUED
    }

    /**
     * With REPLACE, a second toggle cancels any request still pending under this name, so only the
     * latest choice is sent.
     */
    private fun enqueueRequest(optOut: Boolean) {
        scheduledJobManager.enqueue(
            Job.UniqueOneTimeJob(
                "ccpa_request",
                ExistingWorkPolicy.REPLACE,
                buildWorkRequest(optOut)
            )
        )
    }

    /**
     * Runs on the supplied default dispatcher and sends one screen event to two analytics
     * providers.
     */
    private fun trackSettingsScreen() {
        viewModelScope.launch(dispatcher.get().defaultDispatcher()) {
            foxScreenTracker.get().doTrackScreen(
                ScreenTrackRequest(
                    page = "settings_screen",
                    displayName = "settings_menu_screen",
                    subsection = "do_not_sell_info"
                ),
                AnalyticsProvider.APPSFLYER, AnalyticsProvider.XF
            )
        }
    }

    /**
     * Passes its dependencies unchanged into each new instance. The unchecked cast is reached only
     * after the class check succeeds.
     */
    internal class Factory(
        private val ccpaRepository: CcpaRepository,
        private val scheduledJobManager: ScheduledJobManager,
        private val ccpaConfigSource: ReactiveSource<CcpaConfiguration>,
        private val schedulerProvider: SchedulerProvider,
        private val remoteCCPAHelper: RemoteCcpaHelper,
        private val dispatcher: Supplier<CoroutineDispatchers>,
        private val foxScreenTracker: Supplier<ActivityTracker>
    ) : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (!modelClass.isAssignableFrom(CcpaViewModel::class.java)) {
                throw IllegalArgumentException("Unknown ViewModel class")
            }
            return CcpaViewModel(
                ccpaRepository,
                scheduledJobManager,
                ccpaConfigSource,
                schedulerProvider,
                remoteCCPAHelper,
                dispatcher,
                foxScreenTracker
            ) as T
        }
    }
}
