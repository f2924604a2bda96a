/*
 * EpgRepository keeps the live programme-guide screen in a behaviour relay, stamped with the time
 * it was fetched, and refreshes it from the network on demand or when a timer fires.
 * requestEpgScreenRefresh fetches a page, merges each panel's new items with the items already
 * held for the same call sign, publishes the result, then starts both the full-screen refresh
 * timer and the per-panel expiry timer. The panel path runs schedulePanelRefresh, then
 * requestPanelRefresh, then refreshPanel; refreshPanel fetches only panels whose channels are
 * visible, merges them into the cached screen, re-emits it and reschedules itself. The
 * channel-visibility observer force-refreshes panels that were skipped while hidden, reading the
 * panelCache field behind a short latch wait. A separate redraw timer re-emits the unchanged
 * screen at every half-hour boundary.
 */
package com.privoza.delta.datamanager.repository.live

import com.privoza.delta.common.DateProvider
import com.privoza.delta.common.observer.SelfDisposingMaybeObserver
import com.privoza.delta.common.util.awaitQuietly
import com.privoza.delta.commonuilib.helper.CollectionUtils
import com.privoza.delta.datamanager.DataManagerImpl
import com.privoza.delta.datamanager.PanelCache
import com.privoza.delta.datamanager.TimedPanel
import com.privoza.delta.datamanager.refresh.consumer.ChannelVisibility
import com.privoza.delta.datamanager.refresh.consumer.ChannelVisibilityConsumer
import com.privoza.delta.network.model.shared.AbstractScreen
import com.privoza.delta.network.model.shared.ScreenPanel
import com.privoza.delta.network.model.shared.item.AbstractItem
import com.privoza.delta.network.model.shared.item.VideoItem
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.Timed
import io.reactivex.subjects.Subject
import java.net.UnknownHostException
import java.util.Calendar
import java.util.Date
import java.util.NoSuchElementException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.max
import kotlin.random.Random
import kotlin.ranges.LongRange
import timber.log.Timber

private const val MAX_HOURS = 24

private const val TIMESLOT_DURATION_IN_MINUTES = 30

private const val LATCH_AWAIT = 250L

object EpgRepository {
    /**
     * The Timed stamp is the fetch time that every expiry check measures from; a stamp of 0 makes
     * the screen count as expired.
     */
    private var liveScreenRelay = BehaviorRelay.create<Timed<AbstractScreen>>()
    /**
     * Only requestEpgScreenRefresh changes this, and it only ever raises it, to a page no greater
     * than 24 divided by the look-ahead hours.
     */
    var loadedWindows = 1
    /**
     * Assigned only in refreshPanel's success handler; until then it stays null and the visibility
     * observer does nothing.
     */
    private var panelCache: PanelCache? = null
    private var panelTimerDisposable: Disposable? = null
    private var nextLiveScreenRefreshDisposable: Disposable? = null
    private var nextLiveScreenRedraw: Disposable? = null
    private var liveScreenDisposable: Disposable? = null
    /**
     * Replaced by refreshPanel each time panelCache is swapped; the visibility observer waits on
     * whichever latch is current before it reads panelCache.
     */
    private var resetPanelCacheVarCountDownLatch: CountDownLatch? = null
    private var panelCompositeDisposable = CompositeDisposable()
    /**
     * refreshPanel raises this on subscribe and lowers it in doFinally; requestPanelRefresh
     * declines to start while it is above zero.
     */
    private val runningPanelRefreshCount = AtomicInteger(0)
    private var channelVisibilityConsumer = ChannelVisibilityConsumer()
    private var observeChannelsBecomingVisibleForForceRefreshingDisposable: Disposable? = null
    private val dateProvider: DateProvider = DateProvider.SYSTEM
    /**
     * Random.nextLong excludes the upper bound, so each visible panel request is delayed by 100 to
     * 299 ms.
     */
    private val networkRefreshRequestDelayRangeMillis: LongRange = 100L..300L // 100ms to 300ms
    private const val DEBUG_SCREEN_REFRESH_TAG = "requestEpgScreenRefresh"

