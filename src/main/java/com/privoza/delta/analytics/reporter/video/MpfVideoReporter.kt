/*
 * Defines the contract shared by the heartbeat, Segment and telemetry reporters: a player
 * analytics listener that is also a Policy. Every extra hook defaults to a no-op, so a reporter
 * overrides only what it uses; the Segment reporter, for example, implements only onEventFired.
 */
package com.privoza.delta.analytics.reporter.video

import com.privoza.delta.common.policies.Policy
import com.valroto.android.video.player.analytics.FoxVideoAnalyticsListener
import com.valroto.android.video.player.args.PlayerEvent
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

interface MpfVideoReporter : FoxVideoAnalyticsListener, Policy {

    fun subscribeToEventSources(
        streamMediaObservable: Observable<PlayerEvent>,
        droppedFramesObservable: Observable<DroppedFrameData>,
    ): Disposable {
        return Disposables.empty()
    }

    fun onDestroy() {
    }

    override fun apply(): Disposable {
        return Disposables.empty()
    }
}
