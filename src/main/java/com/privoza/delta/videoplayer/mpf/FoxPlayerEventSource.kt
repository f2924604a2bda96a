/*
 * Declares the streams a player event source must expose, each an RxJava Observable for one kind
 * of occurrence: loading and errors, user controls, picture-in-picture and caption toggles,
 * content ticks, dropped frames, bookmarks and exit slate phases. Subscribers pick streams
 * independently, and the interface holds no state and needs no call order.
 */
package com.privoza.delta.videoplayer.mpf

import com.privoza.delta.analytics.reporter.video.DroppedFrameData
import com.valroto.android.video.player.args.AssetEvent
import com.valroto.android.video.player.args.ErrorEvent
import com.valroto.android.video.player.args.PlayerEvent
import io.reactivex.Observable

interface FoxPlayerEventSource {
    fun onPlaybackLoaded(): Observable<PlayerEvent>
    fun onPlaybackLoading(): Observable<PlayerEvent>
    /**
     * Load failures and playback failures use separate ErrorEvent streams, so a subscriber to only
     * one misses the other.
     */
    fun onPlaybackLoadError(): Observable<ErrorEvent>
    fun onPlaybackError(): Observable<ErrorEvent>
    fun onVideoEnded(): Observable<Unit>
    fun onPlayClicked(): Observable<Unit>
    fun onPauseClicked(): Observable<Unit>
    fun onMvpdSignInClicked(): Observable<Long>
    fun onPiPModeChanged(): Observable<Boolean>
    fun onPiPSelected(): Observable<Unit>
    fun onClosedCaptioningEnabledChanged(): Observable<Boolean>
    fun onAudioOnlyEnabledChanged(): Observable<Boolean>
    fun onVideoOnDemandContentCreditCuePoint(): Observable<PlayerEvent>
    fun onPlayerContentTick(): Observable<PlayerEvent>
    fun onDroppedFrames(): Observable<DroppedFrameData>
    fun onBookMarkReached(): Observable<PlayerEvent>
    fun onBookmarkSaved(): Observable<PlayerEvent>
    fun onBookMarkSaveError(): Observable<ErrorEvent>
    fun onTorleRioExpired(): Observable<Long>
    fun onEventExitSlateStart(): Observable<AssetEvent>
    fun onEventExitSlateEnd(): Observable<AssetEvent>
    fun onEventExitSlateTick(): Observable<AssetEvent>

}
