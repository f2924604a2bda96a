/*
 * Records a VIDEO_STREAM_START telemetry event when the player reports that playback has started.
 * Fired analytics events are pushed into one behavior subject, and stream media from the player
 * into a behavior relay. The two are combined so that each start event is paired with stream
 * media, which decides the isGated attribute. The pairing subscription is created at construction,
 * but media only arrives once observe has been called.
 */
package adobe.heartbeat

import loglevel.LogLevel
import com.privoza.delta.common.util.mergeFirstWithLatestFrom
import com.valroto.android.video.player.args.PlayerEvent
import com.valroto.android.video.player.args.StreamMedia
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import telemetry.TelemetryProvider

internal class TelemetryStreamTracker(
    private val telemetryProvider: dagger.Lazy<TelemetryProvider>
) : PlayerAnalyticsListener {

    private val streamMediaRelay: com.jakewharton.rxrelay2.BehaviorRelay<StreamMedia> = com.jakewharton.rxrelay2.BehaviorRelay.create()
    private val mpfEventRelay: io.reactivex.subjects.BehaviorSubject<MpfEvent> = io.reactivex.subjects.BehaviorSubject.create()

    /**
     * Live content uses the live-specific flag, and MVPD auth gates either case. For example, a
     * live stream with requiresAuthLive false and requiresMVPDAuth true counts as gated.
     */
    private fun requiresAuth(media: StreamMedia) =
        (if (media.isLiveNow()) media.requiresAuthLive else media.requiresAuth)
            || media.requiresMVPDAuth

    // Reports a telemetry event when video playback starts, paired with the latest stream media
    private val subscription: Disposable =
        mpfEventRelay
            .mergeFirstWithLatestFrom(streamMediaRelay)
            .map { ObservedEvent(it.first, it.second) }
            .filter { it.event.eventName == "Video Playback Started" }
            .subscribe {
                val attributes: MutableMap<String, Any> = mutableMapOf("isGated" to requiresAuth(it.streamMedia))
                // isAutoplay is added only when the event carried a boolean video_is_autoplay
                // property.
                it.event.isAutoPlay?.let { value -> attributes.put("isAutoplay", value)}

                telemetryProvider.get().recordEvent(
                    LogLevel.VERBOSE,
                    "app",
                    "VIDEO_STREAM_START",
                    attributes
                )
            }

    /**
     * Disposing the returned composite also disposes the shared subscription created at
     * construction, not just this media subscription.
     */
    override fun observe(
        streamMediaObservable: Observable<PlayerEvent>,
        droppedFramesObservable: Observable<*>
    ): Disposable = CompositeDisposable(
        subscription,
        streamMediaObservable.subscribe {
            // Player events without stream media are skipped, so the relay keeps its previous
            // media.
            it.streamMedia?.let(streamMediaRelay::accept)
        }
    )

    override fun onEventFired(eventName: String, properties: Map<String, Any?>) {
        // A missing or non-boolean value becomes null instead of throwing.
        val isAutoPlay = properties["video_is_autoplay"] as? Boolean
        mpfEventRelay.onNext(MpfEvent(eventName, isAutoPlay))
    }
}

private data class MpfEvent(val eventName: String, val isAutoPlay: Boolean?)

private data class ObservedEvent(val event: MpfEvent, val streamMedia: StreamMedia)
