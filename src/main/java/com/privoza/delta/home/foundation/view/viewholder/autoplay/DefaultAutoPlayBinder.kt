/*
 * Plays auto-play media in a PlayerView for a delegate that supplies configurations as an RxJava
 * stream. bind subscribes while active and, for each configuration received on the main thread,
 * applies repeat mode and prepares a new HLS or progressive media source only when the URL differs
 * or the player is not ready or buffering. Every configuration that leads to new media is stored
 * and published to activeConfigurationChanged subscribers. Pause, stop and destroy lifecycle
 * events each stop and release the player.
 */
package com.privoza.delta.home.foundation.view.viewholder.autoplay

import android.net.Uri
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.util.Util
import com.privoza.delta.home.AutoPlayConfiguration
import com.privoza.delta.home.AutoPlayDelegate
import com.privoza.delta.network.UserAgentProvider
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory

/**
 * Plays the media of auto-play configurations in a [PlayerView] and releases the player
 * when the lifecycle is paused, stopped or destroyed.
 */
class DefaultAutoPlayBinder(
    private val userAgentProvider: UserAgentProvider,
    private val playerView: PlayerView,
    private val muteView: View,
    private val loadingIndicator: View?,
    private val areClosedCaptionsOn: Boolean,
    private val compositeDisposable: io.reactivex.disposables.CompositeDisposable
) : AutoPlayBinder, LifecycleObserver {

    /**
     * Read from the view on every access; playerView must hold a non-null ExoPlayer or the cast
     * throws.
     */
    private val exoPlayer: ExoPlayer
        get() = playerView.player as ExoPlayer

    /**
     * Last configuration whose media was set; updated only when media is re-prepared, and used by
     * getCurrent and by the same-URL check.
     */
    private var playbackState: AutoPlayConfiguration? = null

    override fun getCurrent(): AutoPlayConfiguration? = playbackState

    /**
     * A PublishSubject replays nothing, so subscribers only see configurations applied after they
     * subscribe.
     */
    private val configurationSubject: io.reactivex.subjects.Subject<AutoPlayConfiguration> = io.reactivex.subjects.PublishSubject.create()

    override fun activeConfigurationChanged(): io.reactivex.Observable<AutoPlayConfiguration> = configurationSubject

    override fun areClosedCaptionsOn(): Boolean = areClosedCaptionsOn

    /**
     * Zero volume is taken to mean the player is muted.
     */
    override fun isPlayerMuted(): Boolean = exoPlayer.volume == 0f

    /**
     * Starts as an already-disposed placeholder that is not in the composite, so the first remove
     * call does nothing.
     */
    private var bindDisposable: io.reactivex.disposables.Disposable = io.reactivex.disposables.Disposables.disposed()

    override fun bind(delegate: AutoPlayDelegate, isActive: Boolean) {
        if (isActive) {
            loadingIndicator?.visibility = View.VISIBLE

            // drop any earlier subscription before binding again
            compositeDisposable.remove(bindDisposable)

            // Each emission turns playWhenReady on before applying; the loading indicator is
            // hidden here only on error.
            bindDisposable = delegate.getAutoPlayConfiguration()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                    { autoPlayConfiguration ->
                        exoPlayer.playWhenReady = true
                        applyConfiguration(autoPlayConfiguration)
                    },
                    { throwable ->
                        loadingIndicator?.visibility = View.GONE
                    })

            compositeDisposable.add(bindDisposable)
        } else {
            exoPlayer.playWhenReady = false

            // stop listening for configurations
            compositeDisposable.remove(bindDisposable)

            // playbackState is kept, so reactivating with the same URL while the player is still
            // ready or buffering skips re-preparing.
            playerView.visibility = View.GONE
            muteView.visibility = View.GONE
            loadingIndicator?.visibility = View.GONE
        }
    }

    private fun applyConfiguration(autoPlayConfiguration: AutoPlayConfiguration) {
        val existingConfiguration = playbackState

        // loop the media when the configuration asks for it
        exoPlayer.repeatMode = if (autoPlayConfiguration.shouldLoopMedia) {
            Player.REPEAT_MODE_ALL
        } else {
            Player.REPEAT_MODE_OFF
        }

        val mediaUrl = autoPlayConfiguration.mediaUrl
        // Example: stored URL "a.m3u8", new URL "a.m3u8" and player STATE_READY returns early, so
        // only repeat mode changes and nothing is emitted; in STATE_IDLE or STATE_ENDED the same
        // URL is prepared again.
        if (existingConfiguration?.mediaUrl == mediaUrl && (exoPlayer.playbackState == Player.STATE_READY || exoPlayer.playbackState == Player.STATE_BUFFERING)) {
            // already playing, no need to re-set media
            return
        }

        playbackState = autoPlayConfiguration

        // Published only when media is about to be set, never on the early-return path.
        configurationSubject.onNext(autoPlayConfiguration)

        val contentUri = Uri.parse(mediaUrl)
        // A URI without path segments yields "", which inferContentType does not treat as HLS, so
        // it goes the progressive route.
        val lastPathSegment = contentUri.lastPathSegment ?: ""

        val contentType = Util.inferContentType(lastPathSegment)
        val userAgent = userAgentProvider.getUserAgent()

        // Either branch builds a new DefaultHttpDataSource factory carrying the provider's user
        // agent, so media requests send it.
        val mediaSourceFactory = when (contentType) {
            com.google.android.exoplayer2.C.TYPE_HLS ->
                HlsMediaSource.Factory(DefaultHttpDataSource.Factory().setUserAgent(userAgent))
                    .createMediaSource(MediaItem.fromUri(contentUri))
            else ->
                ProgressiveMediaSource.Factory(DefaultHttpDataSource.Factory().setUserAgent(userAgent), DefaultExtractorsFactory())
                    .createMediaSource(MediaItem.fromUri(contentUri))
        }

        exoPlayer.setMediaSource(mediaSourceFactory)
        exoPlayer.prepare()
    }

    /**
     * Clears playWhenReady and stops before release; the released player remains the one attached
     * to playerView.
     */
    private fun releasePlayer() {
        exoPlayer.playWhenReady = false
        exoPlayer.stop()
        exoPlayer.release()
    }

    /**
     * Destroy, pause and stop all release the player, so the first of these events to arrive
     * releases it.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        releasePlayer()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        releasePlayer()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        releasePlayer()
    }
}
