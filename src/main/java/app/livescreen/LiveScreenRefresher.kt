/*
 * Keeps one cached live screen in a replaying relay, stamped with the time it was fetched, and
 * keeps it current with three self-rescheduling timers. requestEpgScreenRefresh fetches a page of
 * the screen when the cache has expired, an error is pending or a timer asks for it. It merges the
 * new panels' items with the cached ones, publishes the result and schedules the next screen fetch
 * and panel refresh. The panel timer refetches only expired panels, merges their items back into
 * the published screen and re-arms itself. A separate timer re-emits the screen at each half-hour
 * boundary. Timers and refreshes are tracked in Disposable fields, and only one of each kind is
 * pending at a time.
 */
package app.livescreen

import app.rx.CallbackObserver
import com.privoza.delta.commonuilib.helper.CollectionUtils
import com.privoza.delta.network.model.shared.AbstractScreen
import com.privoza.delta.network.model.shared.ScreenPanel
import com.privoza.delta.network.model.shared.item.AbstractItem
import com.privoza.delta.network.model.shared.item.VideoItem
import app.epg.items.Clock2
import logging.Logger2
import java.net.UnknownHostException
import java.util.Calendar
import java.util.Date
import java.util.NoSuchElementException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.random.Random
import app.content2.ContentScreenRepository
import app.content2.PanelCache
import app.content2.TimedPanel
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.Timed
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import app.channel.ChannelVisibilityStore
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.functions.Consumer

object LiveScreenRefresher {

    /**
     * Holds the latest screen and the time it was fetched; every expiry check reads that time, so
     * re-emitting a value with a different time changes whether observers receive it.
     */
    private val liveScreenRelay: BehaviorRelay<Timed<AbstractScreen>> = BehaviorRelay.create()
    /**
     * Set while a screen fetch is in flight; a non-disposed value makes requestEpgScreenRefresh
     * skip starting another one.
     */
    private var epgRefreshDisposable: Disposable? = null
    /**
     * Pending timer for the next forced screen fetch; only one may be pending, and the timer
     * disposes itself after firing so a new one can be scheduled.
     */
    private var liveTimerDisposable: Disposable? = null
    /**
     * Pending timer for the next panel-expiry check, guarded the same way as the screen timer.
     */
    private var panelTimerDisposable: Disposable? = null
    /**
     * Pending half-hour redraw timer; onEpgRedrawDue disposes it before scheduling the next one.
     */
    private var liveRedrawDisposable: Disposable? = null
    /**
     * Last panel cache merged into the screen, written only by mergePanelsIntoLiveScreen.
     */
    private var panelCache: PanelCache? = null
    /**
     * A new latch is created and counted down at once whenever the panel cache is replaced.
     */
    private var panelUpdateLatch: CountDownLatch? = null
    /**
     * Non-empty while a panel network refresh is running; requestPanelRefresh checks its size to
     * avoid overlapping refreshes.
     */
    private val runningPanelRefreshes = CompositeDisposable()

    /**
     * Every expiry and delay calculation uses this clock's time, except the half-hour slot, which
     * is read from the system Calendar.
     */
    private val clock: Clock2 = Clock2.getCalendar()

    /**
     * Highest page seen so far; a fetched page only moves it forward, up to the number of periods
     * in a day.
     */
    var redrawSlot: Int = 1
    /**
     * Bounds of the random per-panel request delay; Random.nextLong excludes the upper bound, so
     * delays fall between 100 and 299 ms.
     */
    private val retryDelayRange: LongRange = LongRange(100L, 300L)

    private val panelExpiryTracker = ChannelVisibilityStore()

    @JvmStatic
    fun republishLiveScreen() {
        val liveScreenTimedItem = liveScreenRelay.value
        if (liveScreenTimedItem != null) {
            val screen = liveScreenTimedItem.value()
            if (screen != null) {
                val timedItem = Timed(screen, 0, TimeUnit.MILLISECONDS)
                liveScreenRelay.accept(timedItem)
            }
        }
    }

