package com.valroto.android.video.player.type

import com.valroto.android.video.player.FoxExoPlayer
import com.valroto.android.video.player.args.StreamAds
import vast2.PlaybackSession

/**
 * Player side of a Yospace stream session: live ad break callbacks, VOD manifest start and session
 * timeout.
 */
interface YospaceStreamPlayer: EventPlayer {

    /**
     * Called when ad start to start while playing live channel
     *
     * @param adIndex Index of the ad in the ad break
     * @param adCount Total ad count in the ad break
     */
    fun onLiveAdStart(adIndex: Int, adCount: Int)

    /**
     * Called when ad break start for live sessions
     * @param adCount Total ad count in one ad break
     */
    fun onAdBreakStart(adCount: Int)

    /**
     * Called when ad break end for live sessions
     */
    fun onAdBreakEnd()


    /**
     * Dispatch the video manifest to the player for the VOD scenario
     */
    fun yospaceVODStartPlayback(manifestUrl: String?, vodAds: StreamAds?)

    /**
     * Returns whether the live ad view should be shown when playing live ad
     */
    val isLiveAdUIEnabledInPlayer: Boolean

    /**
     * Exposes the underlying ExoPlayer wrapper so session code can act on it directly.
     */
    val foxExoPlayer: FoxExoPlayer

    /**
     * Dispatch session Timedout error when there is no Data from yospace live for prefetched delay time
     */
    public fun onSessionTimeout()

    /**
     * Set the newly created Yospace Stream Session for tracking the session events
     */
    fun setYospaceSession(session: PlaybackSession)

}
