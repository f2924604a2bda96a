/*
 * Wraps an ExoPlayer so that starting and stopping playback can follow Android audio focus, while
 * the rest of the Player interface passes through to the wrapped instance. Play and pause go
 * through setPlayWhenReady. When focus handling is on, it asks the AudioManager for focus and lets
 * the focus callback start playback. Losses pause or duck the player and gains resume it, with the
 * resumeOnFocusGain flag remembering whether a transient loss interrupted playback. Player
 * listeners live in the wrapper's own list and are fed by one internal listener on the player, so
 * they hear only the events it relays. Factory.create builds the player around the same track
 * selector and bandwidth meter the wrapper hands out.
 */
package app.audio

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.media.AudioManager.AUDIOFOCUS_GAIN
import android.media.AudioManager.AUDIOFOCUS_LOSS
import android.media.AudioManager.AUDIOFOCUS_LOSS_TRANSIENT
import android.media.AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Looper
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.TextureView
import androidx.media.AudioAttributesCompat
import com.privoza.delta.exoplayerprovider.PlaybackType
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.LoadControl
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.RenderersFactory
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.audio.AudioAttributes as PlaybackAudioAttributes
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.text.CueGroup
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.util.Size
import com.google.android.exoplayer2.video.VideoSize
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.metadata.MetadataOutput

/**
 * Kotlin delegation supplies any Player member not overridden below from the wrapped player. Of
 * the overrides, only play, pause, setPlayWhenReady, release and the Player.Listener add and
 * remove pair do more than forward.
 */
