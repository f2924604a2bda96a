/*
 * Turns the EPG session's screens response plus the app config into a channel guide state, then
 * marks one network active from a relay that holds the selected network id, and exposes the result
 * as `state`. Each emission of `state` is also cached in stateSubject, and the first guide end
 * time found is kept, so lookups and the staleness check read the last emitted value rather than
 * recomputing it. selectDefaultNetwork sets the network id when a new guide arrives, and
 * selectNetwork sets it on user request after an entitlement check. Until `state` is subscribed
 * and emits a success, lookups return null. The nested factory supplies the call sign from the
 * fragment's arguments.
 */
package com.privoza.delta.epg.channels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import analytics.tracking.OncePerSessionTracker
import com.privoza.delta.analytics.reporter.swiping.SwipingMetricsEvent
import app.resources13.AuthManager
import app.text2.CallSignParser
import com.privoza.delta.configuration.models.DcgConfig
import com.privoza.delta.eventhandler.LiveEpgScreenEventHandler
import com.valroto.android.velsavio.epg.api.responses.VelsaVioGetScreensLiveResponse
import com.jakewharton.rxrelay2.BehaviorRelay
import config.ConfigRepository
import epg.EpgChannelViewState
import app.epg.EpgChannelsFactory
import app.epg.EpgChannelsFragment
import app.epg.EpgChannelsProgramItem
import app.epg.NetworkAdapter
import com.privoza.delta.analytics.metrics.error.ErrorMetricsData
import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent
import app.playback2.EpgViewModel
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.addTo
import logging.AppLogger
import playback.session.PlayableVideo
import result.Status
import app.epg5.EpgSessionManager
import java.util.Date