    /**
     * The observer subscribes to the consumer subject before the consumer starts, so sets
     * published from then on are received.
     */
    fun startConsumingChannelVisibility() {
        observeChannelsBecomingVisibleToForceRefreshThem()
        channelVisibilityConsumer.startConsuming()
    }

    fun stopConsumingChannelVisibility() {
        channelVisibilityConsumer.stopConsuming()
        observeChannelsBecomingVisibleForForceRefreshingDisposable?.dispose()
    }

    fun getChannelVisibilityConsumerSubject(): Subject<Set<String>> {
        return channelVisibilityConsumer.getConsumerSubject()
    }

    private fun observeChannelsBecomingVisibleToForceRefreshThem() {
        // Disposing any earlier subscription keeps repeated start calls from stacking duplicate
        // observers.
        observeChannelsBecomingVisibleForForceRefreshingDisposable?.dispose()

        observeChannelsBecomingVisibleForForceRefreshingDisposable = channelVisibilityConsumer.getConsumerSubject()
            .subscribeOn(Schedulers.io())
            .subscribe({ channelIds: Set<String> ->
                awaitQuietly(resetPanelCacheVarCountDownLatch, 250L, TimeUnit.MILLISECONDS,
                    "observeChannelsBecomingVisibleToForceRefreshThem")
                // This runs after awaitQuietly has waited up to 250 ms on the latch; the
                // panelCache field is read only at that point.
                forceRefreshForExpiredPanelsThatAreNowVisible(channelIds, panelCache)
            }, { throwable -> Timber.e(throwable, "Unable to observe the visible channel ids.") })
    }

    /**
     * A visible channel is queued only if it appears in the cache's expired channel ids and its
     * expired TimedPanel is marked stale. refreshPanel sets that flag when it serves a cached
     * panel because the channel was hidden. For example, if channels A and B become visible and
     * only B's panel was skipped while hidden, only B's panel id is refreshed. Empty input or a
     * null cache does nothing.
     */
    private fun forceRefreshForExpiredPanelsThatAreNowVisible(channelIds: Set<String>, panelCache: PanelCache?) {
        if (channelIds.isNotEmpty() && panelCache != null) {
            val expiredPanelChannelIds: List<String> = panelCache.getExpiredPanelChannelIds(dateProvider.currentTimeMillis)
            val expiredPanelIds: MutableList<String> = ArrayList()

            channelIds.forEach { channelIdInVisibleRange ->
                val isChannelIdExpiredInPanelCache = expiredPanelChannelIds.contains(channelIdInVisibleRange)

                val expiredTimedPanel: TimedPanel? = panelCache.getExpiredTimedPanel(channelIdInVisibleRange)
                val isTimedPanelStale = expiredTimedPanel != null && expiredTimedPanel.isStale

                if (isChannelIdExpiredInPanelCache && isTimedPanelStale) {
                    // A channel whose panel id cannot be resolved is left out.
                    panelCache.getExpiredTimedPanelIdForChannelId(channelIdInVisibleRange)?.let { expiredTimedPanelId ->
                        expiredPanelIds.add(expiredTimedPanelId)
                    }
                }
            }
            if (CollectionUtils.isCollectionNotEmpty(expiredPanelIds)) {
                // This path does not check runningPanelRefreshCount, so it can overlap a timed
                // panel refresh.
                refreshPanel(expiredPanelIds, panelCache)
            }
        }
    }

