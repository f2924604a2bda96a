package com.valroto.android.video.player.type

import com.valroto.android.video.player.args.StreamMedia
import com.valroto.android.video.player.event.FoxAdEvent
import com.valroto.android.video.player.event.FoxSlateEvent

/**
 * Events a player receives from outside its own playback loop: ads, slates, readiness and content
 * changes.
 */
interface EventPlayer {

    /**
     * Listener told when playback moves from one stream to the next; prevStreamMedia is null when
     * nothing played before.
     */
    interface PlaybackEventListener {
        /**
         * Called when the content in player to be changed
         * @param newStreamMedia Content that next be played
         */
        fun onDispatchContentBoundary(prevStreamMedia: StreamMedia?, newStreamMedia: StreamMedia)
    }

    /**
     * Dispatch player used for dispatching the exoplayer ready event
     */
    fun dispatchExoplayerReady()

    /**
     * Dispatch slate event for playing the Slate asset
     * @param foxSlateEvent slate event
     */
    fun dispatchSlateEvent(foxSlateEvent: FoxSlateEvent)

    /**
     * Dispatch ad event for performing Ad events
     * @param foxAdEvent Ad event
     */
    fun dispatchAdEvent(foxAdEvent: FoxAdEvent)

    /**
     * Dispatch yospace ready event to inform initialisation set up done
     */
    fun dispatchYospaceReadyEvent()
}
