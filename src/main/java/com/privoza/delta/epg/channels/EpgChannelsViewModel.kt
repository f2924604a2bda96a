/*
 * Builds the channel guide screen's state stream by combining the EPG fetch status, the config
 * once it is ready, and the selected network, then marking which network item is active. Each
 * emitted status is cached in a relay, so synchronous lookups such as updateNetwork and
 * getVideoItemForNetwork read the latest one. The earliest program end time is remembered so
 * checkOnDataExpiration can trigger a refetch. The selection starts empty and is filled in while
 * successful data is mapped, preferring the initial callsign over the first begun, entitled,
 * playable program.
 */
package com.privoza.delta.epg.channels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.analytics.metrics.error.ErrorMetricsData
import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent
import com.privoza.delta.analytics.reporter.swiping.SwipeAnalyticsManager
import com.privoza.delta.authentication.AuthManager
import com.privoza.delta.common.inject.FragmentScope
import com.privoza.delta.common.model.Status
import com.privoza.delta.configuration.models.DcgConfig
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.privoza.delta.epg.FoxEpgManager
import com.privoza.delta.epg.viewmodel.EpgViewModel
import com.privoza.delta.eventhandler.LiveEpgScreenEventHandler
import com.privoza.delta.videoplayer.videosession.Video
import com.valroto.android.velsavio.epg.api.responses.VelsaVioGetScreensLiveResponse
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import java.util.Date
import javax.inject.Inject
import timber.log.Timber

/**
 * Sentinel for "nothing selected"; while selectedNetwork holds it, updateDefaultNetworkIfNeeded
 * always goes on to pick a default.
 */
private const val DEFAULT_NETWORK = ""