    /**
     * Returns an observable that will listen for the [com.privoza.delta.network.model.shared.AbstractScreen] object
     * emitted from [EpgRepository.liveScreenRelay] when its cache has not expired.
     * If the cache has expired it returns nothing.
     *
     * @param liveRefetchBufferInMinutes how long before the cache is considered as expired
     */
    fun listenForEpgScreen(
        liveRefetchBufferInMinutes: Long
    ): Observable<AbstractScreen> = liveScreenRelay
        .filter { timedScreenEntity -> !hasEpgCacheExpired(timedScreenEntity, liveRefetchBufferInMinutes, dateProvider.currentTimeMillis) }
        .map { timedAbstractScreen -> timedAbstractScreen.value() }

    /**
     * Clears the cache for the epg screen
     */
    @JvmStatic
    fun clearLiveScreenCache() {
        // Re-emits the same screen with timestamp 0. hasEpgCacheExpired then sees it as expired,
        // and listenForEpgScreen filters it out. If the relay is empty, nothing happens.
        liveScreenRelay.value?.value()?.let {
            val clearedCache = Timed(it, 0, TimeUnit.MILLISECONDS)
            liveScreenRelay.accept(clearedCache)
        }
    }

    @JvmStatic
    fun getCacheState(liveReFetchBufferMinutes: Long): EpgCacheState {
        // There are three states: no screen ever emitted, a screen older than the buffer, or a
        // fresh screen.
        return if (liveScreenRelay.hasValue()) {
            when {
                hasEpgCacheExpired(liveScreenRelay.value, liveReFetchBufferMinutes, dateProvider.currentTimeMillis) -> EpgCacheState.CACHE_EXPIRED
                else -> EpgCacheState.CACHE_AVAILABLE
            }
        } else {
            EpgCacheState.CACHE_NOT_AVAILABLE
        }
    }