class FocusAwarePlayer private constructor(
    private val player: ExoPlayer,
    private val trackSelector: DefaultTrackSelector,
    private val bandwidthMeter: DefaultBandwidthMeter,
    private val audioManager: AudioManager
) : Player by player {

    /**
     * Set when playback should restart on the next AUDIOFOCUS_GAIN, either by a granted focus
     * request or by a transient loss that interrupted playback. The GAIN branch resets it, and
     * pause and release clear it too.
     */
    private var resumeOnFocusGain = false
    /**
     * Off by default, so setPlayWhenReady writes straight to the player without requesting focus
     * until setAudioFocusHandling(true) is called.
     */
    private var audioFocusHandling: Boolean = false

    /**
     * Each listener is told of the focus changes onAudioFocusChange handles, after the player has
     * already been paused, ducked or resumed. There is no duplicate check, so adding one listener
     * twice calls it twice.
     */
    private val audioFocusListeners: MutableList<AudioFocusListener> = mutableListOf()
    /**
     * Fed only by playerListener; these listeners are never registered on the wrapped player
     * itself.
     */
    private val listeners: MutableList<Player.Listener> = mutableListOf()
    /**
     * Maps each MetadataOutput to the Player.Listener made for it, so removeListener can
     * unregister the exact object that was added.
     */
    private val metadataListeners: MutableMap<MetadataOutput, Player.Listener> = mutableMapOf()

    /**
     * On API 26 and up these attributes reach focus only through the lazily built
     * AudioFocusRequest. Below that, their legacyStreamType is read on every request.
     */
    private var audioAttributes =
        AudioAttributesCompat.Builder().setUsage(AudioAttributesCompat.USAGE_MEDIA)
            .build()
    /**
     * The same instance is used to request and to abandon focus; the pre-26 abandon call
     * identifies the request by this listener object.
     */
    private val focusChangeListener =
        AudioManager.OnAudioFocusChangeListener { focusChange -> onAudioFocusChange(focusChange) }

    /**
     * Built once and reused, so the request abandoned is the one that was requested. It captures
     * audioAttributes when first built, so a later setAudioAttributes does not change it.
     */
    private val focusRequest = lazy {
        buildAudioFocusRequest()
    }

    /**
     * The single listener this wrapper registers on the player; each override relays to listeners.
     * Callbacks not overridden here never reach listeners, and setPlayWhenReady also calls
     * onPlayerStateChanged on this object directly to announce a pause.
     */
    private val playerListener: Player.Listener = object : Player.Listener {
        override fun onLoadingChanged(isLoading: Boolean) {
            listeners.forEach { listener -> listener.onLoadingChanged(isLoading) }
        }

        override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
            listeners.forEach { listener -> listener.onPlaybackParametersChanged(playbackParameters) }
        }

        override fun onPlayerError(error: PlaybackException) {
            listeners.forEach { listener -> listener.onPlayerError(error) }
        }

        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            // The event's own flag is ignored in favour of the player's value at delivery time.
            // That keeps the synthetic call from setPlayWhenReady consistent with what the player
            // holds.
            listeners.forEach { listener ->
                listener.onPlayerStateChanged(
                    getPlayWhenReady(), // report this wrapper's playWhenReady, not the event's
                    playbackState
                )
            }
        }

        override fun onPositionDiscontinuity(
            oldPosition: Player.PositionInfo,
            newPosition: Player.PositionInfo,
            reason: Int
        ) {
            super.onPositionDiscontinuity(oldPosition, newPosition, reason)
            // Whatever reason the player reported, listeners receive DISCONTINUITY_REASON_SEEK.
            // oldPosition and newPosition pass through unchanged.
            listeners.forEach { listener ->
                listener.onPositionDiscontinuity(
                    oldPosition,
                    newPosition,
                    Player.DISCONTINUITY_REASON_SEEK
                )
            }
        }

        override fun onRepeatModeChanged(repeatMode: Int) {
            listeners.forEach { listener -> listener.onRepeatModeChanged(repeatMode) }
        }

        override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
            listeners.forEach { listener -> listener.onShuffleModeEnabledChanged(shuffleModeEnabled) }
        }

        override fun onTimelineChanged(timeline: Timeline, reason: Int) {
            listeners.forEach { listener -> listener.onTimelineChanged(timeline, reason) }
        }

        override fun onTracksChanged(tracks: Tracks) {
            listeners.forEach { listener -> listener.onTracksChanged(tracks) }
        }

        // The single-argument form is relayed with its reason as received, unlike the
        // three-argument form above.
        override fun onPositionDiscontinuity(reason: Int) {
            listeners.forEach { listener -> listener.onPositionDiscontinuity(reason) }
        }

    }

    /**
     * Registered once per wrapper; without it, listeners added through addListener would hear
     * nothing.
     */
    init {
        player.addListener(playerListener)
    }

    override fun addListener(listener: Player.Listener) {
        // takeIf yields null when the listener is already present, so a repeated add does nothing
        // and each listener gets each relayed event once.
        listeners.takeIf { !listeners.contains(listener) }?.add(listener)
    }
    override fun addMediaItem(index: Int, mediaItem: MediaItem) = player.addMediaItem(index, mediaItem)

    override fun addMediaItem(mediaItem: MediaItem) = player.addMediaItem(mediaItem)


    override fun addMediaItems(index: Int, mediaItems: MutableList<MediaItem>) =
        player.addMediaItems(index, mediaItems)

    override fun addMediaItems(mediaItems: MutableList<MediaItem>) = player.addMediaItems(mediaItems)


    /**
     * The let only renames the list; the listener is appended without a duplicate check.
     */
    fun addAudioFocusListener(audioFocusListener: AudioFocusListener) {
        audioFocusListeners.let { listeners ->
            listeners.add(audioFocusListener)
        }
    }
    /**
     * Goes straight to the player, so analytics listeners see every event without the wrapper's
     * relay.
     */
    fun addAnalyticsListener(listener: AnalyticsListener) = player.addAnalyticsListener(listener)
    /**
     * Unlike the Player.Listener overload, this registers straight on the wrapped player, so these
     * listeners get every event the player emits, unfiltered and unchanged. Metadata comes to
     * Player listeners, so each output is wrapped in one, kept for its removal.
     */
    fun addListener(listener: MetadataOutput) {
        // getOrPut reuses the wrapper made by an earlier add of the same output, so the map keeps
        // one entry per output for removeListener to find.
        val metadataListener = metadataListeners.getOrPut(listener) {
            object : Player.Listener {
                override fun onMetadata(metadata: Metadata) = listener.onMetadata(metadata)
            }
        }
        player.addListener(metadataListener)
    }

    override fun clearMediaItems() =
        player.clearMediaItems()


    override fun clearVideoSurface() {
        player.clearVideoSurface()
    }

    override fun clearVideoSurface(surface: Surface?) {
        player.clearVideoSurface(surface)
    }

    override fun clearVideoSurfaceHolder(surfaceHolder: SurfaceHolder?) {
        player.clearVideoSurfaceHolder(surfaceHolder)
    }

    override fun clearVideoSurfaceView(surfaceView: SurfaceView?) {
        player.clearVideoSurfaceView(surfaceView)
    }

    override fun clearVideoTextureView(textureView: TextureView?) {
        player.clearVideoTextureView(textureView)
    }

    /**
     * Same player call as clearVideoTextureView; attachTextureView below pairs with it through
     * setVideoTextureView.
     */
    fun detachTextureView(textureView: TextureView?) {
        player.clearVideoTextureView(textureView)
    }

    fun attachTextureView(textureView: TextureView) {
        player.setVideoTextureView(textureView)
    }

    override fun decreaseDeviceVolume() {
        player.decreaseDeviceVolume()
    }

    override fun decreaseDeviceVolume(flags: Int) {
        player.decreaseDeviceVolume(flags)
    }

    override fun getApplicationLooper(): Looper = player.applicationLooper


    override fun getAudioAttributes(): PlaybackAudioAttributes = player.audioAttributes

    override fun getAvailableCommands(): Player.Commands = player.availableCommands


    override fun getBufferedPercentage(): Int = player.bufferedPercentage

    override fun getBufferedPosition(): Long = player.bufferedPosition

    /**
     * Only reached through getLazyFocusRequest, whose callers check for API 26 and up, where
     * AudioFocusRequest exists. It asks for full GAIN without accepting delayed focus, so a
     * request is either granted or refused. unwrap yields the framework AudioAttributes behind the
     * compat object.
     */
    private fun buildAudioFocusRequest(): AudioFocusRequest {
        val audio = audioAttributes.unwrap() as AudioAttributes
        return AudioFocusRequest.Builder(AUDIOFOCUS_GAIN)
            .setAudioAttributes(audio)
            .setOnAudioFocusChangeListener(focusChangeListener)
            .build()

    }

    override fun getContentBufferedPosition(): Long = player.contentBufferedPosition

    override fun getContentDuration(): Long = player.contentDuration

    override fun getContentPosition(): Long = player.contentPosition

    override fun getCurrentAdGroupIndex(): Int = player.currentAdGroupIndex

    override fun getCurrentAdIndexInAdGroup(): Int = player.currentAdIndexInAdGroup

    override fun getCurrentCues(): CueGroup = player.currentCues

    override fun getCurrentLiveOffset(): Long = player.currentLiveOffset


    override fun getCurrentManifest(): Any? = player.currentManifest

    override fun getCurrentMediaItem(): MediaItem? = player.currentMediaItem

    override fun getCurrentMediaItemIndex(): Int = player.currentMediaItemIndex

    override fun getCurrentPeriodIndex(): Int = player.currentPeriodIndex

    override fun getCurrentPosition(): Long = player.currentPosition

    override fun getCurrentTimeline(): Timeline = player.currentTimeline

    override fun getCurrentTracks(): Tracks = player.currentTracks

    override fun getCurrentWindowIndex(): Int = player.currentWindowIndex

    override fun getDeviceInfo(): DeviceInfo = player.deviceInfo

    override fun getDeviceVolume(): Int = player.deviceVolume

    override fun getDuration(): Long = player.duration

    /**
     * The first call builds focusRequest from the current audioAttributes, even when that first
     * call is an abandon.
     */
    private fun getLazyFocusRequest(): AudioFocusRequest {
        return focusRequest.value
    }

    override fun getMaxSeekToPreviousPosition(): Long = player.maxSeekToPreviousPosition

    override fun getMediaItemAt(index: Int): MediaItem = player.getMediaItemAt(index)

    override fun getMediaItemCount(): Int = player.mediaItemCount

    override fun getMediaMetadata(): MediaMetadata = player.mediaMetadata

    override fun getNextMediaItemIndex(): Int = player.nextMediaItemIndex

    override fun getNextWindowIndex(): Int = player.nextWindowIndex

    /**
     * The wrapper keeps no flag of its own, so during a transient focus loss this reads false even
     * though resumeOnFocusGain is true.
     */
    override fun getPlayWhenReady(): Boolean = player.playWhenReady

    override fun getPlaybackParameters(): PlaybackParameters = player.playbackParameters

    override fun getPlaybackState(): Int = player.playbackState

    override fun getPlaybackSuppressionReason(): Int = player.playbackSuppressionReason

    override fun getPlayerError(): PlaybackException? = player.playerError

    override fun getPlaylistMetadata(): MediaMetadata = player.playlistMetadata

    override fun getPreviousMediaItemIndex(): Int = player.previousMediaItemIndex

    override fun getPreviousWindowIndex(): Int = player.previousWindowIndex

    override fun getRepeatMode(): Int = player.repeatMode

    override fun getSeekBackIncrement(): Long = player.seekBackIncrement

    override fun getSeekForwardIncrement(): Long = player.seekForwardIncrement

    override fun getShuffleModeEnabled(): Boolean = player.shuffleModeEnabled

    override fun getSurfaceSize(): Size = player.surfaceSize

    override fun getTotalBufferedDuration(): Long = player.totalBufferedDuration

    override fun getTrackSelectionParameters(): TrackSelectionParameters = player.trackSelectionParameters

    override fun getVideoSize(): VideoSize = player.videoSize

    override fun getVolume(): Float = player.volume

    override fun hasNext(): Boolean = player.hasNext()

    override fun hasNextMediaItem(): Boolean = player.hasNextMediaItem()

    override fun hasNextWindow(): Boolean = player.hasNextWindow()

    override fun hasPrevious(): Boolean = player.hasPrevious()

    override fun hasPreviousMediaItem(): Boolean = player.hasPreviousMediaItem()

    override fun hasPreviousWindow(): Boolean = player.hasPreviousWindow()

    override fun increaseDeviceVolume() {
        player.increaseDeviceVolume()
    }

    override fun increaseDeviceVolume(flags: Int) {
        player.increaseDeviceVolume(flags)
    }

    override fun isCommandAvailable(command: Int): Boolean = player.isCommandAvailable(command)

    override fun isCurrentMediaItemDynamic(): Boolean = player.isCurrentMediaItemDynamic

    override fun isCurrentMediaItemLive(): Boolean = player.isCurrentMediaItemLive

    override fun isCurrentMediaItemSeekable(): Boolean = player.isCurrentMediaItemSeekable

    override fun isCurrentWindowDynamic(): Boolean = player.isCurrentWindowDynamic

    override fun isCurrentWindowLive(): Boolean = player.isCurrentWindowLive

    override fun isCurrentWindowSeekable(): Boolean = player.isCurrentWindowSeekable()

    override fun isDeviceMuted(): Boolean = player.isDeviceMuted

    override fun isLoading(): Boolean = player.isLoading

    override fun isPlaying(): Boolean = player.isPlaying

    override fun isPlayingAd(): Boolean = player.isPlayingAd


    /**
     * Handles callbacks from the AudioManager as well as the synthetic GAIN sent by
     * requestAudioFocus. Any code other than these four does nothing, and focus listeners do not
     * hear it.
     */
    private fun onAudioFocusChange(focusChange: Int) {
        when (focusChange) {
            // Example: while playing, a transient loss stores resumeOnFocusGain = true and sets
            // playWhenReady false, so GAIN restarts playback at volume 1. After a duck alone,
            // playWhenReady is still true, so GAIN lifts the volume from 0.2 back to 1. If the
            // user paused during the loss, both are false and nothing restarts.
            AUDIOFOCUS_GAIN -> {
                if (resumeOnFocusGain || player.playWhenReady) {
                    player.playWhenReady = true
                    // Sets full volume, replacing any value set through setVolume or
                    // setPlayerVolume.
                    player.volume = 1f
                }
                // Cleared on every GAIN, so a later gain cannot restart playback the user has
                // since left paused.
                resumeOnFocusGain = false
                audioFocusListeners.forEach { listener -> listener.onFocusChanged(focusChange) }
            }
            AUDIOFOCUS_LOSS -> {
                // Goes through setPlayWhenReady rather than the player, so a permanent loss also
                // clears resumeOnFocusGain and abandons focus. Playback only comes back with a new
                // play call.
                setPlayWhenReady(false)
                audioFocusListeners.forEach { listener -> listener.onFocusChanged(focusChange) }
            }
            AUDIOFOCUS_LOSS_TRANSIENT -> {
                // Remembers whether playback was wanted, so the next GAIN resumes only what this
                // loss interrupted. It writes the player directly rather than calling
                // setPlayWhenReady, so focus is not abandoned.
                resumeOnFocusGain = player.playWhenReady
                player.playWhenReady = false
                audioFocusListeners.forEach { listener -> listener.onFocusChanged(focusChange) }
            }
            AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                if (player.playWhenReady) {
                    // Ducks to a fifth of full volume instead of pausing; a paused player's volume
                    // is left alone.
                    player.volume = 0.2f
                }
                audioFocusListeners.forEach { listener -> listener.onFocusChanged(focusChange) }
            }
        }
    }

    fun getBandwidthMeter() = bandwidthMeter

    fun getTrackSelector() = trackSelector

    /**
     * Calls on the returned player bypass this wrapper's focus handling and listener relay.
     */
    fun getPlayer() = player

    /**
     * Starts from the selector's current parameters, so changes made on the builder add to
     * existing settings rather than replacing them.
     */
    fun getTrackParametersBuilder() = trackSelector.buildUponParameters()
    /**
     * Applies to the selector instance that Factory passed to ExoPlayer.Builder, so the player
     * uses the new parameters.
     */
    fun applyTrackParameters(parametersBuilder: DefaultTrackSelector.Parameters.Builder) {
        trackSelector.setParameters(parametersBuilder)
    }


    override fun moveMediaItem(currentIndex: Int, newIndex: Int) {
        player.moveMediaItem(currentIndex, newIndex)
    }

    override fun moveMediaItems(fromIndex: Int, toIndex: Int, newIndex: Int) {
        player.moveMediaItems(fromIndex, toIndex, newIndex)
    }

    override fun next() {
        player.next()
    }

    /**
     * Routed through setPlayWhenReady so the focus rules apply; play below does the same.
     */
    override fun pause() {
        setPlayWhenReady(false)
    }

    override fun play() {
        setPlayWhenReady(true)
    }

    override fun prepare() {
        player.prepare()
    }

    override fun previous() {
        player.previous()
    }

    /**
     * Clears the resume flag and returns focus before the player is released.
     */
    override fun release() {
        resumeOnFocusGain = false
        abandonAudioFocus()
        player.release()
    }

    fun prepareWithSource(mediaSource: MediaSource, resetPosition: Boolean, resetState: Boolean) {
        player.prepare(mediaSource, resetPosition, resetState)
    }

    /**
     * Runs on every pause, even when focus was never requested. On API 26 and up that builds the
     * lazy request if it does not exist yet.
     */
    private fun abandonAudioFocus() {
        if (SDK_INT >= Build.VERSION_CODES.O) {
            audioManager.abandonAudioFocusRequest(getLazyFocusRequest())
        } else {
            @Suppress("DEPRECATION")
            audioManager.abandonAudioFocus(focusChangeListener)
        }
    }

    /**
     * Removing a listener that was never added does nothing.
     */
    override fun removeListener(listener: Player.Listener) {
        listeners.takeIf { listeners.contains(listener) }?.remove(listener)
    }

    override fun removeMediaItem(index: Int) {
        player.removeMediaItem(index)
    }

    override fun removeMediaItems(fromIndex: Int, toIndex: Int) {
        player.removeMediaItems(fromIndex, toIndex)
    }
    fun removeAudioFocusListener(audioFocusListener: AudioFocusListener) {
        audioFocusListeners.let { listeners ->
            listeners.remove(audioFocusListener)
        }
    }
    fun removeAnalyticsListener(listener: AnalyticsListener) {
        player.removeAnalyticsListener(listener)
    }

    /**
     * Unregisters the exact wrapper made in addListener(MetadataOutput); an output never added
     * leaves the player untouched.
     */
    fun removeListener(listener: MetadataOutput) {
        metadataListeners.remove(listener)?.let { player.removeListener(it) }
    }

    /**
     * Only called from setPlayWhenReady with focus handling on. On grant, it sets
     * resumeOnFocusGain and runs the GAIN branch at once, which starts playback. If refused,
     * playWhenReady stays as it was and no focus listener is called.
     */
    private fun requestAudioFocus() {
        val focusResult = if (SDK_INT >= Build.VERSION_CODES.O) {
            audioManager.requestAudioFocus(getLazyFocusRequest())
        } else {
            @Suppress("DEPRECATION")
            audioManager.requestAudioFocus(
                focusChangeListener,
                audioAttributes.legacyStreamType,
                AUDIOFOCUS_GAIN
            )
        }
        if (focusResult == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            resumeOnFocusGain = true
            focusChangeListener.onAudioFocusChange(AUDIOFOCUS_GAIN)
        }
    }

    override fun replaceMediaItem(index: Int, mediaItem: MediaItem) {
        player.replaceMediaItem(index, mediaItem)
    }

    override fun replaceMediaItems(fromIndex: Int, toIndex: Int, mediaItems: MutableList<MediaItem>) {
        player.replaceMediaItems(fromIndex, toIndex, mediaItems)
    }
    /**
     * Undoes a duck by hand; the GAIN branch does the same when it resumes.
     */
    fun resetVolume() {
        player.volume = 1f
    }
    override fun seekBack() {
        player.seekBack()
    }

    override fun seekForward() {
        player.seekForward()
    }
    override fun seekTo(positionMs: Long) {
        player.seekTo(positionMs)
    }

    override fun seekTo(mediaItemIndex: Int, positionMs: Long) {
        player.seekTo(mediaItemIndex, positionMs)
    }

    override fun seekToDefaultPosition() {
        player.seekToDefaultPosition()
    }

    override fun seekToDefaultPosition(mediaItemIndex: Int) {
        player.seekToDefaultPosition(mediaItemIndex)
    }

    override fun seekToNext() {
        player.seekToNext()
    }

    override fun seekToNextMediaItem() {
        player.seekToNextMediaItem()
    }

    override fun seekToNextWindow() {
        player.seekToNextWindow()
    }

    override fun seekToPrevious() {
        player.seekToPrevious()
    }

    override fun seekToPreviousMediaItem() {
        player.seekToPreviousMediaItem()
    }


    override fun seekToPreviousWindow() {
        player.seekToPreviousWindow()
    }

    /**
     * Stored for later focus requests. On API 26 and up the new attributes only count if set
     * before anything first builds focusRequest.
     */
    fun setAudioAttributes(attributes: AudioAttributesCompat) {
        this.audioAttributes = attributes
    }

    /**
     * Re-applies the current playWhenReady under the new setting. Enabling while playing requests
     * focus, and enabling while paused abandons focus. Disabling while playing leaves the player
     * playing and keeps any focus already granted.
     */
    fun setAudioFocusHandling(handling: Boolean) {
        audioFocusHandling = handling
        setPlayWhenReady(getPlayWhenReady())
    }
    override fun setDeviceMuted(muted: Boolean) {
        player.setDeviceMuted(muted)
    }

    override fun setDeviceMuted(muted: Boolean, flags: Int) {
        player.setDeviceMuted(muted, flags)
    }

    override fun setDeviceVolume(volume: Int) {
        player.deviceVolume = volume
    }

    override fun setDeviceVolume(volume: Int, flags: Int) {
        player.setDeviceVolume(volume, flags)
    }

    override fun setMediaItem(mediaItem: MediaItem) {
        player.setMediaItem(mediaItem)
    }

    override fun setMediaItem(mediaItem: MediaItem, startPositionMs: Long) {
        player.setMediaItem(mediaItem, startPositionMs)
    }

    override fun setMediaItem(mediaItem: MediaItem, resetPosition: Boolean) {
        player.setMediaItem(mediaItem, resetPosition)
    }

    override fun setMediaItems(mediaItems: MutableList<MediaItem>) {
        player.setMediaItems(mediaItems)
    }

    override fun setMediaItems(mediaItems: MutableList<MediaItem>, startIndex: Int, startPositionMs: Long) {
        player.setMediaItems(mediaItems, startIndex, startPositionMs)
    }

    override fun setMediaItems(mediaItems: MutableList<MediaItem>, resetPosition: Boolean) {
        player.setMediaItems(mediaItems, resetPosition)
    }

    /**
     * With handling off, true goes straight to the player. With it on, playback starts only once
     * focus is granted. A false always clears resumeOnFocusGain, stops the player and abandons
     * focus.
     */
    override fun setPlayWhenReady(playWhenReady: Boolean) {
        if (playWhenReady) {
            if (audioFocusHandling) {
                // Request audio focus before playing.
                requestAudioFocus()
            } else {
                player.playWhenReady = playWhenReady
            }
        } else {
            // This case is a pause during a transient loss. The player already holds false, so
            // setting it again below is no change, and listeners are told here instead.
            if (audioFocusHandling && resumeOnFocusGain) {
                // Playback will no longer resume on focus gain.
                resumeOnFocusGain = false
                // Notify listeners that playWhenReady is now false.
                playerListener.onPlayerStateChanged(
                    /* playWhenReady= */ false,
                    player.getPlaybackState()
                )
            } else {
                resumeOnFocusGain = false
            }

            player.playWhenReady = playWhenReady

            // Abandon focus in case it was granted.
            abandonAudioFocus()
        }
    }

    override fun setPlaybackParameters(playbackParameters: PlaybackParameters) {
        player.playbackParameters = playbackParameters
    }

    override fun setPlaybackSpeed(speed: Float) {
        player.setPlaybackSpeed(speed)
    }

    override fun setPlaylistMetadata(mediaMetadata: MediaMetadata) {
        player.setPlaylistMetadata(mediaMetadata)
    }
    /**
     * AUDIO disables the video track type and every other type enables it. The result is applied
     * straight to the track selector.
     */
    fun setPlaybackType(playbackType: PlaybackType) {
        // Example: switching from AUDIO to another type re-enables video while keeping any other
        // selector constraints set earlier.
        val trackParametersBuilder = when (playbackType) {
            PlaybackType.AUDIO -> {
                getTrackParametersBuilder().setTrackTypeDisabled(C.TRACK_TYPE_VIDEO, true)
            }
            else -> {
                getTrackParametersBuilder().setTrackTypeDisabled(C.TRACK_TYPE_VIDEO, false)
            }
        }
        applyTrackParameters(trackParametersBuilder)
    }
    override fun setRepeatMode(repeatMode: Int) {
        player.repeatMode = repeatMode
    }
    /**
     * Same effect as setVolume; a duck or a resuming GAIN later overwrites the value.
     */
    fun setPlayerVolume(volume: Float) {
        player.volume = volume
    }

    override fun setShuffleModeEnabled(shuffleModeEnabled: Boolean) {
        player.shuffleModeEnabled = shuffleModeEnabled
    }

    override fun setTrackSelectionParameters(parameters: TrackSelectionParameters) {
        player.trackSelectionParameters = parameters
    }

    override fun setVideoSurface(surface: Surface?) {
        player.setVideoSurface(surface)
    }

    override fun setVideoSurfaceHolder(surfaceHolder: SurfaceHolder?) {
        player.setVideoSurfaceHolder(surfaceHolder)
    }

    override fun setVideoSurfaceView(surfaceView: SurfaceView?) {
        player.setVideoSurfaceView(surfaceView)
    }

    override fun setVideoTextureView(textureView: TextureView?) {
        player.setVideoTextureView(textureView)
    }

    override fun setVolume(volume: Float) {
        player.volume = volume
    }

    override fun stop() {
        player.stop()
    }

    /**
     * Builds the ExoPlayer and the wrapper together, so the track selector and bandwidth meter the
     * wrapper returns are the ones the player uses.
     */
    object Factory {
        fun create(
            context: Context,
            renderersFactory: RenderersFactory,
            defaultTrackSelector: DefaultTrackSelector,
            loadControl: LoadControl,
            defaultBandwidthMeter: DefaultBandwidthMeter,
            audioManager: AudioManager,
        ): FocusAwarePlayer {
            return FocusAwarePlayer(
                ExoPlayer.Builder(context, renderersFactory)
                    .setTrackSelector(defaultTrackSelector)
                    .setLoadControl(loadControl)
                    .setBandwidthMeter(defaultBandwidthMeter)
                    .build(),
                defaultTrackSelector,
                defaultBandwidthMeter,
                audioManager
            )
        }
    }

    /**
     * Receives the raw AudioManager focus-change code for the four codes onAudioFocusChange
     * handles, after the player has been adjusted.
     */
    interface AudioFocusListener {
        fun onFocusChanged(focusChange: Int)
    }
}