@Suppress("LongParameterList")
class EpgChannelsViewModel(
    private val epgManager: FoxEpgManager,
    private val epgViewModel: EpgViewModel,
    configRepo: DcgConfigRepository,
    private val authManager: AuthManager,
    private val epgChannelsDataFactory: EpgChannelsDataFactory,
    liveEpgScreenEventHandler: LiveEpgScreenEventHandler,
    private val swipeAnalyticsManager: SwipeAnalyticsManager = SwipeAnalyticsManager("Live TV EPG Swipe"),
    private val initialCallsign: String?,
    private val errorMetricsEvent: ErrorMetricsEvent
) : ViewModel() {

    /**
     * Seeded with the sentinel so the outer combineLatest can emit as soon as the EPG and config
     * sources do.
     */
    private val selectedNetwork = BehaviorRelay.createDefault(DEFAULT_NETWORK)
    /**
     * Filled only from doOnNext on state, so it stays empty until state is subscribed and emits.
     */
    private val epgChannelsData: BehaviorRelay<Status<EpgChannelsFactoryData>> = BehaviorRelay.create()
    val state: Observable<Status<EpgChannelsFactoryData>>
    /**
     * Keeps the value from the last success that had end times; later errors or loading statuses
     * leave it unchanged.
     */
    private var earliestEndDate: Date? = null
    private val eventHandler = liveEpgScreenEventHandler
    /**
     * True only until the first shouldScrollToNetwork call.
     */
    private var scrollToNetworkToggle = true
    private val compositeDisposable = CompositeDisposable()

    init {
        // state is cold: nothing is combined until it is subscribed. The inner combine maps the
        // raw status with the config, and the outer one reapplies active flags on every selection
        // change. Because mapToFactoryData may push a new selection, one EPG emission can lead to
        // two outer emissions.
        state = Observables.combineLatest(
            Observables.combineLatest(
                epgManager.statusObservable,
                configRepo.configWhenReady.toObservable(),
                ::mapToFactoryData
            ),
            selectedNetwork,
            ::addSelectedNetworkInformation
        ).doOnNext { epgStatus ->
            epgChannelsData.accept(epgStatus)

            // Example: guide end times 10:30 and 11:00 give 10:30.
            val earliestEndDate = (epgStatus as? Status.Success)?.model?.guide
                ?.mapNotNull { it.endTime }
                ?.minOrNull()

            if (earliestEndDate != null) {
                this.earliestEndDate = earliestEndDate
            }
        }
    }

    fun checkOnDataExpiration() {
        val today = Date()
        // With no end date yet, today.before(today) is false, so refetching starts only after a
        // success with end times whose earliest one has passed. clear() disposes the earlier
        // onRetry subscription, so only one stays active.
        if (earliestEndDate?.before(today) ?: today.before(today)) {
            compositeDisposable.clear()
            compositeDisposable.add(fetchEpgData())
        }
    }

    private fun mapToFactoryData(
        epgResponse: Status<VelsaVioGetScreensLiveResponse>,
        config: DcgConfig
    ): Status<EpgChannelsFactoryData> {

        var mappedStatus = epgResponse.map {
            epgChannelsDataFactory.convertVelsaVioGetScreensLiveResponse(
                config,
                it
            )
        }

        // A success with no guide items or no networks becomes an error, so the screen never
        // renders an empty grid as loaded.
        if (mappedStatus is Status.Success &&
            (mappedStatus.model.guide.isEmpty() || mappedStatus.model.networks.isEmpty())
        ) {
            mappedStatus = Status.Error(Throwable("no shows or networks were returned"))
        } else if (mappedStatus is Status.Success) {
            // Side effect: may push a new value into selectedNetwork, which re-emits through the
            // outer combineLatest.
            updateDefaultNetworkIfNeeded(mappedStatus.model.guide)
        }

        return mappedStatus
    }

    private fun addSelectedNetworkInformation(
        epgDataStatus: Status<EpgChannelsFactoryData>,
        selectedNetwork: String
    ): Status<EpgChannelsFactoryData> {

        return if (epgDataStatus is Status.Success) {
            epgDataStatus.map {
                // Only the network whose networkGuideId equals the selection gets isActive true;
                // all others are set false. Items are copied, not mutated.
                it.copy(networks = it.networks.map { networkItem ->
                    networkItem.copy(isActive = networkItem.networkGuideId == selectedNetwork)
                })
            }
        } else {
            epgDataStatus
        }
    }

    /**
     * Fetches at once and returns a subscription that refetches on each onRetry emission; the
     * caller owns its disposal.
     */
    fun fetchEpgData(): Disposable {
        epgManager.getEPGGridResponse()
        return epgViewModel.onRetry.subscribe { epgManager.getEPGGridResponse() }
    }

    private fun updateDefaultNetworkIfNeeded(currentPrograms: List<EpgChannelsProgramItem>) {
        // Keeps a non-default selection while that network still appears in the guide.
        if (selectedNetwork.value != DEFAULT_NETWORK && currentPrograms.any { it.networkGuideId == selectedNetwork.value }) return

        // The initial callsign wins only when an entitled program carries it.
        initialCallsign?.let { callsign ->
            val network =
                currentPrograms.find { it.callSign == callsign && it.isUserEntitled }?.networkGuideId
            if (network != null) {
                selectedNetwork.accept(network)
                return
            }
        }

        // Fallback is the first program in list order that has begun, is entitled and is playable;
        // with no match the selection resets to the empty sentinel.
        val program = currentPrograms.find { it.hasBegun() && it.isUserEntitled && epgViewModel.canPlayEpgListingId(it.id.orEmpty()) }
        selectedNetwork.accept(program?.networkGuideId.orEmpty())
    }

    fun updateNetwork(networkGuideId: String): Boolean {
        val program =
            (epgChannelsData.value as? Status.Success)?.model?.guide?.find { it.networkGuideId == networkGuideId && it.isFirstProgram }
        // Authenticated users are refused a network with no entitled first program.
        // Unauthenticated users always switch, possibly leaving currentCallSign null.
        if (authManager.isUserAuthenticated() && (program == null || !program.isUserEntitled)) return false
        epgViewModel.currentCallSign = program?.callSign
        selectedNetwork.accept(networkGuideId)
        return true
    }

    fun getVideoItemForNetwork(networkGuideId: String?): Video? {
        // A null or blank argument falls back to whichever network is currently marked active.
        val guideId =
            if (networkGuideId == null || networkGuideId.isBlank()) getActiveNetwork() else networkGuideId
        val data = (epgChannelsData.value as? Status.Success)?.model?.guide
        // Null when there is no successful data or the network has no first program.
        return data?.find { it.networkGuideId == guideId && it.isFirstProgram }?.toVideoItem()
    }

    fun sendLiveTvEpgCellTappedAnalyticsEvent(item: EpgChannelsProgramItem) {
        eventHandler.trackWatchEvent(
            item.programName,
            item.videoTitle,
            item.isMovieType
        )
    }

    private fun getActiveNetwork(): String? {
        // Returns "" when no successful data is cached, or null when nothing is active.
        val networks = (epgChannelsData.value as? Status.Success)?.model?.networks ?: return ""
        return networks.find { it.isActive }?.networkGuideId
    }

    fun userSwiped(direction: ChannelsTwoWayScrollView.Orientation) {
        when (direction) {
            ChannelsTwoWayScrollView.Orientation.VERTICAL -> {
                swipeAnalyticsManager.onSwipeVertical()
            }
            ChannelsTwoWayScrollView.Orientation.HORIZONTAL -> {
                swipeAnalyticsManager.onSwipeHorizontal()
            }
        }
    }

    /**
     * True on the first call only, false on every later call.
     */
    fun shouldScrollToNetwork(): Boolean {
        val toggle = scrollToNetworkToggle
        scrollToNetworkToggle = false
        return toggle
    }

    fun recordScrollingHandledException(
        throwable: Throwable,
        firstActiveNetworkIndex: Int,
        adapter: ChannelsNetworkAdapter,
        recyclerView: RecyclerView
    ) {
        // Adds adapter and layout state to the message so the metrics record shows the conditions
        // under which scrolling failed.
        val message = buildString {
            append(throwable.message)
            append("; First Active Network Index: $firstActiveNetworkIndex")
            append("; Network List Size: ${adapter.currentList.size}")
            append("; RV Size: ${recyclerView.childCount}")
            append("; RV isComputingLayout: ${recyclerView.isComputingLayout}")
            append("; RV isInLayout: ${recyclerView.isInLayout}")
        }
        errorMetricsEvent.recordHandledException(
            ErrorMetricsData(
                throwable = throwable,
                siteLocation = "EPG",
                userMessage = message
            )
        )
        Timber.e(throwable, message)
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes the retry subscription from checkOnDataExpiration; subscriptions to state
        // belong to their subscribers.
        compositeDisposable.clear()
    }

    @FragmentScope
    class Factory @Inject constructor(
        private val epgManager: FoxEpgManager,
        private val epgViewModel: EpgViewModel,
        private val configRepo: DcgConfigRepository,
        private val authManager: AuthManager,
        private val epgChannelsDataFactory: EpgChannelsDataFactory,
        private val liveEpgScreenEventHandler: LiveEpgScreenEventHandler,
        private val fragment: EpgChannelsFragment,
        private val errorMetricsEvent: ErrorMetricsEvent
    ) : ViewModelProvider.NewInstanceFactory() {

        /**
         * Always builds an EpgChannelsViewModel whatever modelClass is, hence the unchecked cast.
         * It reads the initial callsign from the fragment's "CALLSIGN_ARG" argument and keeps the
         * default swipe analytics manager.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>) = EpgChannelsViewModel(
            epgManager,
            epgViewModel,
            configRepo,
            authManager,
            epgChannelsDataFactory,
            liveEpgScreenEventHandler,
            initialCallsign = fragment.arguments?.get("CALLSIGN_ARG") as String?,
            errorMetricsEvent = errorMetricsEvent
        ) as T
    }
}
