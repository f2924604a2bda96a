/*
 * Sends a VIDEO_STREAM_START telemetry event, at verbose level under app, each time a Video
 * Playback Started event is fired. Fired events go into a BehaviorSubject and stream media into a
 * BehaviorRelay. telemetryObserver combines them with mergeFirstWithLatestFrom, wraps each pair in
 * an ObservedEvent and filters by name. The payload always carries isGated from the StreamMedia
 * and adds isAutoplay only when the event carried a Boolean video_is_autoplay.
 */
package com.privoza.delta.analytics.reporter.video

import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider
import com.privoza.delta.common.util.mergeFirstWithLatestFrom
import com.valroto.android.velsavio.telemetry.enums.Enum.VelsaVioVerbosity
import com.valroto.android.video.player.args.PlayerEvent
import com.valroto.android.video.player.args.StreamMedia
import com.jakewharton.rxrelay2.BehaviorRelay
import dagger.Lazy
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject

class MpfTelemetryVideoReporter(private val telemetryProvider: Lazy<TelemetryProvider>) : MpfVideoReporter {

    private val streamMediaRelay = BehaviorRelay.create<StreamMedia>()

    /**
     * Keeps the latest event for replay to the combining subscriber.
     */
    private val eventFiredObservable = BehaviorSubject.create<MpfEvent>()

    // Reports a stream start with the latest known media each time playback starts
    private val telemetryObserver = eventFiredObservable.mergeFirstWithLatestFrom(streamMediaRelay)
        .map { ObservedEvent(it.first, it.second) }
        .filter { it.event.eventName == "Video Playback Started" }
        .subscribe {
            // The map is mutable so that isAutoplay can be added only when it is known.
            telemetryProvider.get().trackEvent(
                VelsaVioVerbosity.VERBOSE,
                "app",
                "VIDEO_STREAM_START",
                mutableMapOf("isGated" to it.streamMedia.isGated).also { map ->
                    it.event.isAutoPlay?.let { isAutoPlay -> map["isAutoplay"] = isAutoPlay }
                }
            )
        }

    /**
     * Returns telemetryObserver together with the stream-media forwarding, so disposing the result
     * also ends the observer created with this reporter. Player events without StreamMedia are
     * skipped.
     */
    override fun subscribeToEventSources(
        streamMediaObservable: Observable<PlayerEvent>,
        droppedFramesObservable: Observable<DroppedFrameData>
    ): Disposable {
        return CompositeDisposable(
            telemetryObserver,
            streamMediaObservable.subscribe {
                it.streamMedia?.let { streamMedia ->
                    streamMediaRelay.accept(streamMedia)
                }
            },
        )
    }

    override fun onEventFired(eventName: String, properties: Map<String, Any?>) {
        val isAutoPlay = properties["video_is_autoplay"] as? Boolean
        eventFiredObservable.onNext(MpfEvent(eventName, isAutoPlay))
    }

    /**
     * Gated when the auth flag for the current mode is set (requiresAuthLive while isLiveNow,
     * requiresAuth otherwise), or when requiresMVPDAuth is set.
     */
    private val StreamMedia.isGated
        get() = if (isLiveNow()) {
            requiresAuthLive
        } else {
            requiresAuth
        } || requiresMVPDAuth
}