    fun requestEpgScreenRefresh(force: Boolean, liveReFetchBufferMins: Long, scheduleLookAheadInHours: Int, page: Int) {
        Timber.d("$DEBUG_SCREEN_REFRESH_TAG: request live screen update at ${dateProvider.currentTimeMillis}. " +
                "hasObservers = ${liveScreenRelay.hasObservers()} page = $page")

        // The redraw timer is scheduled before the in-flight check, so even a request that is
        // ignored still arms the half-hour redraw.
        scheduleEpgScreenRedraw(getNextEpgScreenRedrawTimeInSeconds(dateProvider.currentTimeMillis, Calendar.getInstance()))

        // A null disposable, or one already disposed, lets a new fetch start; an undisposed one
        // means a fetch is still running.
        if (liveScreenDisposable?.isDisposed == false) {
            Timber.d("$DEBUG_SCREEN_REFRESH_TAG: There is currently a live refresh running, so we will not start another one")
            return
        }

        // The expiry flag is computed once, when the chain is assembled, from the relay value at
        // that moment.
        liveScreenDisposable = Observable
            .just(hasEpgCacheExpired(liveScreenRelay.value, liveReFetchBufferMins, dateProvider.currentTimeMillis))
            .doOnNext { isCacheExpired ->
                if (!force && !isCacheExpired && liveScreenRelay.value?.value()?.hasError() != true) {
                    // A screen is served from cache only if the request is not forced, the screen
                    // is fresh and it carries no error. In that case the remaining lifetime is
                    // scheduled instead of a fetch. If the chain is still live after the filter
                    // drops the value, singleOrError fails with NoSuchElementException, which the
                    // error handler logs as a still-valid cache.
                    Timber.d("cached is not expired!")
                    scheduleEpgRefresh(getEpgScreenRefreshTimeInSeconds(liveScreenRelay.value, liveReFetchBufferMins, dateProvider.currentTimeMillis), liveReFetchBufferMins, scheduleLookAheadInHours, page)
                    liveScreenDisposable?.dispose()
                }
            }
            .filter { isCacheExpired ->
                force || isCacheExpired || liveScreenRelay.value?.value()?.hasError() == true
            }
            .doOnNext {
                Timber.d("$DEBUG_SCREEN_REFRESH_TAG: requesting live screen from network manager")
            }
            .flatMap { DataManagerImpl.getNetworkManager() }
            .subscribeOn(Schedulers.io())
            .flatMap { networkManager -> networkManager.getLiveScreenRange(page) }
            .timestamp()
            .take(1)
            .singleOrError()
            .subscribe({ timedScreenEntity ->
                Timber.d("$DEBUG_SCREEN_REFRESH_TAG: publish new liveScreen to relay")
                // For example, a 6-hour look-ahead gives 4 windows. With loadedWindows at 1, page
                // 3 sets it to 3 and page 5 leaves it alone. scheduleLookAheadInHours must not be
                // zero here.
                val maxLoadedWindows = 24 / scheduleLookAheadInHours
                if (page in (loadedWindows + 1)..maxLoadedWindows) {
                    loadedWindows = page
                }
                // The previous screen's items are grouped by call sign, using only the first panel
                // found for each call sign, so that they can be merged into the new panels.
                liveScreenRelay.value?.let { oldTimedScreenEntity ->
                    val videoItemsMapLast = oldTimedScreenEntity.value()
                        .panels
                        .members
                        .groupBy { it.callSign }
                        .flatMap { it.value[0].items.members }.groupBy { (it as VideoItem).callSign }
                    timedScreenEntity.value()
                        .panels
                        .members
                        .forEach { item ->
                            val newItems = item.items.members.toHashSet()
                            // A call sign absent from the old screen merges with an empty set.
                            val oldItems = (videoItemsMapLast[item.callSign] ?: emptyList()).toHashSet()
                            // These are old items with id "gapFiller" that are also present among
                            // the new items.
                            val gapFillerItems = oldItems
                                .filterIsInstance<VideoItem>()
                                .filter { newItems.indexOf(it) != -1 && it.id == "gapFiller" }
                            // HashSet.add keeps the first equal element it meets. So old gap
                            // fillers win over their new equals, new items win over old equals,
                            // and old items missing from the response are kept. The resulting list
                            // follows hash order, not response order.
                            item.items.members = ArrayList<AbstractItem>().toHashSet()
                                .apply {
                                    gapFillerItems.forEach { this.add(it) }
                                    this.addAll(newItems)
                                    this.addAll(oldItems)
                                }.toList()
                        }
                }
                // Clearing the error lets the next non-forced request treat this screen as a valid
                // cache.
                timedScreenEntity.value().error = null
                liveScreenRelay.accept(timedScreenEntity)
                liveScreenDisposable?.dispose()
                // This cache covers only this response's panels and is timed from the fetch stamp;
                // it drives the panel timer but is not stored in the field.
                val panelCache: PanelCache =
                    PanelCache(timedScreenEntity.time(), timedScreenEntity.value().panels.members)
                schedulePanelRefresh(panelCache)
                // The next full refresh is set for the whole buffer, for example 15 minutes, which
                // is 900 seconds.
                scheduleEpgRefresh(TimeUnit.MINUTES.toSeconds(liveReFetchBufferMins), liveReFetchBufferMins, scheduleLookAheadInHours, page)
            }, { error ->
                val timedScreen = liveScreenRelay.value
                val screen: AbstractScreen? = timedScreen?.value()
                // Each branch only logs; every error reaches the relay below in the same way.
                when {
                    error is NoSuchElementException
                            && !hasEpgCacheExpired(timedScreen, liveReFetchBufferMins, dateProvider.currentTimeMillis) -> {
                        Timber.d("$DEBUG_SCREEN_REFRESH_TAG: The live screen cache is still valid ")
                    }
                    error is UnknownHostException -> {
                        Timber.w("$DEBUG_SCREEN_REFRESH_TAG: The network was unreachable. No live screen returned.")
                    }
                    else -> {
                        Timber.w(error, "$DEBUG_SCREEN_REFRESH_TAG: There was an error refreshing the live screen liveScreenWasUpdated")
                    }
                }

                // The old screen keeps its stamp but gains the error, so the next request
                // refetches because hasError is true. With no screen yet, an error screen stamped
                // now is emitted.
                if (timedScreen != null && screen != null) {
                    screen.error = error
                    liveScreenRelay.accept(timedScreen)
                } else {
                    liveScreenRelay.accept(Timed(AbstractScreen.error(error), dateProvider.currentTimeMillis, TimeUnit.MILLISECONDS))
                }

                Timber.d("$DEBUG_SCREEN_REFRESH_TAG: finished with live screen error handling.")
                liveScreenDisposable?.dispose()
            })
    }

