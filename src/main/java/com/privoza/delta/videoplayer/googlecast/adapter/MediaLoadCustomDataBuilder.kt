/*
 * Builds the customData JSON for a cast load request from plain properties plus metadata and
 * params sub-builders, whose blocks each replace the previous object rather than merge into it.
 * build writes a fixed set of keys, turning auth and caption style into JSON and caption language
 * into its option value.
 */
package com.privoza.delta.videoplayer.googlecast.adapter

import com.privoza.delta.videoplayer.googlecast.model.data.CaptionLangToggled
import com.privoza.delta.videoplayer.googlecast.model.data.CastAuth
import com.privoza.delta.videoplayer.googlecast.model.data.toJson
import com.google.android.gms.cast.TextTrackStyle
import org.json.JSONObject

@MediaInfoDsl
class MediaLoadCustomDataBuilder {

    var videoID = ""
    var percentWatched = 0
    private var metadata = JSONObject()
    private var params = JSONObject()
    var auth: CastAuth = CastAuth.empty
    var mode = ""
    var captionsLang: CaptionLangToggled = CaptionLangToggled.OFF
    var captionsStyle: TextTrackStyle = TextTrackStyle()
    var image = ""
    var sourcePlatform = ""
    var senderSiteSection = ""
    var googleAdvertisingId: String? = null

    fun metaData(block: MediaLoadCustomDataMetadataBuilder.() -> Unit) {
        metadata = MediaLoadCustomDataMetadataBuilder().apply(block).build()
    }

    fun params(block: MediaLoadCustomDataParamsBuilder.() -> Unit) {
        params = MediaLoadCustomDataParamsBuilder().apply(block).build()
    }

    /**
     * With googleAdvertisingId left null, put removes the key, so the object then has no
     * google_advertising_id entry.
     */
    fun build(): JSONObject = JSONObject()
            .put("videoID", videoID)
            .put("percentWatched", percentWatched)
            .put("params", params)
            .put("mode", mode)
            .put("auth", auth.toJson())
            .put("captionLang", captionsLang.option)
            .put("captionStyle", captionsStyle.toJson())
            .put("sourcePlatform", sourcePlatform)
            .put("senderSiteSection", senderSiteSection)
            .put("metadata", metadata)
            .put("google_advertising_id", googleAdvertisingId)
}
