package adobe.heartbeat

import logging.LogLevel
import com.privoza.delta.common.util.mergeFirstWithLatestFrom
import com.valroto.android.video.player.args.PlayerEvent
import com.valroto.android.video.player.args.StreamMedia
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import telemetry.TelemetryProvider

internal class TelemetryStreamTracker(
    private val telemetryProvider: mt0.a_2<TelemetryProvider>
) : PlayerAnalyticsListener {

    private val streamMediaRelay: rl0.b_2<StreamMedia> = rl0.b_2.g()
    private val mpfEventRelay: mw0.a_2<MpfEvent> = mw0.a_2.h()

    /**
     * Live content is gated by the live flag and other content by the regular flag. MVPD auth
     * gates either way.
     */
    private fun requiresAuth(media: StreamMedia) =
        (if (media.isLiveNow) media.requiresAuthLive else media.requiresAuth)
            || media.requiresMVPDAuth

    // Reports a telemetry event when video playback starts, paired with the latest stream media
    private val subscription: Disposable =
        mpfEventRelay
            .mergeFirstWithLatestFrom(streamMediaRelay)
            .map { ObservedEvent(it.first, it.second) }
            .filter { it.event.eventName == "Video Playback Started" }
            .subscribe {
                // isGated is always present.
                val attributes: MutableMap<String, Any> = mutableMapOf("isGated" to requiresAuth(it.streamMedia))
                // isAutoplay is added only when the event carried a Boolean.
                it.event.isAutoPlay?.let { value -> attributes.put("isAutoplay", value)}

                telemetryProvider.get().log(
                    LogLevel.VERBOSE,
                    "app",
                    "VIDEO_STREAM_START",
                    attributes
                )
            }

    /**
     * The shared subscription is part of the returned disposable. Disposing it stops start reports
     * for good, even if observe is called again.
     */
    override fun observe(
        streamMediaObservable: Observable<PlayerEvent>,
        droppedFramesObservable: Observable<*>
    ): Disposable = CompositeDisposable(
        subscription,
        streamMediaObservable.subscribe {
            // Null stream media is skipped, so the relay keeps the last non-null value.
            it.streamMedia?.let(streamMediaRelay::accept)
        }
    )

    override fun onEventFired(eventName: String, properties: Map<String, Any?>) {
        // Missing or non-Boolean values become null.
        val isAutoPlay = properties["video_is_autoplay"] as? Boolean
        mpfEventRelay.onNext(MpfEvent(eventName, isAutoPlay))
    }
}

private data class MpfEvent(val eventName: String, val isAutoPlay: Boolean?)

private data class ObservedEvent(val event: MpfEvent, val streamMedia: StreamMedia)
