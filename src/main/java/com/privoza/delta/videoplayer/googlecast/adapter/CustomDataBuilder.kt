/*
 * Collects cast custom-data fields through a DSL-style builder and serializes them with build into
 * a JSONObject. build writes only the playback type, the prebuilt filmstrip JSON and the scrubbing
 * flag, using keys that CastUiStateAdapter and the filmstrips extension read back.
 */
package com.privoza.delta.videoplayer.googlecast.adapter

import com.privoza.delta.videoplayer.googlecast.model.data.CaptionLangToggled
import com.privoza.delta.videoplayer.googlecast.model.data.CastAuth
import com.privoza.delta.videoplayer.googlecast.model.data.PlayMode
import com.privoza.delta.videoplayer.googlecast.model.data.toSerializableType
import com.valroto.playbacktypemodels.PlaybackTypeWithData
import org.json.JSONObject

/**
 * Builder for the custom data information for a media info object.
 */
@MediaInfoDsl
class CustomDataBuilder {
    var playbackType: PlaybackTypeWithData = PlaybackTypeWithData.Empty
    /**
     * Assigning a FilmstripBuilder builds its JSON at once, so later changes to that builder do
     * not reach the output unless it is assigned again. Assigning null clears the JSON.
     */
    var filmstrips: FilmstripBuilder? = null
        set(value) {
            filmstripsJson = value?.build()
            field = value
        }
    private var filmstripsJson: JSONObject? = null
    var scrubbingEnabled: Boolean = false
    var image: String = ""
    var releaseUrl: String = ""
    var percentWatched: Int = 0
    var videoId: String = ""
    var googleAdvertisingId: String? = null
    var senderSiteSection: String = ""
    var auth: CastAuth = CastAuth.empty
    var mode: PlayMode = PlayMode.UNKNOWN
    var captionsLang: CaptionLangToggled = CaptionLangToggled.OFF
    var sourcePlatform: String = ""

    companion object {
        private const val googleAdvertisingIdKey = "googleAdvertisingId"
        private const val senderSiteSectionKey = "senderSiteSection"
        private const val releaseUrlKey = "releaseURL"
        private const val videoIdKey = "videoID"
        private const val percentWatchedKey = "percentWatched"
        private const val queryParamsKey = "params"
        private const val authKey = "auth"
        private const val imageKey = "image"
        private const val playModeKey = "mode"
        private const val captionLanguageKey = "captionLang"
        private const val captionStyleKey = "captionStyle"
        private const val sourcePlatformKey = "sourcePlatform"
        private const val sourceKey = "source"

        const val PLAYBACK_TYPE_KEY = "playbackType"
    }

    fun build(): JSONObject {
        return JSONObject().apply {
            put(PLAYBACK_TYPE_KEY, playbackType.toSerializableType())
            // org.json's put with a null value removes the key. Without filmstrips the object has
            // no filmstrips entry, and the reader's optJSONObject then sees null.
            put("filmstrips", filmstripsJson)
            put("scrubbingEnabled", scrubbingEnabled)
        }
    }
}
