/*
 * Exposes an EPG grid item's text, network logo, playability and playback data to an overlay
 * screen, and starts two asynchronous jobs at construction: a once-per-second countdown when the
 * item starts within the countdown window, and a one-time reminder-state lookup for its show code.
 * Most properties are getters that call extension functions on the item on every read, passing the
 * TVE flag to those that take it. Both jobs publish through LiveData on the main or UI scheduler,
 * and both subscriptions are held in one CompositeDisposable that onCleared clears.
 */
package com.privoza.delta.epg.contentoverlay

import android.os.Bundle

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.privoza.delta.analytics.AnalyticsHelper
import com.privoza.delta.bridge.adapter.AnalyticCollectionItemAdapter
import com.privoza.delta.common.CommonStringsProvider
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.commonuilib.formatter.TimeFormatter
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.detailscreenredesign.model.ReminderEventItem
import com.privoza.delta.modeladaptation.detailscreenredesign.model.DEFAULT_TOAST_DURATION_IN_MILLISECONDS
import app.epg.grid.EpgGridVideoItem
import com.privoza.delta.modeladaptation.epg.getCountdownDiff
import com.privoza.delta.modeladaptation.epg.getFutureWatchPlayabilityState
import com.privoza.delta.modeladaptation.epg.getLivePlayability
import com.privoza.delta.modeladaptation.epg.getLivePlayabilityState
import com.privoza.delta.modeladaptation.epg.getLivePlaybackType
import com.privoza.delta.modeladaptation.epg.getNetworkLogo
import com.privoza.delta.modeladaptation.epg.getPlaybackBundle
import com.privoza.delta.modeladaptation.epg.getRestartPlayabilityState
import com.privoza.delta.modeladaptation.epg.getRestartPlaybackType
import com.privoza.delta.modeladaptation.epg.getStartTime
import com.privoza.delta.modeladaptation.epg.isFutureWatchPlayback
import com.privoza.delta.modeladaptation.epg.isLiveRestartPossible
import com.privoza.delta.modeladaptation.epg.startsInCountdownWindow
import com.privoza.delta.modeladaptation.epg.model.LivePlayability
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityState
import com.valroto.playbacktypemodels.PlaybackTypeWithData

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

import timber.log.Timber