    /**
     * Returns true if the epg screen cache has expired
     */
    fun hasEpgCacheExpired(
        timedScreen: Timed<AbstractScreen>?,
        liveRefetchBufferInMinutes: Long,
        currentTimeMillis: Long
    ): Boolean {
        // A missing screen counts as fetched at time 0, so it is always expired for any realistic
        // buffer.
        val lastTimeSec = timedScreen?.time(TimeUnit.SECONDS) ?: 0L
        val currentTimeSec = TimeUnit.MILLISECONDS.toSeconds(currentTimeMillis)
        val timeDiffSec = currentTimeSec - lastTimeSec
        // The comparison is strict. With a 15-minute buffer, 900 seconds old is still fresh and
        // 901 seconds old is expired.
        val isExpired = timeDiffSec > TimeUnit.MINUTES.toSeconds(liveRefetchBufferInMinutes)

        Timber.tag("RefreshEpg").d("hasEpgCacheExpired: isExpired= $isExpired, lastTimeSec= $lastTimeSec, "
                + "currentTimeSec= $currentTimeSec, liveRefetchBufferInMinutes= $liveRefetchBufferInMinutes, timeDiffSec= $timeDiffSec")
        return isExpired
    }

    /**
     * Returns time in seconds that the epg refresh should happen.
     */
    fun getEpgScreenRefreshTimeInSeconds(
        timedScreen: Timed<AbstractScreen>?,
        liveReFetchBufferMins: Long,
        currentTimeMillis: Long
    ): Long {
        val currentTimeSec = TimeUnit.MILLISECONDS.toSeconds(currentTimeMillis)
        val lastTimeSec = timedScreen?.time(TimeUnit.SECONDS) ?: 0L
        // For example, fetched at 1000 s with a 15-minute buffer and now at 1500 s gives 1000 +
        // 900 - 1500 = 400 s. A past-due screen is clamped to 0.
        val nextRefreshTimeSec = max(
            0L,
            (lastTimeSec + TimeUnit.MINUTES.toSeconds(liveReFetchBufferMins) - currentTimeSec)
        )

        Timber.d("getEpgScreenRefreshTimeInSeconds: lastTimeSec= $lastTimeSec, currentTimeSec= $currentTimeSec, " +
                "liveReFetchBufferMins= $liveReFetchBufferMins, nextRefreshTimeSec= $nextRefreshTimeSec")
        return nextRefreshTimeSec
    }

    fun scheduleEpgRefresh(secFromNow: Long, liveReFetchBufferMins: Long, scheduleLookAheadInHours: Int, page: Int) {
        Timber.d("scheduleEpgRefresh: secFromNow= $secFromNow")
        // A delay of zero or less schedules nothing, so a clamped result from
        // getEpgScreenRefreshTimeInSeconds never starts a timer.
        if (secFromNow <= 0) return
        Timber.tag("LSRefresh").d("liveTimerDisposable = $nextLiveScreenRefreshDisposable")
        if (nextLiveScreenRefreshDisposable?.isDisposed == false) {
            Timber.d("scheduleEpgRefresh: there is a current refresh pending. Ignoring this one.")
            return
        }

        Timber.d("scheduleEpgRefresh: there is no current refresh pending. Schedule one now.")
        // When the timer fires, it forces a network fetch for the same page with the same
        // settings.
        nextLiveScreenRefreshDisposable = Observable.timer(secFromNow, TimeUnit.SECONDS).doOnNext {
            Timber.d("scheduleEpgRefresh: kicking off the new live screen refresh")
        }.map {
            requestEpgScreenRefresh(true, liveReFetchBufferMins, scheduleLookAheadInHours, page)
        }
            .subscribe {
                // Disposing after firing clears the pending guard so that the next
                // scheduleEpgRefresh call can arm a new timer.
                nextLiveScreenRefreshDisposable?.dispose()
            }
    }

