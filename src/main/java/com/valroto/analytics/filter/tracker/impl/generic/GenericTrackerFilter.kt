/*
 * Builds a list of per-provider items for the analytics providers a call asks for, keeping only
 * those the tracker filter config enables. invoke first expands the requested providers: an empty
 * list, or one containing COMPOSITE, becomes every AnalyticsProvider value. For each provider it
 * then checks the config and asks the subclass's addBasedOnTracker for an item, dropping any
 * nulls. The config is read through the supplier on every check, so a change takes effect on the
 * next call.
 */
package com.valroto.analytics.filter.tracker.impl.generic

import com.valroto.analytics.filter.configs.TrackerFilterConfigs
import com.valroto.analytics.filter.tracker.TrackerFilter
import analytics.core.AnalyticsProvider
import app.di5.Supplier

abstract class GenericTrackerFilter<T>(
    val trackerFilterConfigs: Supplier<TrackerFilterConfigs>
) : TrackerFilter<T> {

    /**
     * Subclasses supply the item for the receiver provider; returning null leaves that provider
     * out of the result even when the config enables it.
     */
    abstract fun AnalyticsProvider.addBasedOnTracker(): T?

    private fun allShouldBeAdded(trackers: Array<out AnalyticsProvider>) =
        trackers.contains(AnalyticsProvider.COMPOSITE)
                || trackers.isEmpty()

    /**
     * Example: (SEGMENT, COMPOSITE) expands to every AnalyticsProvider value in enum order, while
     * a plain list keeps duplicates, so (HEAP, HEAP) can yield two items.
     */
    private fun extractTrackerLogic(trackers: Array<out AnalyticsProvider>): Array<out AnalyticsProvider> = when {
        allShouldBeAdded(trackers) -> {
            // adding all Analytics Providers
            AnalyticsProvider.values()
        }
        else -> {
            // only involved Analytics Providers
            trackers
        }
    }

    private fun getTrackersFromConfig() = trackerFilterConfigs.get().getAnalyticsTrackerConfig()

    private fun addTrackerBaseItem(
        tracker: AnalyticsProvider,
        filter: GenericTrackerFilter<T>,
        tracking: MutableList<T>
    ) {
        if (filter.isTrackerEnabled(tracker)) {
            // with(filter) puts the filter in scope as dispatch receiver, which the member
            // extension addBasedOnTracker needs in order to be called.
            val provideTracker = with(filter) { tracker.addBasedOnTracker() }
            if (provideTracker != null) {
                tracking.add(provideTracker)
            }
        }
    }

    // true when the config is empty or lists only "composite"
    private fun isCompositeEnabled() = getTrackersFromConfig().all { it == "composite" }

    private fun isTrackerEnabled(tracker: AnalyticsProvider): Boolean {
        return when {
            // composite trackers passes always
            isCompositeEnabled() -> true
            else -> {
                // This when has no else branch, so a new AnalyticsProvider value needs its config
                // key added here; keys are compared exactly, for example "chartBeat".
                val configTrackerKey = when (tracker) {
                    AnalyticsProvider.ADOBE -> "adobe"
                    AnalyticsProvider.COMPOSITE -> "composite"
                    AnalyticsProvider.SEGMENT -> "segment"
                    AnalyticsProvider.APPSFLYER -> "appsflyer"
                    AnalyticsProvider.TELEMETRY -> "telemetry"
                    AnalyticsProvider.CHART_BEAT -> "chartBeat"
                    AnalyticsProvider.XF -> "xf"
                    AnalyticsProvider.HEAP -> "heap"
                }
                // Example: config ["adobe"] with tracker SEGMENT gives false, so invoke(SEGMENT)
                // returns an empty list.
                getTrackersFromConfig().contains(configTrackerKey)
            }
        }
    }

    override operator fun invoke(vararg tracker: AnalyticsProvider): List<T> {
        val list = ArrayList<T>()
        val trackers = extractTrackerLogic(tracker)
        for (i in trackers) {
            addTrackerBaseItem(i, this, list)
        }
        return list
    }
}
