/*
 * Gives the player screen a view model that holds custom request headers and gives subclasses a
 * way to pick a stream type from the content being played and whether playback restarts.
 */
package com.valroto.android.video.playback.poc

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.valroto.android.video.player.args.MediaMetadataLoaderConfiguration
import com.valroto.android.video.player.loaders.MediaMetadataLoader.Configuration.StreamType
import java.util.HashMap

open class PlayerViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * This map is public and mutable, so any holder can add or replace headers; it starts with two
     * entries.
     */
    val customRequestHeaders: HashMap<String, String> = hashMapOf(
        "X-Dcg-Iap-Receipt" to "1234",
        "User-Agent" to "some custom Android user agent header"
    )

    protected fun getStreamType(mediaContent: MediaContent,
                                 playerScreenUrl: String?,
                                 fromRestart: Boolean): StreamType {
        // EPGListing content maps to live, or to live restart when fromRestart is true;
        // playerScreenUrl is read only in the else branch.
        return when(mediaContent) {
            is EPGListing -> if (fromRestart) StreamType.STREAM_TYPE_LIVE_RESTART else StreamType.STREAM_TYPE_LIVE
            else -> {
                // The sports clip type belongs to a different StreamType class and is not returned
                if (playerScreenUrl?.contains("vodplayer/sportsclip") == true) MediaMetadataLoaderConfiguration.StreamType.STREAM_TYPE_VOD_SPORTSCLIP
                StreamType.STREAM_TYPE_VOD
            }
        }
    }
}