class ChannelsViewModel(
    private val epgManager: EpgSessionManager,
    private val epgViewModel: EpgViewModel,
    configRepo: ConfigRepository,
    private val authManager: AuthManager,
    private val epgChannelsDataFactory: EpgChannelsFactory,
    private val liveEpgScreenEventHandler: LiveEpgScreenEventHandler,
    private val callsign: String?,
    private val errorMetricsEvent: ErrorMetricsEvent,
    private val swipingMetricsEvent: SwipingMetricsEvent,
    private val swipeAnalyticsManager: OncePerSessionTracker =
        OncePerSessionTracker("Live TV EPG Swipe") { swipingMetricsEvent }
) : ViewModel() {
    // Null until a successful state has an item with an end time, and while null refreshEpgIfStale
    // compares now with itself and never refreshes.
    private var earliestEndDate: Date? = null
    // An empty string means no network is chosen, and the default lets combineLatest below emit
    // without waiting for a first selection.
    private val networkIdSubject: BehaviorRelay<String> = BehaviorRelay.createDefault("")
    // Has no value until `state` emits through doOnNext, so every reader here treats it as a
    // non-success state.
    private val stateSubject: BehaviorRelay<Status<EpgChannelViewState>> = BehaviorRelay.create()
    private var initialLoad: Boolean = true

    private val disposables = CompositeDisposable()

    val state: Observable<Status<EpgChannelViewState>>

    init {
        // Emits only after both the client status and the config have emitted once, then again
        // whenever either changes.
        val baseState = Observable.combineLatest(epgManager.client, configRepo.getConfigWhenReady().toObservable(),
                BiFunction<Status<VelsaVioGetScreensLiveResponse>, DcgConfig, Status<EpgChannelViewState>> { it, config ->
                    buildScreensState(it, config)
                })

        // A change of network id reapplies only the active flag, without rebuilding the guide from
        // the screens response.
        state = Observable.combineLatest(baseState, networkIdSubject,
                BiFunction<Status<EpgChannelViewState>, String, Status<EpgChannelViewState>> { status, id ->
                    applyNetworkFilter(status, id)
                })
                .doOnNext {
                    stateSubject.accept(it)
                    if (it is Status.SuccessStatus) {
                        // Takes the first item in guide order that has an end time, not the
                        // earliest of all end times.
                        it.value?.guide?.mapNotNull { item -> item.endTime }?.firstOrNull()
                                ?.let { date -> earliestEndDate = date }
                    }
                }
    }

    // Non-success statuses pass through unchanged; for networks A and B with id "B", only B
    // becomes active, and with "" none does.
    private fun applyNetworkFilter(status: Status<EpgChannelViewState>, networkGuideId: String?): Status<EpgChannelViewState> {
        return if (status is Status.SuccessStatus) {
            status.map { state ->
                state.copy(networks = state.networks.map {
                    it.copy(isActive = it.networkGuideId == networkGuideId)
                })
            }
        } else return status
    }

    internal fun refreshEpgIfStale() {
        val now = Date()
        // With an earliest end of 10:00 and a time of 10:05 this refetches; clear disposes the
        // previous retry subscription so only one stays active.
        if ((earliestEndDate ?: now).before(now)) {
            disposables.clear()
            fetchEpgData().addTo(disposables)
        }
    }

    // Resets the session now and again each time retryObservable emits; the caller owns the
    // returned subscription.
    fun fetchEpgData(): Disposable {
        epgManager.reset()
        return epgViewModel.retryObservable.subscribe { epgManager.reset() }
    }

    fun findShowForNetwork(networkGuideId: String?): PlayableVideo? {
        // A null or blank id falls back to the network marked active in the cached state.
        val activeNetworkId = if (networkGuideId.isNullOrBlank()) getActiveNetworkId() else networkGuideId
        return stateSubject.value.let {
            if (it is Status.SuccessStatus) {
                it.value.guide.firstOrNull { show ->
                    show.networkGuideId == activeNetworkId && show.isFirstProgram
                }?.toListingParams()
            } else null
        }
    }

    private fun getActiveNetworkId(): String? =
            stateSubject.value.let {
                if (it is Status.SuccessStatus) {
                    it.value.networks.firstOrNull { network -> network.isActive }?.networkGuideId
                } else ""
            }

    private fun buildScreensState(status: Status<VelsaVioGetScreensLiveResponse>, config: DcgConfig): Status<EpgChannelViewState> {
        // Only a success status has its value converted; loading or error statuses are returned as
        // they are.
        val data = status.map { epgChannelsDataFactory.createFromScreens(config, it) }
        if (data !is Status.SuccessStatus) return data
        return when {
            // A success with an empty guide or an empty network list is turned into an error
            // status.
            data.value.guide.isNotEmpty() && data.value.networks.isNotEmpty() -> {
                // May push a new network id, which makes `state` recombine with the new selection.
                selectDefaultNetwork(data.value.guide)
                data
            }
            else -> Status.ErrorStatus(Throwable("no shows or networks were returned"))
        }
    }

    // Keeps the current network if it is still listed, else prefers the call sign, else the first playable started show.
    private fun selectDefaultNetwork(list: List<EpgChannelsProgramItem>) {
        // Keeps the current choice only if some item in the new guide still belongs to that
        // network.
        if (networkIdSubject.value != "" && list.any { it.networkGuideId == networkIdSubject.value }) return
        if (callsign != null) {
            // Matches the exact call sign and requires entitlement; if no item matches, falls
            // through to the started-show rule.
            list.firstOrNull { it.callSign == callsign && it.isUserEntitled }?.networkGuideId?.let {
                networkIdSubject.accept(it)
                return
            }
        }
        // Pushes "" when no show is started, entitled and playable, so no network is marked
        // active.
        networkIdSubject.accept(
                list.firstOrNull { it.isStarted && it.isUserEntitled && epgViewModel.isPlayable(it.programId ?: "") }
                        ?.networkGuideId ?: ""
        )
    }

    /**
     * Refuses the selection when auth is initialized and the user isn't entitled to the network's first program.
     */
    internal fun selectNetwork(networkGuideId: String): Boolean {
        val selectedProgramItem = stateSubject.value.let {
            if (it is Status.SuccessStatus) {
                it.value.guide.firstOrNull { show ->
                    show.networkGuideId == networkGuideId && show.isFirstProgram
                }
            } else {
                null
            }
        }
        // Before auth is initialized the selection is accepted even with no matching item, and a
        // null call sign is then passed to the parser.
        if (authManager.isInitialized && selectedProgramItem?.isUserEntitled != true) return false
        epgViewModel.applyCallSign(CallSignParser.parse(selectedProgramItem?.callSign))
        networkIdSubject.accept(networkGuideId)
        return true
    }

    fun onChannelClicked(item: EpgChannelsProgramItem) {
        liveEpgScreenEventHandler.trackWatchEvent(item.programName, item.videoTitle, item.isMovie)
    }

    internal fun logError(throwable: Throwable, firstActiveNetworkIndex: Int, adapter: NetworkAdapter, recyclerView: RecyclerView) {
        // Adds list and RecyclerView layout state to the message so the logged error shows what
        // the view looked like when it failed.
        val message = throwable.message +
                "; First Active Network Index: $firstActiveNetworkIndex" +
                "; Network List Size: ${adapter.networks.size}" +
                "; RV Size: ${recyclerView.childCount}" +
                "; RV isComputingLayout: ${recyclerView.isComputingLayout}" +
                "; RV isInLayout: ${recyclerView.isInLayout}"
        errorMetricsEvent.recordHandledException(ErrorMetricsData(throwable, "EPG", message))
        AppLogger.error(throwable, message)
    }

    internal fun consumeInitialLoad(): Boolean {
        // Returns true on the first call only and false on every later call.
        return initialLoad.also { initialLoad = false }
    }

    fun onScrollDirectionChanged(direction: ChannelsTwoWayScrollView.Orientation) {
        when (direction) {
            // A horizontal scroll starts the once-per-session tracker, a vertical one records its
            // event, and other orientations are ignored.
            ChannelsTwoWayScrollView.Orientation.HORIZONTAL -> swipeAnalyticsManager.trackStart()
            ChannelsTwoWayScrollView.Orientation.VERTICAL -> swipeAnalyticsManager.trackEvent()
            else -> Unit
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Ends the retry subscription held for refreshes; `state` subscriptions belong to their
        // subscribers.
        disposables.dispose()
    }

    class ChannelsViewModelFactory(
        private val epgManager: EpgSessionManager,
        private val epgViewModel: EpgViewModel,
        private val configRepo: ConfigRepository,
        private val authManager: AuthManager,
        private val epgChannelsDataFactory: EpgChannelsFactory,
        private val liveEpgScreenEventHandler: LiveEpgScreenEventHandler,
        private val fragment: EpgChannelsFragment,
        private val errorMetricsEvent: ErrorMetricsEvent,
        private val swipingMetricsEvent: SwipingMetricsEvent
    ) : ViewModelProvider.NewInstanceFactory() {
        /**
         * Builds a ChannelsViewModel whatever modelClass is requested, and the call sign is null
         * when the fragment has no "CALLSIGN_ARG" argument.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T = ChannelsViewModel(
                epgManager,
                epgViewModel,
                configRepo,
                authManager,
                epgChannelsDataFactory,
                liveEpgScreenEventHandler,
                fragment.arguments?.get("CALLSIGN_ARG") as String?,
                errorMetricsEvent,
                swipingMetricsEvent
        ) as T
    }
}