    @JvmStatic
    fun getCacheStatus(liveLeadTimeMins: Long): LiveScreenCacheState {
        if (liveScreenRelay.hasValue()) {
            val isExpired = hasEpgCacheExpired(liveScreenRelay.value, liveLeadTimeMins, clock.getTimeMillis())
            return if (isExpired) LiveScreenCacheState.CACHE_EXPIRED else LiveScreenCacheState.CACHE_AVAILABLE
        } else {
            return LiveScreenCacheState.CACHE_NOT_AVAILABLE
        }
    }

    /**
     * Splits a duration into whole minutes and the remaining seconds; for example 125000 ms gives
     * "2 min, 5 sec".
     */
    private fun formatMinutesSeconds(millis: Long): String = String.format("%d min, %d sec",
            TimeUnit.MILLISECONDS.toMinutes(millis),
            TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)))

    /**
     * Re-emits the current value with its original timestamp, so the expiry state is unchanged. It
     * does nothing when there is no observer or no value. It returns a placeholder so the call can
     * sit inside the redraw timer's map.
     */
    private fun redrawLiveScreen(): Any {
        if (liveScreenRelay.hasObservers() && liveScreenRelay.hasValue()) {
            Logger2.log("Initiating a live screen redraw from redrawLiveScreen")
            liveScreenRelay.accept(liveScreenRelay.value!!)
        }
        return Any()
    }

    /**
     * Refetches the given expired panels one at a time, in order, and turns the results into a
     * fresh panel cache, which is handed to mergePanelsIntoLiveScreen. The parameter shadows the
     * panelCache field; the cached entries consulted here belong to the caller's cache.
     */
    private fun refreshPanelsFromNetwork(expiredPanels: List<String>, panelCache: PanelCache) {
        var finished = false
        val disposable = ContentScreenRepository.getNetworkManagerStream()
                .flatMap { networkManager ->
                    Observable.fromIterable(expiredPanels)
                            .concatMapSingle { panelId ->
                                val visibility = panelExpiryTracker.resolveChannelVisibility(panelId)
                                // The cache lookup uses the channel id resolved from visibility
                                // rather than the panel id itself.
                                val time = panelCache.findPanelById(visibility.channelId)
                                // A visible panel is fetched again and its cached entry is marked
                                // fresh. A hidden panel is not fetched: if it is cached, its old
                                // panel is reused and marked stale; if not, an empty placeholder
                                // keeps the list aligned.
                                if (visibility.isVisible) {
                                    if (time != null) {
                                        time.isPanelStale = false
                                    }
                                    // random delay spreads out the panel requests
                                    networkManager.getPanelFromUrl(panelId)
                                            .delay(
                                                    Random.nextLong(retryDelayRange.first, retryDelayRange.last),
                                                    TimeUnit.MILLISECONDS)
                                } else if (time == null) {
                                    // Placeholders are removed again in the map step below, so
                                    // they never reach the new cache.
                                    Single.just(ScreenPanel.empty)
                                } else {
                                    time.isPanelStale = true
                                    Single.just(time.panel)
                                }
                            }
                }
                .compose(ContentScreenRepository.preparePanelsTransformer())
                .toList()
                .filter { CollectionUtils.isCollectionNotEmpty(it) }
                .map { updatedPanels ->
                    val timestamp = clock.getTimeMillis()
                    // The list is filtered in place with an iterator. An empty result never
                    // reaches this point, because the filter above completes without emitting and
                    // the merge callback is skipped.
                    val listWithoutEmptyPanels = updatedPanels
                    val iterator = listWithoutEmptyPanels.iterator()
                    while (iterator.hasNext()) {
                        val screenPanel = iterator.next()
                        if (ScreenPanel.empty == screenPanel) {
                            iterator.remove()
                        }
                    }
                    // The new cache copies the old one but takes one timestamp for both the cache
                    // and every refreshed panel.
                    panelCache.copy(timestamp,
                            PanelCache.toTimedPanels(timestamp, listWithoutEmptyPanels) as MutableMap<String, TimedPanel>,
                            null)
                }.doFinally {
                    // doFinally runs on completion, on error or on disposal. Clearing the
                    // composite disposes the tracked refresh and empties it, which lets
                    // requestPanelRefresh start the next one.
                    finished = true
                    runningPanelRefreshes.clear()
                }.subscribeWith(CallbackObserver({ this.mergePanelsIntoLiveScreen(it) }, { logPanelRefreshError(it) }))
        // If the chain already finished synchronously inside subscribeWith, its disposable is not
        // added, so the running set does not stay non-empty forever.
        if (!finished) {
            runningPanelRefreshes.add(disposable)
        }
    }

    private fun logPanelRefreshError(throwable: Throwable) {
        Logger2.logException(throwable, "Error updating panels")
    }

    /**
     * Merges refreshed panel items into the published screen, then re-emits it and re-arms the
     * panel timer.
     */
    private fun mergePanelsIntoLiveScreen(panelCache: PanelCache) {
        liveScreenRelay.value?.value()?.let {
            // The old panels are grouped by callSign, and only the first panel in each group
            // supplies items. Those items are regrouped by each VideoItem's own callSign.
            val oldPanelList = it.panels.members

            val map: MutableMap<String, MutableList<ScreenPanel>> = mutableMapOf()
            for (item in oldPanelList) {
                map.getOrPut(item.callSign) { mutableListOf() }.add(item)
            }

            val list = mutableListOf<AbstractItem>()
            for (value in map.values) {
                val tempList = value[0].items.members
                list.addAll(tempList)
            }

            val itemMap: MutableMap<String, MutableList<AbstractItem>> = mutableMapOf()
            for (item in list) {
                // Every item is cast to VideoItem; any other item type makes the cast throw.
                item as VideoItem
                itemMap.getOrPut(item.callSign) { mutableListOf() }.add(item)
            }
            val newPanelMap: MutableMap<String, List<AbstractItem>> = itemMap.toMutableMap()

            // For each refreshed panel whose callSign has old items, the union of refreshed and
            // old items is written into every old panel with that callSign. Because the union is
            // built through a set, duplicates collapse and item order is not kept.
            for (x in panelCache.panels.values) {
                val panel = x.panel
                val map3 = panel.callSign
                if (newPanelMap.containsKey(map3)) {
                    val panelItems: MutableSet<AbstractItem> = panel.items.members.toMutableSet()
                    val mapItems = newPanelMap[map3] ?: listOf()
                    panelItems.addAll(mapItems.toHashSet())
                    newPanelMap[map3] = panelItems.toList()
                    oldPanelList.filter { p -> p.callSign == map3 }.forEach { p -> p.items = p.items.copy(panelItems.toList()) }
                }
            }
        }

        // The latch is counted down right after the cache is stored, so nothing waiting on it ever
        // blocks past this point.
        val latch = CountDownLatch(1)
        panelUpdateLatch = latch
        this.panelCache = panelCache
        latch.countDown()
        // Re-emitting the same Timed value keeps its fetch time, so the merged screen reaches
        // observers only while the screen cache is still valid.
        liveScreenRelay.value?.let {
            liveScreenRelay.accept(it)
        }
        if (liveScreenRelay.hasObservers()) {
            schedulePanelRefresh(panelCache)
        }
    }

    /**
     * Without observers, nothing happens. If a refresh is already running, this request is
     * dropped. If panels have expired, they are fetched. Otherwise only the timer is re-armed for
     * the next expiry.
     */
    private fun requestPanelRefresh(panelCache: PanelCache) {
        val expiredPanels = panelCache.getExpiredPanelIds(clock.getTimeMillis())
        if (!liveScreenRelay.hasObservers()) {
            return
        } else if (runningPanelRefreshes.size() > 0) {
            Logger2.log("requestPanelRefresh: There is currently a panel refresh running, so we will not start another one")
        } else if (expiredPanels.isNotEmpty()) {
            refreshPanelsFromNetwork(expiredPanels, panelCache)
        } else {
            schedulePanelRefresh(panelCache)
        }
    }

    /**
     * Negative durations and a relay with no observers schedule nothing. A pending, non-disposed
     * timer wins over a new request.
     */
    private fun scheduleEpgScreenRedraw(durationInSeconds: Long) {
        val logger = Logger2
        logger.log("scheduleEpgScreenRedraw: durationInSeconds= $durationInSeconds")
        if (durationInSeconds >= 0 && liveScreenRelay.hasObservers()) {
            logger.log("nextLiveScreenRedrawDisposable = $liveRedrawDisposable")
            if (liveRedrawDisposable != null && !liveRedrawDisposable!!.isDisposed) {
                logger.log("scheduleEpgScreenRedraw: there is a current refresh pending. Ignoring this one.")
            } else {
                logger.log("scheduleEpgScreenRedraw: there is no current refresh pending. Schedule one now.")
                liveRedrawDisposable = Observable.timer(durationInSeconds, TimeUnit.SECONDS)
                        .doOnNext { logger.log("scheduleEpgScreenRedraw: kicking off the new live screen refresh") }
                        .map { redrawLiveScreen() }
                        .subscribe(Consumer<Any> { this.onEpgRedrawDue(it) })
            }
        }
    }

    @Throws(Exception::class)
    private fun onEpgRedrawDue(result: Any) {
        if (liveRedrawDisposable != null) {
            liveRedrawDisposable!!.dispose()
        }
        val currentTimeMillis = clock.getTimeMillis()
        val currentTimeSlot = Calendar.getInstance()
        scheduleEpgScreenRedraw(getNextEpgRedrawTimeInSeconds(currentTimeMillis, currentTimeSlot))
    }

    /**
     * Arms one timer for the next panel expiry reported by the cache. The timer fires
     * requestPanelRefresh with the same cache object it captured here.
     */
    private fun schedulePanelRefresh(panelCache: PanelCache) {
        val nowInMs = clock.getTimeMillis()
        val logger = Logger2
        var validUntilTimeMs = panelCache.getNextExpiry(nowInMs)
        logger.log("schedulePanelRefresh: validUntilTime = " + Date(validUntilTimeMs))
        // An expiry that has already passed is pushed one second into the future, so the refresh
        // fires soon and not at once.
        if (1L <= validUntilTimeMs && validUntilTimeMs <= nowInMs) {
            validUntilTimeMs = nowInMs + TimeUnit.SECONDS.toMillis(1)
        }

        // An expiry of -1 or less schedules nothing.
        if (validUntilTimeMs > -1L) {

            logger.log("panelTimerDisposable = %s", panelTimerDisposable?.isDisposed)
            if (panelTimerDisposable != null && !panelTimerDisposable!!.isDisposed) {
                logger.log("schedulePanelRefresh: there is a current refresh pending. Ignoring this one.")

            } else {
                val timerInMillis = validUntilTimeMs - nowInMs
                logger.log("schedulePanelRefresh: refresh panels in %s, (%d)", formatMinutesSeconds(timerInMillis), timerInMillis)
                // At fire time, the refresh is skipped when nobody observes the relay or it holds
                // no value.
                panelTimerDisposable = Observable.timer(timerInMillis, TimeUnit.MILLISECONDS)
                        .filter { liveScreenRelay.hasObservers() && liveScreenRelay.value != null }
                        .subscribe({
                            logger.log("schedulePanelRefresh: refreshing expired panels. hasObservers=%b",
                                    liveScreenRelay.hasObservers())
                            // The timer disposes itself before requesting the refresh;
                            // requestPanelRefresh may re-arm it, which would be ignored while this
                            // one still counts as pending.
                            if (panelTimerDisposable != null) {
                                panelTimerDisposable!!.dispose()
                            }
                            requestPanelRefresh(panelCache)
                        }) { throwable ->
                            if (panelTimerDisposable != null) {
                                panelTimerDisposable!!.dispose()
                            }
                            logger.logException(throwable, "schedulePanelRefresh: There was an error refreshing panels")
                        }
            }
        }
    }

    /**
     * Seconds left until the cached screen reaches the buffer age, floored at 0. With a 30-minute
     * buffer and a screen fetched 600 s ago, 1800 - 600 gives 1200. A null screen counts as
     * fetched at the epoch and gives 0.
     */
    fun getEpgRefreshTimeInSeconds(lastTime: Timed<AbstractScreen>?, liveReFetchBufferMins: Long, currentTimeMillis: Long): Long {
        val currentTimeSeconds = TimeUnit.MILLISECONDS.toSeconds(currentTimeMillis)
        val lastTimeSeconds = lastTime?.time(TimeUnit.SECONDS) ?: 0L
        val nextSeconds = Math.max(0, TimeUnit.MINUTES.toSeconds(liveReFetchBufferMins) + lastTimeSeconds - currentTimeSeconds)

        Logger2.log(
                "getEpgScreenRefreshTimeInSeconds: "
                        + "lastTimeSec= " + lastTimeSeconds
                        + ", currentTimeSec= " + currentTimeSeconds
                        + ", liveReFetchBufferMins= " + liveReFetchBufferMins
                        + ", nextRefreshTimeSec= " + nextSeconds)
        return nextSeconds
    }

    /**
     * Moves the passed Calendar in place to the next :00 or :30 boundary and returns the seconds
     * until it. Examples: 10:17:45 moves to 10:30:00 and returns 735; 10:45 moves to 11:00. The
     * boundary comes from the Calendar's own time, while the difference uses currentTimeMillis.
     */
    fun getNextEpgRedrawTimeInSeconds(currentTimeMillis: Long, currentTimeSlot: Calendar): Long {
        currentTimeSlot.set(Calendar.SECOND, 0)
        currentTimeSlot.set(Calendar.MILLISECOND, 0)
        if (currentTimeSlot.get(Calendar.MINUTE) >= 30) {
            currentTimeSlot.add(Calendar.HOUR_OF_DAY, 1)
            currentTimeSlot.set(Calendar.MINUTE, 0)
        } else {
            currentTimeSlot.set(Calendar.MINUTE, 30)
        }
        val nextSeconds = Math.max(0, TimeUnit.MILLISECONDS.toSeconds(currentTimeSlot.timeInMillis) - TimeUnit.MILLISECONDS.toSeconds(currentTimeMillis))
        Logger2.log(
                "getNextEpgScreenRedrawTimeInSeconds: "
                        + "currentTimeMillis= " + currentTimeMillis
                        + ", currentTimeSlotMillis= " + currentTimeSlot.timeInMillis
                        + ", nextRedrawInSec= " + nextSeconds)
        return nextSeconds
    }

    /**
     * Expiry is strict. With a 30-minute buffer, an age of exactly 1800 s is still valid and 1801
     * s is expired. A null screen has a fetch time of 0, so it is expired.
     */
    fun hasEpgCacheExpired(liveScreenTimedItem: Timed<AbstractScreen>?, liveRefetchBufferInMinutes: Long, currentTimeInMilliseconds: Long): Boolean {
        val lastTimeSec = liveScreenTimedItem?.time(TimeUnit.SECONDS) ?: 0L
        val currentTimeSec = TimeUnit.MILLISECONDS.toSeconds(currentTimeInMilliseconds)
        val mTimeDiffSec = currentTimeSec - lastTimeSec
        val isExpired = mTimeDiffSec > TimeUnit.MINUTES.toSeconds(liveRefetchBufferInMinutes)

        Logger2.withTag("RefreshEpg")
                .log("hasEpgCacheExpired: "
                        + "isExpired= " + isExpired
                        + ", lastTimeSec= " + lastTimeSec
                        + ", currentTimeSec= " + currentTimeSec
                        + ", liveRefetchBufferInMinutes= " + liveRefetchBufferInMinutes
                        + ", timeDiffSec= " + mTimeDiffSec)

        return isExpired
    }

    /**
     * Only values whose fetch time is within the buffer are passed on; expired or re-stamped
     * values are silently dropped.
     */
    fun observeLiveScreen(liveRefetchBufferInMinutes: Long): Observable<AbstractScreen> =
            liveScreenRelay
                    .filter { liveScreen ->
                        liveScreen.value().error
                        // The filter's result is this expiry test alone.
                        !hasEpgCacheExpired(liveScreen, liveRefetchBufferInMinutes, clock.getTimeMillis())
                    }
                    .map { it.value() }


    /**
     * Always re-arms the half-hour redraw timer first. It then starts a fetch unless one is
     * already running.
     */
    fun requestEpgScreenRefresh(fromTimer: Boolean, liveRefetchBufferInMinutes: Long, liveRefetchPeriodInHours: Int, page: Int) {
        val logger = Logger2
        logger.log("requestEpgScreenRefresh: request live screen update at ${clock.getTimeMillis()}. hasObservers = ${liveScreenRelay.hasObservers()} page = $page")
        val currentTimeSlot = Calendar.getInstance()
        scheduleEpgScreenRedraw(getNextEpgRedrawTimeInSeconds(clock.getTimeMillis(), currentTimeSlot))
        if (epgRefreshDisposable != null && epgRefreshDisposable?.isDisposed != true) {
            logger.log("requestEpgScreenRefresh: There is currently a live refresh running, so we will not start another one")
        } else {
            // The expiry flag is computed once, when this method is called, not when the chain
            // runs.
            epgRefreshDisposable = Observable.just(hasEpgCacheExpired(liveScreenRelay.value, liveRefetchBufferInMinutes, clock.getTimeMillis()))
                    .doOnNext { isCacheExpired ->
                        if (!fromTimer && !isCacheExpired) {
                            if (liveScreenRelay.value?.value()?.hasError() == true) {
                                return@doOnNext
                            }
                            logger.log("cached is not expired!")
                            val delay = getEpgRefreshTimeInSeconds(liveScreenRelay.value, liveRefetchBufferInMinutes, clock.getTimeMillis())
                            scheduleEpgRefresh(delay, liveRefetchBufferInMinutes, liveRefetchPeriodInHours, page)
                            if (epgRefreshDisposable != null) {
                                epgRefreshDisposable!!.dispose()
                            }
                        }
                    }
                    .filter { isCacheExpired -> (fromTimer || isCacheExpired) || liveScreenRelay.value?.value()?.hasError() == true }
                    .doOnNext { logger.log("requestEpgScreenRefresh: requesting live screen from network manager") }
                    .flatMap { ContentScreenRepository.getNetworkManagerStream() }
                    .subscribeOn(Schedulers.io())
                    .flatMap { networkManager -> networkManager.getLiveScreenRange(page) }
                    .timestamp()
                    .take(1)
                    .singleOrError()
                    .subscribe({ liveScreen ->
                        logger.log("requestEpgScreenRefresh: publish new liveScreen to relay")

                        // For example, a 6-hour period gives 4 slots, and page 3 with redrawSlot 1
                        // moves redrawSlot to 3. A page at or below redrawSlot, or beyond the
                        // maximum, leaves it unchanged.
                        val maxSlot = (24 / liveRefetchPeriodInHours)

                        if (page in (redrawSlot + 1)..maxSlot) {
                            redrawSlot = page
                        }

                        liveScreenRelay.value?.let {
                            // Old items are collected the same way as in
                            // mergePanelsIntoLiveScreen: from the first panel of each callSign,
                            // regrouped by each item's callSign.
                            val oldPanelList = it.value().panels.members

                            val extractPanelChannelMap = mutableMapOf<String, MutableList<ScreenPanel>>()

                            for (item in oldPanelList) {
                                extractPanelChannelMap.getOrPut(item.callSign) { mutableListOf() }.add(item)
                            }

                            val list = mutableListOf<AbstractItem>()


                            for (v in extractPanelChannelMap.entries) {
                                val tempList = v.value[0].items.members
                                list.addAll(tempList)
                            }

                            val videoItemMap: MutableMap<String, MutableList<AbstractItem>> = mutableMapOf()
                            for (item in list) {
                                item as VideoItem
                                videoItemMap.getOrPut(item.callSign) { mutableListOf() }.add(item)
                            }


                            // Each new panel's items become a set union of its own items and the
                            // old items under its callSign, so items from the previous fetch
                            // survive the new page.
                            for (x in liveScreen.value().panels.members) {

                                val panelGapFillers: MutableSet<AbstractItem> = x.items.members.toHashSet()
                                val videoItemMapContent = videoItemMap[x.callSign] ?: listOf()
                                val videoItemMapContentSet = videoItemMapContent.toHashSet()
                                val extractedSet: MutableSet<AbstractItem> = HashSet<AbstractItem>()

                                val videoItemMapContentVideoItem = videoItemMapContentSet.filterIsInstance<VideoItem>()

                                val gapItems = videoItemMapContentVideoItem.filter {
                                    panelGapFillers.indexOf(it) != -1 &&
                                            it.id == "gapFiller"
                                }

                                for (item in gapItems) {
                                    extractedSet.add(item)
                                }
                                extractedSet.addAll(panelGapFillers)
                                extractedSet.addAll(videoItemMapContentSet)

                                x.items.members = extractedSet.toList()
                            }
                        }

                        // A successful fetch clears any earlier error before publishing, so
                        // observers no longer see the error state.
                        liveScreen.value().error = null

                        liveScreenRelay.accept(liveScreen)

                        if (epgRefreshDisposable != null) {
                            epgRefreshDisposable!!.dispose()
                        }
                        val cacheTime = liveScreen.time()
                        val screenPanels = liveScreen.value().panels.members
                        // A fresh panel cache built from the new screen's panels and fetch time
                        // drives the next panel refresh. The next forced screen fetch is set for
                        // one full buffer from now.
                        val panelCache = PanelCache(cacheTime, screenPanels)
                        schedulePanelRefresh(panelCache)
                        scheduleEpgRefresh(TimeUnit.MINUTES.toSeconds(liveRefetchBufferInMinutes), liveRefetchBufferInMinutes, liveRefetchPeriodInHours, page)
                    }) { throwable ->
                        val currentScreen = liveScreenRelay.value
                        val screen = currentScreen?.value()
                        // An empty result while the cache is still valid is only logged, and an
                        // unreachable network is logged as a warning. In every case the error is
                        // then attached below.
                        if (throwable is NoSuchElementException && !hasEpgCacheExpired(currentScreen, liveRefetchBufferInMinutes, clock.getTimeMillis())) {
                            logger.log("requestEpgScreenRefresh: The live screen cache is still valid ")
                        } else if (throwable is UnknownHostException) {
                            logger.logWarning("requestEpgScreenRefresh: The network was unreachable. No live screen returned.")
                        } else {
                            logger.logError(throwable, "requestEpgScreenRefresh: There was an error refreshing the live screen liveScreenWasUpdated")
                        }
                        // An existing screen gets the error attached and is re-emitted with its
                        // old fetch time. Without one, an error screen stamped with the current
                        // time is published, so the error state reaches observeLiveScreen.
                        if (screen != null) {
                            screen.error = throwable
                            liveScreenRelay.accept(currentScreen)
                        } else {
                            val screen2 = AbstractScreen.Companion.error(throwable)
                            val timedItem = Timed(screen2, clock.getTimeMillis(), TimeUnit.MILLISECONDS)
                            liveScreenRelay.accept(timedItem)
                        }
                        logger.log("requestEpgScreenRefresh: finished with live screen error handling.")
                        if (epgRefreshDisposable != null) {
                            epgRefreshDisposable!!.dispose()
                        }
                    }
        }
    }

    /**
     * Zero or negative delays schedule nothing. When the timer fires, it forces a fetch that
     * ignores the cache check, then disposes itself so a later call can arm a new timer.
     */
    fun scheduleEpgRefresh(secFromNow: Long, liveReFetchBufferInMins: Long, liveRefetchPeriodInHours: Int, page: Int) {
        val logger = Logger2
        logger.log("scheduleEpgRefresh: secFromNow= $secFromNow")
        if (secFromNow <= 0) {
            return
        }
        logger.withTag("LSRefresh")
                .log("liveTimerDisposable = $liveTimerDisposable")
        if (liveTimerDisposable != null && !liveTimerDisposable!!.isDisposed) {
            logger.log("scheduleEpgRefresh: there is a current refresh pending. Ignoring this one.")
        } else {
            logger.log("scheduleEpgRefresh: there is no current refresh pending. Schedule one now.")
            liveTimerDisposable = Observable.timer(secFromNow, TimeUnit.SECONDS)
                    .doOnNext { logger.log("scheduleEpgRefresh: kicking off the new live screen refresh") }
                    .map { requestEpgScreenRefresh(true, liveReFetchBufferInMins, liveRefetchPeriodInHours, page) }
                    .subscribe { liveTimerDisposable?.dispose() }
        }

    }
}
