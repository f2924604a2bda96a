/*
 * Tracks one pending load per screen. onScreenSelected stores the start time and the multi-channel
 * flag and reports the start. A later completion or failure goes through finish, which takes both
 * entries out and reports them. The class registers itself on the given lifecycle and clears all
 * pending entries when it is destroyed.
 */
package com.privoza.delta.eventhandler.screenload

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.privoza.delta.analytics.reporter.performance.ScreenLoadData
import com.privoza.delta.analytics.reporter.performance.ScreenLoadMetricsEvent
import com.privoza.delta.common.DateProvider
import com.privoza.delta.eventhandler.screenload.ScreenLoadTracker.SelectedScreen

/**
 * Reports screen loads to the metrics event. Start times live only as long as the activity whose
 * lifecycle is given: they are dropped when it is destroyed.
 */
class ScreenLoadTrackerImpl(
    lifecycle: Lifecycle,
    private val screenLoadMetricsEvent: ScreenLoadMetricsEvent,
    private val dateProvider: DateProvider
) : ScreenLoadTracker, DefaultLifecycleObserver {

    /**
     * Selecting the same screen again before it finishes replaces its start time.
     */
    private val startTimes = mutableMapOf<SelectedScreen, Long>()
    private val multiChannelScreens = mutableSetOf<SelectedScreen>()

    init {
        lifecycle.addObserver(this)
    }

    override fun onScreenSelected(selectedScreen: SelectedScreen, isUserSelected: Boolean, isMultiChannel: Boolean) {
        val startTime = dateProvider.currentTimeMillis
        startTimes[selectedScreen] = startTime
        // Removing the screen on false keeps the set in line with the latest selection of each
        // screen.
        if (isMultiChannel) multiChannelScreens.add(selectedScreen) else multiChannelScreens.remove(selectedScreen)
        screenLoadMetricsEvent.trackScreenLoadStart(
            ScreenLoadData(selectedScreen.screenId, launchTimeStampInMillis = startTime, isMultiChannel = isMultiChannel)
        )
    }

    /**
     * A screen that was never selected is still reported, without a start time (-1).
     */
    override fun onScreenLoadComplete(selectedScreen: SelectedScreen, isScreenCached: Boolean) {
        screenLoadMetricsEvent.trackScreenLoadComplete(finish(selectedScreen, isScreenCached))
    }

    override fun onScreenLoadFailure(selectedScreen: SelectedScreen, isScreenCached: Boolean) {
        screenLoadMetricsEvent.trackScreenLoadFailure(finish(selectedScreen, isScreenCached))
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Clearing drops pending loads, so a completion that arrives after destroy reports -1 and
        // false.
        startTimes.clear()
        multiChannelScreens.clear()
        super.onDestroy(owner)
    }

    /**
     * Each remove takes the entry out, so it counts only once. Example: LIVE is selected at 1000
     * ms and then completed twice. The first report carries 1000 and the stored flag; the second
     * carries -1 and false.
     */
    private fun finish(selectedScreen: SelectedScreen, isScreenCached: Boolean): ScreenLoadData =
        ScreenLoadData(
            screenId = selectedScreen.screenId,
            isCached = isScreenCached,
            launchTimeStampInMillis = startTimes.remove(selectedScreen) ?: -1,
            isMultiChannel = multiChannelScreens.remove(selectedScreen)
        )
}
