/*
 * Collects the fields of a Cast MediaInfo through a DSL and builds it in one call. Assigning
 * adGroup converts its ad breaks into AdBreakInfo entries and their ads into AdBreakClipInfo
 * entries. These are held in a list and a set until build() copies them in. customData and
 * metaData each run a nested builder and replace any earlier value. build() reads whatever the
 * fields hold when it is called.
 */
package com.privoza.delta.videoplayer.googlecast.adapter

import com.privoza.delta.videoplayer.model.vdms.AdGroup
import com.google.android.gms.cast.AdBreakClipInfo
import com.google.android.gms.cast.AdBreakInfo
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.TextTrackStyle
import org.json.JSONObject

@MediaInfoDsl
class MediaInfoBuilder {

    var contentId = ""
    var contentType = ""
    /**
     * Stays 0 unless streamType { } is called.
     */
    private var streamType: Int = 0
    var textTrackStyle = TextTrackStyle()
    private var customData: JSONObject = JSONObject()
    private val adBreaks: MutableList<AdBreakInfo> = ArrayList()
    private var metaData: MediaMetadata = MediaMetadata()
    private val adBreakClips = mutableSetOf<AdBreakClipInfo>()

    var adGroup: AdGroup? = null
        set(value) {
            // Adaptation runs before the field is stored and only appends to adBreaks and
            // adBreakClips. A second assignment adds its breaks to the first's, and assigning null
            // adds nothing while keeping earlier entries.
            adaptAdGroup(value)
            field = value
        }

    private fun adaptAdGroup(value: AdGroup?) {
        // Breaks whose ads list is empty are dropped, so a group of three breaks where one has no
        // ads yields two AdBreakInfo entries.
        value?.breaks?.let { breaks ->
            breaks.filter { it.ads.isNotEmpty() }
                    .forEach { adBreak ->

                        adBreaks += AdBreakBuilder().apply {
                            position = adBreak.timeOffset
                            duration = adBreak.duration
                            isEmbedded = true
                            id = adBreak.breakId
                            clips = adBreak.ads
                        }.build()

                        // Each ad becomes a clip whose id is its creative, or empty when that is
                        // null. The title is empty without fwParameters, and the duration is set
                        // only when present. Clips land in a set, so equal clips are kept once.
                        adBreak.ads.forEach { ad ->
                            adBreakClips += AdBreakClipInfo.Builder(ad.creative ?: "")
                                    .setTitle(ad.fwParameters?.get_fw_ad_title().orEmpty())
                                    .apply {
                                        ad.duration?.let {
                                            setDurationInMs(it.toLong())
                                        }
                                    }
                                    .build()
                        }
                    }
        }
    }

    companion object {
        const val CONTENT_TYPE_MPEG_URL = "application/x-mpegURL"
    }

    /**
     * The block runs once, right away, and its result is not re-read at build time.
     */
    fun streamType(block: () -> Int) {
        streamType = block.invoke()
    }

    /**
     * Each call starts a fresh CustomDataBuilder, so a second call discards the first call's data;
     * metaData behaves the same.
     */
    fun customData(block: CustomDataBuilder.() -> Unit) {
        customData = CustomDataBuilder().apply(block).build()
    }

    fun metaData(block: MetadataBuilder.() -> Unit) {
        metaData = MetadataBuilder().apply(block).build()
    }

    /**
     * The content, stream, metadata, custom data, text style and ad break fields go into the MediaInfo.
     */
    fun build(): MediaInfo = with(MediaInfo.Builder(contentId)) {
        setContentType(contentType)
        setStreamType(streamType)
        setMetadata(metaData)
        setCustomData(customData)
        setTextTrackStyle(textTrackStyle)
        setAdBreaks(adBreaks)
        // mutableSetOf keeps insertion order, so the clips reach the Cast builder in the order the
        // ads were adapted.
        setAdBreakClips(adBreakClips.toList())
        build()
    }
}
