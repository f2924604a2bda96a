/*
 * Builds and configures the app's media player, then keeps it in a shared property. init assembles
 * a FocusAwarePlayer through its factory from these parts: a renderers factory, a track selector
 * with a tuned adaptive policy, a load control, a bandwidth meter and the system AudioManager. It
 * then sets video playback and movie/media audio attributes, and stores the player in player
 * before returning it. The useLargeBuffer flag changes only the buffer durations and the
 * allocator's segment count. Each call to init creates a new player and replaces the stored one.
 */
package com.privoza.delta.exoplayerprovider

import android.content.Context
import android.media.AudioManager
import androidx.media.AudioAttributesCompat
import app.audio.FocusAwarePlayer
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.LoadControl
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DefaultAllocator
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.util.Clock
import java.util.concurrent.TimeUnit

object ExoPlayerProvider {

    /**
     * Only init assigns this. Because it is lateinit, reading it before the first init call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var player: FocusAwarePlayer
        private set

    fun init(
        context: Context,
        useLargeBuffer: Boolean = false
    ): FocusAwarePlayer {
        return FocusAwarePlayer.Factory.create(
            context = context,
            renderersFactory = DefaultRenderersFactory(context),
            defaultTrackSelector = DefaultTrackSelector(context, createAdaptiveTrackSelectionFactory()),
            loadControl = createLoadControl(useLargeBuffer),
            defaultBandwidthMeter = DefaultBandwidthMeter.Builder(context).build(),
            audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        ).apply {
            // The player is configured before it is published, so other readers of player never
            // see it unconfigured.
            setPlaybackType(PlaybackType.VIDEO)
            setAudioAttributes(
                AudioAttributesCompat.Builder()
                    .setContentType(AudioAttributesCompat.CONTENT_TYPE_MOVIE)
                    .setUsage(AudioAttributesCompat.USAGE_MEDIA)
                    .build()
            )
            // The property is assigned last inside apply, and the same instance is returned to the
            // caller.
            player = this
        }
    }

    /**
     * Quality goes up only after 5 s are buffered and drops if less than 25 s is buffered. The
     * policy plans on 0.75 of the measured bandwidth.
     */
    private fun createAdaptiveTrackSelectionFactory() = AdaptiveTrackSelection.Factory(
        /* minDurationForQualityIncreaseMs= */
        5000,
        /* maxDurationForQualityDecreaseMs= */
        25000,
        /* minDurationToRetainAfterDiscardMs= */
        25000,
        /* bandwidthFraction= */
        3f / 4,
        /* bufferedFraction= */
        0.375f,
        /* clock= */
        Clock.DEFAULT
    )

    private fun createLoadControl(
        useLargeBuffer: Boolean = false
    ): LoadControl {
        // The small buffer is 60000–120000 ms and the large one is 120000–180000 ms. Both fit in
        // an Int, so the later toInt calls do not overflow.
        val minBufferDurationMs: Long =
            if (useLargeBuffer) MIN_BUFFER_DURATION_LARGE_MS else MIN_BUFFER_DURATION_SMALL_MS
        val maxBufferDurationMs: Long =
            if (useLargeBuffer) MAX_BUFFER_DURATION_LARGE_MS else MAX_BUFFER_DURATION_SMALL_MS
        val bufferSegmentCount: Int =
            if (useLargeBuffer) BUFFER_SEGMENT_COUNT_LARGE else BUFFER_SEGMENT_COUNT_SMALL
        // The segment count is passed as the allocator's initial count. At 64 KiB each, that is 16
        // MiB for small or 32 MiB for large.
        val allocator = DefaultAllocator(
            /* trimOnReset= */
            false,
            /* individualAllocationSize= */
            BUFFER_SEGMENT_SIZE,
            bufferSegmentCount
        )
        // With target bytes unset and time prioritised, the duration thresholds above govern
        // buffering rather than a byte size.
        return DefaultLoadControl.Builder()
            .setAllocator(allocator)
            .setBufferDurationsMs(
                /* minBufferMs= */
                minBufferDurationMs.toInt(),
                /* maxBufferMs= */
                maxBufferDurationMs.toInt(),
                DefaultLoadControl.DEFAULT_BUFFER_FOR_PLAYBACK_MS,
                DefaultLoadControl.DEFAULT_BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS
            )
            .setTargetBufferBytes(C.LENGTH_UNSET)
            .setPrioritizeTimeOverSizeThresholds(true)
            .build()
    }
}

/**
 * This is 65536 bytes per allocator segment.
 */
private const val BUFFER_SEGMENT_SIZE: Int = 64 * 1024

private const val BUFFER_SEGMENT_COUNT_SMALL = 256

private const val BUFFER_SEGMENT_COUNT_LARGE = 512

internal val MIN_BUFFER_DURATION_SMALL_MS: Long = TimeUnit.MINUTES.toMillis(1) // 1 min

internal val MIN_BUFFER_DURATION_LARGE_MS: Long = TimeUnit.MINUTES.toMillis(2) // 2 min

internal val MAX_BUFFER_DURATION_SMALL_MS: Long = TimeUnit.MINUTES.toMillis(2) // 2 min

internal val MAX_BUFFER_DURATION_LARGE_MS: Long = TimeUnit.MINUTES.toMillis(3) // 3 min