class ContentOverlayViewModel(
    private val item: EpgGridVideoItem,
    private val schedulerProvider: SchedulerProvider,
    private val contentOverlayRepository: ContentOverlayRepositoryInterface,
    private val enableTve: Boolean
) : ViewModel() {

    /**
     * The Long default toast duration is narrowed to Int for callers.
     */
    val toastDurationInMillis = DEFAULT_TOAST_DURATION_IN_MILLISECONDS.toInt()
    /**
     * Declared above init because Kotlin runs initializers and init blocks in source order, and
     * init adds subscriptions to this container; the LiveData fields declared below are written
     * only inside callbacks that arrive later through observeOn.
     */
    private val compositeDisposable = CompositeDisposable()

    init {
        if (item.startsInCountdownWindow()) {
            startCountDownTimerObservable(item.getCountdownDiff())
        }
        loadReminderDependencies(item.showCode)
    }

    class Factory(
        private val item: EpgGridVideoItem,
        private val schedulerProvider: SchedulerProvider,
        private val contentOverlayRepository: ContentOverlayRepositoryInterface,
        private val enableTve: Boolean
    ) : ViewModelProvider.NewInstanceFactory() {
        /**
         * Ignores modelClass and always builds a ContentOverlayViewModel, so the unchecked cast is
         * correct only when the caller asks for that class.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ContentOverlayViewModel(item, schedulerProvider, contentOverlayRepository, enableTve) as T
        }
    }

    private val countdownTimerData = MutableLiveData<CountdownTimerState>()
    private val reminderEventItemData = MutableLiveData<ReminderEventItem>()

    val reminderEventItemLiveData: LiveData<ReminderEventItem>
        get() = reminderEventItemData

    val countdownTimer: LiveData<CountdownTimerState>
        get() = countdownTimerData

    fun getNetworkLogo(size: Int): String? = item.getNetworkLogo(size)

    val isLive: Boolean
        get() = item.isLive

    val isFutureWatchPlayback: Boolean
        get() = item.isFutureWatchPlayback()

    /**
     * The TVE flag is passed through, so the result can differ for the same item depending on how
     * the factory was configured.
     */
    val livePlayabiilty: LivePlayability
        get() = item.getLivePlayability(enableTve)

    val livePlayabilityState: PlayabilityState
        get() = item.getLivePlayabilityState(enableTve = enableTve)

    val futureWatchPlayabilityState: PlayabilityState
        get() = item.getFutureWatchPlayabilityState(enableTve)

    val restartPlayabilityState: PlayabilityState
        get() = item.getRestartPlayabilityState(enableTve)

    val isLiveRestartPossible: Boolean
        get() = item.isLiveRestartPossible()

    val livePlaybackType: PlaybackTypeWithData
        get() = item.getLivePlaybackType(enableTve)

    val restartPlaybackType: PlaybackTypeWithData
        get() = item.getRestartPlaybackType(enableTve)

    /**
     * Also feeds the analytics event built in trackAnalyticClick.
     */
    fun getPlaybackBundle(playbackTypeWithData: PlaybackTypeWithData): Bundle {
        return item.getPlaybackBundle(playbackTypeWithData, enableTve)
    }

    val seriesName: String?
        get() = item.seriesName

    val name: String?
        get() = item.name

    val description: String?
        get() = item.description

    val rating: CharSequence?
        get() = item.rating

    val startTime: String?
        get() = item.getStartTime()

    /**
     * Clearing disposes the countdown and any pending reminder request, so no LiveData update
     * arrives after the ViewModel is gone.
     */
    override fun onCleared() {
        compositeDisposable.clear()
        super.onCleared()
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun loadReminderDependencies(showCode: String?) {
        // A null or empty show code skips the request entirely, leaving reminderEventItemLiveData
        // without a value.
        if ((showCode?.length ?: 0) > 0) {
            // singleOrError turns an empty stream, or one with more than one item, into an error,
            // which is only logged below.
            compositeDisposable.add(
                contentOverlayRepository.getReminderState(showCode ?: "")
                    .singleOrError()
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe({
                        // Pairs the show code with the fetched state so observers know which show
                        // the reminder state belongs to.
                        reminderEventItemData.value = ReminderEventItem(showCode ?: "", it)
                    }, {
                        Timber.e(it, "error getting reminder state ")
                    })
            )
        }
    }

    /**
     * Counts down from countDownTimeMax to zero, one tick per second. For example, with 3 the
     * interval emits 0, 1, 2 and 3, take(4) keeps exactly those, and they map to 3, 2, 1 and 0
     * remaining seconds; the first value appears one second after subscribing, then completion
     * posts CountdownCompleted. With 0, a single "0" tick is posted before completion.
     */
    private fun startCountDownTimerObservable(countDownTimeMax: Long) {
        val countdownDisposable = Observable.interval(1, TimeUnit.SECONDS)
            .take(1 + countDownTimeMax)
            .map { countDownTimeMax - it }
            .map { TimeFormatter.secondsToTimeString(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Each tick posts the formatted remaining time.
                countdownTimerData.value =
                        CountdownTimerState.Counting(it)
            }, {
                // An error ends the stream, so no CountdownCompleted follows it.
                countdownTimerData.value = CountdownTimerState.Error(it)
            }, {
                countdownTimerData.value = CountdownTimerState.CountdownCompleted
            })
        // Registered so onCleared stops the ticking; otherwise the interval would keep running
        // after the screen is gone.
        compositeDisposable.add(countdownDisposable)
    }

    /**
     * The second argument is true only for a LiveRestart playback type, so a restart click is
     * reported differently from a live click.
     */
    fun trackAnalyticClick(playbackTypeWithData: PlaybackTypeWithData) {
        AnalyticsHelper.trackLiveButtonActionEvent(
            AnalyticCollectionItemAdapter.newInstance().adapt(getPlaybackBundle(playbackTypeWithData)),
            playbackTypeWithData is PlaybackTypeWithData.LiveRestart
        )
    }

    /**
     * Observers of countdownTimer receive Counting values until the stream ends with either
     * CountdownCompleted or Error.
     */
    sealed class CountdownTimerState() {
        object CountdownCompleted : CountdownTimerState()
        data class Error(val error: Throwable) : CountdownTimerState()
        data class Counting(val s: String) : CountdownTimerState()
    }
}