    private fun schedulePanelRefresh(panelCache: PanelCache) {
        val currentTimeMillis = dateProvider.currentTimeMillis
        var validUntilTime = panelCache.getNextValidUntilTime(currentTimeMillis)
        Timber.d("schedulePanelRefresh: validUntilTime = ${Date(validUntilTime)}")
        // A validity time already in the past is pushed to one second from now. For example, with
        // now at 10,000 and validity at 9,000, the timer fires after 1,000 ms.
        if (validUntilTime in 1..currentTimeMillis) {
            validUntilTime = currentTimeMillis + TimeUnit.SECONDS.toMillis(1)
        }
        // A value of -1 or below means there is nothing to schedule.
        if (validUntilTime <= -1) return

        Timber.d("panelTimerDisposable = %s", panelTimerDisposable?.isDisposed)

        if (panelTimerDisposable?.isDisposed == false) {
            Timber.d("schedulePanelRefresh: there is a current refresh pending. Ignoring this one.")
            return
        }

        val timeUntilExpiry = validUntilTime - currentTimeMillis
        Timber.d("schedulePanelRefresh: refresh panels in %s, (%d)", getMinutesSeconds(timeUntilExpiry), timeUntilExpiry)

        // If the filter drops the tick, the timer completes without refreshing, and panels wait
        // for a later schedule call.
        panelTimerDisposable = Observable.timer(timeUntilExpiry, TimeUnit.MILLISECONDS)
            // only bother refreshing if there is actually a subscriber
            .filter { liveScreenRelay.hasObservers() && (liveScreenRelay.value != null) }
            .subscribe({
                Timber.d("schedulePanelRefresh: refreshing expired panels. hasObservers=%b", liveScreenRelay.hasObservers())
                panelTimerDisposable?.dispose()
                requestPanelRefresh(panelCache)
            }) { error ->
                panelTimerDisposable?.dispose()
                Timber.e(error, "schedulePanelRefresh: There was an error refreshing panels")
            }
    }

    /**
     * With no observers it stops without rescheduling. If a refresh is running it also stops.
     * Otherwise it refreshes the expired panels, or, when none are expired, re-arms the timer.
     */
    private fun requestPanelRefresh(panelCache: PanelCache) {
        val expiredPanelIds = panelCache.getExpiredPanelIds(dateProvider.currentTimeMillis)

        if (!liveScreenRelay.hasObservers()) return
        // A new timed panel refresh is not started while an earlier one is still in flight.
        if (runningPanelRefreshCount.get() > 0) {
            Timber.d("requestPanelRefresh: There is currently a panel refresh running, so we will not start another one")
            return
        }
        if (expiredPanelIds.isNotEmpty()) {
            refreshPanel(expiredPanelIds, panelCache)
        } else {
            schedulePanelRefresh(panelCache)
        }
    }

