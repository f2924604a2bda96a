/*
 * Calls onNielsenDarTagEvent on the FoxPlayer that sent a live or on-demand content start. It does
 * this at most once until a live content boundary or an on-demand completion clears a flag. The
 * call passes a lowercased sport tag and the current time, and it is skipped for clips. Events
 * whose source is not a FoxPlayer neither set nor clear the flag.
 */
package com.valroto.android.video.player.listener.nielsen.dar

import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import com.valroto.android.video.player.FoxPlayer
import com.valroto.android.video.player.args.ParcelableEventListener
import com.valroto.android.video.player.args.PlayerEvent
import com.valroto.android.video.player.args.StreamMedia
import java.util.Locale

//The nielsen_dar_event needs to fire 1 time when the first content is loaded by the player
class NielsenDarEventListener : ParcelableEventListener() {

    /**
     * The first start after a reset sets this flag even when that stream is a clip or has no
     * stream media. A later full episode then does not fire until the flag is cleared.
     */
    private var initialPlaybackLoaded: Boolean = false

    private fun clearInitialPlaybackLoadedState(event: PlayerEvent) {
        if (event.source is FoxPlayer) {
            initialPlaybackLoaded = false
        }
    }

    /**
     * For example, a sportTag of NFL gives nfl, and a null or empty tag gives studio_show.
     * Locale.ENGLISH keeps the lowercasing the same on every device.
     */
    private fun getContentIdentifier(streamMedia: StreamMedia): String = streamMedia.sportTag?.takeIf { it.isNotEmpty() }?.lowercase(Locale.ENGLISH) ?: CONTENT_IDENTIFIER_DEFAULT

    private fun getTimeStamp(): Long = System.currentTimeMillis()

    /**
     * A null content type or null tracking data counts as a full episode. Only a case-insensitive
     * match on clip returns false.
     */
    private fun isFullEpisode(streamMedia: StreamMedia): Boolean = !streamMedia.trackingData?.properties?.contentType.equals(KEY_CLIP, ignoreCase = true)

    private fun triggerNielsenDarTagEvent(event: PlayerEvent) {
        //Only fire the initial playback loaded event for full episodes and not when initial playback begins with a clip
        if (event.source is FoxPlayer && !initialPlaybackLoaded) {
            initialPlaybackLoaded = true
            event.streamMedia?.let {
                if (isFullEpisode(it)) {
                    (event.source as FoxPlayer).onNielsenDarTagEvent(getContentIdentifier(it), getTimeStamp())
                }
            }
        }
    }

    override fun onLiveContentBoundary(playerEvent: PlayerEvent) {
        Log.d("FoxMPF", "NielsenDarEventListener::onLiveContentBoundary()")
        clearInitialPlaybackLoadedState(playerEvent)
    }

    override fun onLiveContentStart(playerEvent: PlayerEvent) {
        Log.d("FoxMPF", "NielsenDarEventListener::onLiveContentStart()")
        triggerNielsenDarTagEvent(playerEvent)
    }

    override fun onVideoOnDemandContentComplete(playerEvent: PlayerEvent) {
        Log.d("FoxMPF", "NielsenDarEventListener::onVideoOnDemandContentComplete()")
        clearInitialPlaybackLoadedState(playerEvent)
    }

    override fun onVideoOnDemandContentStart(playerEvent: PlayerEvent) {
        Log.d("FoxMPF", "NielsenDarEventListener::onVideoOnDemandContentStart()")
        triggerNielsenDarTagEvent(playerEvent)
    }

    override fun describeContents(): Int = 0

    /**
     * Writes only a placeholder int. The flag is not saved, so a listener recreated from the
     * parcel starts unset.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    class Creator : Parcelable.Creator<NielsenDarEventListener> {
        override fun createFromParcel(parcel: Parcel): NielsenDarEventListener {
            // Reads the placeholder int so the parcel position matches what writeToParcel wrote.
            parcel.readInt()
            return NielsenDarEventListener()
        }

        override fun newArray(size: Int): Array<NielsenDarEventListener?> = arrayOfNulls(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<NielsenDarEventListener> = NielsenDarEventListener.Creator()

        internal const val CONTENT_IDENTIFIER_DEFAULT = "studio_show"

        internal const val KEY_CLIP = "clip"
    }
}
