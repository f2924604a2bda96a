/*
 * Picks the browse template key, "live" or "vod", from either a playback type or a stream's media
 * type.
 */
package com.privoza.delta.browsewhilewatching.ui.app.browse.model

import com.valroto.android.video.player.args.StreamMedia
import com.valroto.playbacktypemodels.PlaybackTypeWithData
import com.valroto.playbacktypemodels.isLiveType

import kotlin.jvm.JvmStatic

sealed class BrowseTemplateType(val id: String) {
    object Live : BrowseTemplateType("live") {
        override fun toString() = "BrowseTemplateType.Live(BrowseTemplateKey = $id)"
    }

    object Vod : BrowseTemplateType("vod") {
        override fun toString() = "BrowseTemplateType.Vod(BrowseTemplateKey = $id)"
    }

    companion object {
        /**
         * A null input and any playback type that is not live both resolve to Vod.
         */
        @JvmStatic
        fun fromPlaybackType(playbackTypeWithData: PlaybackTypeWithData?) =
            if (playbackTypeWithData == null) Vod
            else if (playbackTypeWithData.isLiveType()) Live
            else Vod

        @JvmStatic
        fun fromStreamMedia(streamMedia: StreamMedia?): BrowseTemplateType {
            // A null streamMedia makes the safe call yield null, which falls to the else branch
            // and gives Vod.
            return when (streamMedia?.mediaType) {
                StreamMedia.MediaType.Live -> Live
                else -> Vod
            }
        }
    }

}