    /**
     * Expired panels are processed one at a time. A visible panel is fetched and marked not stale.
     * A hidden panel with a cached copy reuses that copy and is marked stale for the visibility
     * observer. A hidden panel with no cached copy yields ScreenPanel.empty.
     */
    private fun refreshPanel(expiredPanelIds: List<String>, panelCache: PanelCache) {
        panelCompositeDisposable.add(
            DataManagerImpl.getNetworkManager()
                .flatMap { networkManager ->
                    Observable.fromIterable(expiredPanelIds)
                        .concatMapSingle { expiredPanelId ->
                            val channelVisibility: ChannelVisibility = channelVisibilityConsumer.isChannelVisibleToTheUser(expiredPanelId)
                            // isChannelVisibleToTheUser takes the panel id and returns the channel
                            // id used to look up the cached panel.
                            val expiredTimedPanel = panelCache.getExpiredTimedPanel(channelVisibility.channelId)
                            if (channelVisibility.visible) {
                                expiredTimedPanel?.isStale = false
                                // The random delay spreads consecutive panel requests 100 to 299
                                // ms apart.
                                networkManager.getPanel(expiredPanelId).delay(
                                    Random.nextLong(
                                        networkRefreshRequestDelayRangeMillis.first,
                                        networkRefreshRequestDelayRangeMillis.last
                                    ),
                                    TimeUnit.MILLISECONDS
                                )
                            } else if (expiredTimedPanel == null) {
                                Single.just(ScreenPanel.empty)
                            } else {
                                expiredTimedPanel.isStale = true
                                Single.just(expiredTimedPanel.panel)
                            }
                        }
                }
                .compose(DataManagerImpl.updateVideoCustomFieldsForPanel())
                .toList()
                .filter { updatedPanels -> CollectionUtils.isCollectionNotEmpty(updatedPanels) }
                .map { updatedPanels ->
                    val updatedTimeMillis = dateProvider.currentTimeMillis
                    // Placeholder panels are removed by equality so that they never reach the new
                    // cache.
                    updatedPanels.removeAll { stale -> return@removeAll ScreenPanel.empty == stale }
                    val updatedTimedPanels: MutableMap<String, TimedPanel> = PanelCache.getTimedPanels(updatedTimeMillis, updatedPanels) as MutableMap<String, TimedPanel>
                    return@map panelCache.copy(updatedTimeMillis, updatedTimedPanels, null)
                }
                .doOnSubscribe { runningPanelRefreshCount.incrementAndGet() }
                .doFinally { runningPanelRefreshCount.decrementAndGet() }
                .subscribeWith(
                    SelfDisposingMaybeObserver(
                        { updatedPanelCache ->
                            liveScreenRelay.value?.let { timedScreen ->
                                timedScreen.value()?.let { liveScreen ->
                                    val screenItemsToMap =
                                        liveScreen.panels.members.groupBy { it.callSign }.flatMap { it.value[0].items.members }
                                            .groupBy { (it as VideoItem).callSign }
                                            .toMutableMap()
                                    // Only panels whose call sign is already on the screen are
                                    // merged. Their items are the union of new and old items, with
                                    // new instances winning, and every screen panel with that call
                                    // sign receives the merged list.
                                    updatedPanelCache.panels.forEach { item ->
                                        val panel = item.value.panel
                                        panel.takeIf { screenItemsToMap.containsKey(it.callSign) }
                                            ?.let {
                                                val newItems = it.items.members
                                                val oldItems = screenItemsToMap[it.callSign]
                                                it.callSign to newItems.toMutableSet().apply {
                                                    addAll(oldItems?.toHashSet() ?: emptySet())
                                                }
                                            }
                                            ?.let { (callSign, itemMap) ->
                                                screenItemsToMap[callSign] = itemMap.toList()
                                                liveScreen.panels.members
                                                    .filter { screenPanel -> screenPanel.callSign == callSign }
                                                    .forEach { screenPanel -> screenPanel.items = screenPanel.items.copy(itemMap.toList()) }
                                            }
                                    }
                                }
                            }
                            // The latch is published and counted down around the assignment, so a
                            // visibility observer waits at most until the field is set.
                            CountDownLatch(1).also { countDownLatch ->
                                resetPanelCacheVarCountDownLatch = countDownLatch
                                this.panelCache = updatedPanelCache
                                countDownLatch.countDown()
                            }
                            // Re-emitting the same Timed object pushes the mutated panels to
                            // observers without changing the fetch stamp, so expiry is unaffected.
                            liveScreenRelay.value?.let { liveScreenRelay.accept(it) }
                            if (liveScreenRelay.hasObservers()) {
                                schedulePanelRefresh(updatedPanelCache)
                            }
                        }, { error ->
                            Timber.e(error, "Error updating panels")
                        })
                )
        )
    }

