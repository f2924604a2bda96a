package com.privoza.delta.myaccount.ccpa

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.workDataOf

import com.privoza.delta.analytics.ccpa.CcpaConfiguration
import com.privoza.delta.analytics.ccpa.CcpaRepository
import com.privoza.delta.analytics.metrics.comscore.ComscoreWrapper
import com.privoza.delta.common.inject.FragmentScope
import com.privoza.delta.common.scheduledjobs.JobRequest
import com.privoza.delta.common.scheduledjobs.ScheduledJobManager
import com.privoza.delta.common.scheduler.SchedulerProvider

import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import timber.log.Timber

/**
 * Primary requirements:
 * - [LiveData] option to observe current OptOut state
 * - Function to be able to update OptOut value from UI
 */
class CcpaViewModel(
    private val ccpaRepository: CcpaRepository,
    private val scheduledJobManager: ScheduledJobManager,
    private val ccpaConfigSource: Single<CcpaConfiguration>,
    private val schedulerProvider: SchedulerProvider,
    private val comscoreWrapper: ComscoreWrapper
) : ViewModel() {

    companion object {
        /**
         * Base delay for the exponential retry backoff, in seconds.
         */
        private const val CCPA_REQUEST_BACKOFF_DELAY = 1L
        /**
         * Unique work name shared by the scheduling call and the observer, so both must keep using
         * the same constant.
         */
        private const val JOB_ID_CCPA_REQUEST = "ccpa_request"

        const val LOG_TAG = "CcpaViewModel"
    }

    private val disposables = CompositeDisposable()
    private val hideConfirmationMessage = MutableLiveData<Boolean>()
    private val optOut = MutableLiveData<Boolean>()
    /**
     * Holds defaults until initCcpaConfiguration delivers a value, so a save before that builds
     * its request from the default tracking URL.
     */
    private var ccpaConfiguration: CcpaConfiguration = CcpaConfiguration()

    fun hideConfirmationMessage(): LiveData<Boolean> = hideConfirmationMessage

    fun observeOptOutState(): LiveData<Boolean> = optOut

    fun saveOptOutValue(hasOptOut: Boolean = false) {
        ccpaRepository.setOptOut(hasOptOut)
        scheduleCcpaTrackingRequest(hasOptOut)
        // The confirmation message is hidden exactly when the user has not opted out.
        hideConfirmationMessage.value = !hasOptOut
        comscoreWrapper.setPrivacyOptOut()
    }

    fun initCcpaConfiguration() {
        disposables.add(ccpaConfigSource
                .observeOn(schedulerProvider.ui())
                .subscribe({ configuration ->
                    ccpaConfiguration = configuration
                    // The repository gets the configuration before setCcpaViewed and before the
                    // opt-out value is read back.
                    ccpaRepository.setCcpaConfiguration(ccpaConfiguration)
                    ccpaRepository.setCcpaViewed()

                    // Reloaded only after the configuration arrives, so observers see the stored
                    // value once it is applied.
                    loadOptOutValue()
                    comscoreWrapper.setPrivacyOptOut()
                }, { error ->
                    Timber.tag(LOG_TAG).e(error, "Failed to load CCPA configuration")
                }))
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    fun loadOptOutValue() {
        // Both LiveData values come from this one stored read, so they stay consistent with each
        // other.
        val optedOut = ccpaRepository.isOptedOut()
        optOut.value = optedOut
        hideConfirmationMessage.value = !optedOut
    }

    /**
     * Pass [hasOptedOut] and schedule Ccpa Tracking request for WorkManager to dispatch.
     * Note: request is scheduled with Exponential Backoff Rule and network dependency.
     */
    private fun scheduleCcpaTrackingRequest(hasOptedOut: Boolean) {
        val request: OneTimeWorkRequest = buildCcpaRequest(hasOptedOut)
        // REPLACE cancels any pending request under this name, so only the latest toggle value is
        // sent.
        val job = JobRequest.UniqueOneTimeJob(JOB_ID_CCPA_REQUEST, ExistingWorkPolicy.REPLACE, request)
        scheduledJobManager.addToJobSchedule(job)
    }

    /**
     * Returns [LiveData] indicator flag to disable Toggle Switch interaction while CCPA request is in progress.
     * Toggle Switch state can be changed after data come and we notify UI in new updated [LiveData] Event accessed by [observeOptOutState] method.
     */
    fun shouldEnableCcpaToggleInteraction(): LiveData<Boolean> {
        // Emits true when no work exists under the name or the first entry has finished, failed or
        // been cancelled.
        return scheduledJobManager.observeWorkInfoByUniqueName(JOB_ID_CCPA_REQUEST).map {
            !mapToSelectionDisabledState(it)
        }
    }

    /**
     * Map [workInfoList] to true/false flag to disable CCPA Toggle interaction.
     * CCPA selection should be disabled (TRUE) if the first Ccpa work is either currently running or enqueued.
     */
    private fun mapToSelectionDisabledState(workInfoList: List<WorkInfo>): Boolean {
        // Only the first entry is checked; an empty list means nothing is in flight.
        workInfoList.firstOrNull()?.apply {
            Timber.tag(CcpaViewModel.LOG_TAG).d("Work found: $this")

            // BLOCKED and the finished states count as not busy, so the toggle is enabled again.
            return state in setOf(WorkInfo.State.RUNNING, WorkInfo.State.ENQUEUED)
        }
        return false
    }

    /**
     * Build a Ccpa request with work policy and prepared [Data] which to be send by [CcpaTrackingRequestWorker].
     */
    private fun buildCcpaRequest(hasOptedOut: Boolean): OneTimeWorkRequest {
        // The network constraint holds the work until a connection exists; retries back off
        // exponentially from one second.
        val builder = OneTimeWorkRequestBuilder<CcpaTrackingRequestWorker>()
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            ).setBackoffCriteria(BackoffPolicy.EXPONENTIAL, CCPA_REQUEST_BACKOFF_DELAY, TimeUnit.SECONDS)

        // These input keys must match the names the worker reads, or it gets no value.
        return builder.setInputData(workDataOf(
                "data_input_opt_out_value" to hasOptedOut,
                "data_input_request_url" to ccpaConfiguration.trackingUrl
            )
        ).build()
    }

    @FragmentScope
    class ViewModelFactory @Inject constructor(
            private val ccpaRepository: CcpaRepository,
            private val scheduledJobManager: ScheduledJobManager,
            private val ccpaConfigSource: Single<CcpaConfiguration>,
            private val schedulerProvider: SchedulerProvider,
            private val comscoreWrapper: ComscoreWrapper
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Any class this model can be assigned to is accepted, so ViewModel itself also
            // passes.
            if (!modelClass.isAssignableFrom(CcpaViewModel::class.java)) {
                throw IllegalArgumentException("Unknown ViewModel class")
            }
            // Each call builds a new model from the same injected dependencies.
            return CcpaViewModel(ccpaRepository, scheduledJobManager, ccpaConfigSource, schedulerProvider, comscoreWrapper) as T
        }
    }
}
