/*
 * Holds load start times per screen type and lets a lifecycle owner clear them. Finishing or
 * aborting a load both remove that screen's entry and pass the removed time, or null when none was
 * stored, to a0_2.a.
 */
package com.privoza.delta.eventhandler.screenload.impl

import androidx.appcompat.app.a0_2
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.di5.Supplier
import screenload.ScreenLoadTracker
import screenload.ScreenLoadTracker.ScreenType

class ScreenLoadTrackerImpl(
    private val screenLoadMetricsEvent: Supplier<*>,
    private val dateProvider: Supplier<*>
) : DefaultLifecycleObserver, ScreenLoadTracker {

    private val screenLoadStartTimes = mutableMapOf<ScreenType, Long>()

    override fun onScreenLoadFinished(screen: ScreenType, isCached: Boolean) {
        a0_2.a(screenLoadStartTimes.remove(screen))
    }

    override fun onScreenLoadAborted(screen: ScreenType, isCached: Boolean) {
        a0_2.a(screenLoadStartTimes.remove(screen))
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Emptying the map on destroy means no start time outlives the observed lifecycle.
        screenLoadStartTimes.clear()
        super.onDestroy(owner)
    }
}