    /**
     * For example, 125,000 ms formats as "2 min, 5 sec".
     */
    private fun getMinutesSeconds(durationMillis: Long): String {
        return String.format(
            "%d min, %d sec",
            TimeUnit.MILLISECONDS.toMinutes(durationMillis),
            TimeUnit.MILLISECONDS.toSeconds(durationMillis)
                    - TimeUnit.MINUTES.toSeconds(
                TimeUnit.MILLISECONDS.toMinutes(durationMillis)
            )
        )
    }

    private fun scheduleEpgScreenRedraw(durationInSeconds: Long) {
        Timber.d("scheduleEpgScreenRedraw: durationInSeconds= $durationInSeconds")
        // A negative delay or an absence of observers skips the redraw. While observers stay
        // subscribed, each fired redraw reschedules itself, which gives one redraw per half hour.
        if (durationInSeconds < 0 || !liveScreenRelay.hasObservers()) return

        Timber.d("nextLiveScreenRedrawDisposable = $nextLiveScreenRedraw")
        if (nextLiveScreenRedraw?.isDisposed == false) {
            Timber.d("scheduleEpgScreenRedraw: there is a current refresh pending. Ignoring this one.")
            return
        }

        Timber.d("scheduleEpgScreenRedraw: there is no current refresh pending. Schedule one now.")
        nextLiveScreenRedraw = Observable.timer(durationInSeconds, TimeUnit.SECONDS).doOnNext {
            Timber.d("scheduleEpgScreenRedraw: kicking off the new live screen refresh")
        }
            .map { redrawLiveScreen() }
            .subscribe {
                nextLiveScreenRedraw?.dispose()
                scheduleEpgScreenRedraw(getNextEpgScreenRedrawTimeInSeconds(dateProvider.currentTimeMillis, Calendar.getInstance()))
            }

    }

    /**
     * The Calendar passed in is rounded up to the next :00 or :30 and is modified in place. For
     * example, 10:17:42 becomes 10:30:00 and returns 738 seconds, and 10:45:10 becomes 11:00:00.
     * The result is never negative.
     */
    fun getNextEpgScreenRedrawTimeInSeconds(
            currentTimeMillis: Long,
            currentTimeSlot: Calendar
    ): Long {
        currentTimeSlot.apply {
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
            if (get(Calendar.MINUTE) >= 30) {
                add(Calendar.HOUR_OF_DAY, 1)
                set(Calendar.MINUTE, 0)
            } else {
                set(Calendar.MINUTE, 30)
            }
        }
        val nextRedrawInSec =
                max(0L,
                        TimeUnit.MILLISECONDS.toSeconds(currentTimeSlot.timeInMillis) -
                                TimeUnit.MILLISECONDS.toSeconds(currentTimeMillis))

        Timber.d("getNextEpgScreenRedrawTimeInSeconds: currentTimeMillis= $currentTimeMillis, " +
                "currentTimeSlotMillis= ${currentTimeSlot.timeInMillis}, nextRedrawInSec= $nextRedrawInSec")
        return nextRedrawInSec
    }

    /**
     * The method returns a value so that it can be used inside the redraw timer's map. It re-emits
     * the unchanged current screen only when there are observers and a value.
     */
    private fun redrawLiveScreen(): Any {
        if (liveScreenRelay.hasObservers() && liveScreenRelay.hasValue()) {
            Timber.d("Initiating a live screen redraw from redrawLiveScreen")
            val entity = liveScreenRelay.value!!
            liveScreenRelay.accept(entity)
        }
        return Any()
    }
}
