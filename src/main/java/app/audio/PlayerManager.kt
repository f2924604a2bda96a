package app.audio

import android.content.Context
import android.media.AudioManager
import androidx.media.AudioAttributesCompat
import com.privoza.delta.exoplayerprovider.PlaybackType
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.LoadControl
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DefaultAllocator
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter

/**
 * Manages the player instance.
 */
object PlayerManager {

	/**
	 * Returns the player currently in use (or null if no player exists).
	 */
	var player: FocusAwarePlayer? = null
		private set

	/*
	 * Video content uses the video buffer durations and more initial allocations,
	 * audio-only content uses the audio-only buffer durations.
	 */
	private fun createLoadControl(showVideo: Boolean): LoadControl {
		// The buffer bounds come back as a wider type and are narrowed with toInt below, so they
		// must fit in an Int.
		val playerMinBuffer = if (showVideo) ExoPlayer.minBufferForVideo()
		else ExoPlayer.minBufferForAudioOnly()
		val playerMaxBuffer = if (showVideo) ExoPlayer.maxBufferForVideo()
		else ExoPlayer.maxBufferForAudioOnly()
		// Each allocation is 65536 bytes, so video starts with 512 × 64 KiB = 32 MiB and
		// audio-only with 256 × 64 KiB = 16 MiB.
		val initialAllocationCount: Int = if (showVideo) 512 else 256

		val allocator = DefaultAllocator(false, 65536, initialAllocationCount)
		return DefaultLoadControl.Builder()
			.setAllocator(allocator)
			.setBufferDurationsMs(playerMinBuffer.toInt(), playerMaxBuffer.toInt(), 2500, 5000)
			.setTargetBufferBytes(-1)
			.setPrioritizeTimeOverSizeThresholds(true)
			.build()
	}

	/**
	 * Creates the player instance and stores it as the current player.
	 *
	 * @param context         of the app
	 * @param isVideoAllowed  true if the content can have video rendered, false otherwise
	 */
	fun createPlayer(context: Context, isVideoAllowed: Boolean): FocusAwarePlayer {
		val playerFactory = FocusAwarePlayer.Factory
		val trackSelector = DefaultRenderersFactory(context)
		val adaptiveTrackSelection = DefaultTrackSelector(context)
		val loadControl = createLoadControl(isVideoAllowed)
		// The bandwidth meter is a process-wide singleton, so every created player shares its
		// estimates.
		val bandwidthMeter = DefaultBandwidthMeter.getSingletonInstance(context)

		val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
		val streamable: FocusAwarePlayer =
			playerFactory.create(context, trackSelector, adaptiveTrackSelection, loadControl,
				bandwidthMeter, audioManager)

		// The playback type and audio attributes are set before the player is published, so
		// readers of player never see it unconfigured.
		streamable.setPlaybackType(PlaybackType.VIDEO)

		val attrBuilder = AudioAttributesCompat.Builder()
			.b(3)
			.c(1)
			.build()
		streamable.setAudioAttributes(attrBuilder)

		/*
		 * This is the single place where the player instance is stored.
		 */
		player = streamable

		return streamable
	}
}
