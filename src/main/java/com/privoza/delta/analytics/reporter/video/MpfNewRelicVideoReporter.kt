/*
 * Reports a NewRelic "VIDEO_STREAM_START" event each time a "Video Playback Started" event is
 * fired. Player events feed the latest stream media into a relay, and fired events go into a
 * subject. The two are merged into pairs at construction, so the reporting subscription exists
 * before subscribeToEventSources is called. The event's properties include a gated flag taken from
 * the media and an autoplay flag when one was given.
 */
package com.privoza.delta.analytics.reporter.video

import com.privoza.delta.analytics.metrics.newrelic.NewRelicProvider
import com.privoza.delta.common.util.mergeFirstWithLatestFrom
import com.valroto.android.video.player.args.PlayerEvent
import com.valroto.android.video.player.args.StreamMedia
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject

/**
 * Reports video stream start events to NewRelic.
 */

class MpfNewRelicVideoReporter(private val newRelicProvider: NewRelicProvider) :
    MpfVideoReporter {

    /**
     * Holds only the latest media, which is paired with later events; a relay cannot be ended by
     * an error.
     */
    private val streamMediaRelay: BehaviorRelay<StreamMedia> = BehaviorRelay.create()
    private val eventFiredObservable: BehaviorSubject<MpfEvent> = BehaviorSubject.create()

    private val newRelicObserver = eventFiredObservable.mergeFirstWithLatestFrom(streamMediaRelay)
            .map { ObservedEvent(event = it.first, streamMedia = it.second) }
            .filter { it.event.eventName == "Video Playback Started" }
            .subscribe { observedEvent ->
                val streamStartEvent = mutableMapOf<String, Any>()
                // Always present, because every paired event carries a media value.
                streamStartEvent["isGated"] = observedEvent.streamMedia.getIsGated()
                // Left out of the event when the fired properties had no Boolean autoplay value.
                observedEvent.event.isAutoPlay?.let { streamStartEvent["isAutoplay"] = it }
                newRelicProvider.trackEvent(
                        type = "app",
                        name = "VIDEO_STREAM_START",
                        properties = streamStartEvent
                )
            }

    /**
     * Disposing the returned composite stops both the media feed and the NewRelic reporting that
     * was started at construction.
     */
    override fun subscribeToEventSources(
            streamMediaObservable: Observable<PlayerEvent>,
            droppedFramesObservable: Observable<DroppedFrameData>
    ): Disposable {
        return CompositeDisposable(
                newRelicObserver,
                streamMediaObservable.subscribe {
                    // Player events without media are ignored, so the relay keeps the previous
                    // media.
                    it.streamMedia?.let { media ->
                        streamMediaRelay.accept(media)
                    }
                }
        )
    }

    override fun onEventFired(eventName: String, properties: Map<String, Any?>) {
        // A missing value or a non-Boolean value, such as the string "true", becomes null.
        val isAutoPlay = properties["video_is_autoplay"] as? Boolean
        eventFiredObservable.onNext(MpfEvent(eventName = eventName, isAutoPlay = isAutoPlay))
    }

    /**
     * A live stream with requiresAuthLive false and requiresMVPDAuth true is gated; a stream that
     * is not live checks requiresAuth instead of requiresAuthLive.
     */
    private fun StreamMedia.getIsGated(): Boolean {
        return if (isLiveNow()) {
            requiresAuthLive || requiresMVPDAuth
        } else {
            requiresAuth || requiresMVPDAuth
        }
    }
}
