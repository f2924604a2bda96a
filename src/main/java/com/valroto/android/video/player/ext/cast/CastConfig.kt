/*
 * Builds the JSON configuration message sent to a cast receiver to start playback. The companion's
 * fromCastPlaybackLoaded turns a StreamMedia and session settings into a CastConfigKt through the
 * Builder, deriving the video id, mode and watch type from the media type and the restart flag.
 * toJson then serializes every field with Gson. A chain of Builder setters may be called in any
 * order before build().
 */
package com.valroto.android.video.player.ext.cast

import com.valroto.android.video.playback.player.ext.cast.CastChannel
import com.valroto.android.video.player.args.StreamMedia
import com.valroto.android.video.player.ext.cast.args.ParcelableStreamCastAuth
import com.valroto.android.video.player.ext.cast.args.ParcelableStreamCastParams
import com.valroto.android.video.player.ext.cast.args.StreamCastAuth
import com.valroto.android.video.player.ext.cast.args.StreamCastParams
import com.google.gson.Gson

import com.google.gson.annotations.SerializedName

/**
 * The constructor is private, so instances come only from Builder.build(). Gson reads these
 * properties by field name, so renaming one changes the JSON key unless it carries a
 * SerializedName.
 */
class CastConfigKt private constructor(
    @field:SerializedName("type") private val messageType: CastChannel.MessageType?,
    private val releaseURL: String?,
    val videoID: String?,
    val listingID: String?,
    val params: StreamCastParams?,
    val watch: CastConfigWatch?,
    val auth: StreamCastAuth?,
    private val image: String?,
    val mode: String?,
    private val captionLang: String?,
    private val captionIndex: String?,
    private val captionStyle: CastCaptionStyle?,
    private val sourcePlatform: String?,
    val siteSection: String?,
    @field:SerializedName("google_advertising_id") val googleAdvertisingId: String?,
    private val videoCastSourcePlatform: String? = "android",
    val nielsenOptOut: Boolean?,
    val restart: Boolean?,
    private val videoCrossDevicePlay: Boolean? = true,
    private val restartPlayerScreenUrl: String?,
    private val openDebugMenuStatus: Boolean? = false
)
{
    /**
     * A new Gson is created on each call. Gson skips null fields by default, so anything the
     * Builder never set, such as messageType or releaseURL from fromCastPlaybackLoaded, is left
     * out of the output.
     */
    fun toJson(): String = Gson().toJson(this)

    companion object
    {
        // Live video ids combine the station with the EPG listing id
        private fun createVideoID(stationId: String, mediaId: String): String = "$stationId?epgListingId=$mediaId"

        // Only a Live stream that is not restarted counts as "live". A restarted Live stream is
        // reported as "vod".
        private fun getModeFromStreamMedia(streamMedia: StreamMedia, fromRestart: Boolean): String = if (streamMedia.mediaType == StreamMedia.MediaType.Live && !fromRestart) "live" else "vod"

        @JvmStatic
        fun getMediaTypeFromStreamMedia(streamMedia: StreamMedia, fromRestart: Boolean): String = if (streamMedia.mediaType == StreamMedia.MediaType.Live)
            if (fromRestart) "liveRestart" else "live"
        else "vod"

        @JvmStatic
        fun getVideoIdFromStreamMedia(streamMedia: StreamMedia, fromRestart: Boolean): String
        {
            // For example, a Live stream with stationID "abc" and id "123" and no restart gives
            // "abc?epgListingId=123". With restart it gives restartId instead.
            val vidID: String = when (streamMedia.mediaType)
            {
                StreamMedia.MediaType.Live ->
                {
                    // A null restartId becomes an empty id. A null stationID still builds
                    // "?epgListingId=" followed by the id.
                    if (fromRestart) streamMedia.restartId ?: "" else createVideoID(
                        streamMedia.stationID ?: "",
                        streamMedia.id
                    )
                }

                else ->
                {
                    // Non-live media use their own id, whatever the restart flag is.
                    streamMedia.id
                }
            }
            return vidID
        }

        // Live and restart together give videoID = restartId, mode "vod" and watch type
        // "liveRestart", while listingID stays streamMedia.id. captionLang receives "on" or "off"
        // from the closed-captioning flag. sourcePlatform is null when trackingData or its
        // properties are missing.
        @JvmStatic
        fun fromCastPlaybackLoaded(
            streamMedia: StreamMedia,
            params: StreamCastParams,
            streamCastAuth: StreamCastAuth,
            isClosedCaptioning: Boolean,
            captionStyle: CastCaptionStyle,
            googleAdvertisingId: String,
            nielsenOptOut: Boolean,
            restart: Boolean,
            openDebugMenuStatus: Boolean
        ): CastConfigKt = Builder()
            .videoID(getVideoIdFromStreamMedia(streamMedia, restart))
            .listingID(streamMedia.id)
            .mode(getModeFromStreamMedia(streamMedia, restart))
            .params(ParcelableStreamCastParams(params))
            .auth(ParcelableStreamCastAuth(streamCastAuth))
            .image(streamMedia.castKeyArtImageUrl)
            .captionLang(if (isClosedCaptioning) "on" else "off")
            .captionStyle(captionStyle)
            .sourcePlatform(streamMedia.trackingData?.properties?.platform)
            .siteSection(streamMedia.customSiteSection)
            .googleAdvertisingId(googleAdvertisingId)
            .nielsenOptOut(nielsenOptOut)
            .restart(restart)
            .watch(CastConfigWatch(streamMedia.id, getMediaTypeFromStreamMedia(streamMedia, restart)))
            .openDebugMenuStatus(openDebugMenuStatus)
            .build()
    }

    /**
     * Each setter returns this through apply, so calls chain. A setter called twice keeps its last
     * value.
     */
    class Builder
    {
        private var messageType: CastChannel.MessageType? = null
        private var releaseURL: String? = null
        private var videoID: String? = null
        private var listingID: String? = null
        // The Parcelable wrappers are passed straight to constructor slots typed StreamCastParams
        // and StreamCastAuth.
        private var params: ParcelableStreamCastParams? = null
        private var watch: CastConfigWatch? = null
        private var auth: ParcelableStreamCastAuth? = null
        private var image: String? = null
        private var mode: String? = null
        private var captionLang: String? = null
        private var captionIndex: String? = null
        private var captionStyle: CastCaptionStyle? = null
        private var sourcePlatform: String? = null
        private var siteSection: String? = null
        private var googleAdvertisingId: String? = null
        // These builder defaults are what build() passes. Because build() supplies every argument,
        // the constructor's own defaults are never used on this path.
        private var videoCastSourcePlatform: String? = "android"
        private var nielsenOptOut: Boolean? = null
        private var restart: Boolean? = null
        private var videoCrossDevicePlay: Boolean? = true
        private var restartPlayerScreenUrl: String? = null
        private var openDebugMenuStatus: Boolean? = false

        fun auth(auth: ParcelableStreamCastAuth?) = apply { this.auth = auth }
        // Arguments are positional and must follow the constructor's order. Swapping two
        // parameters of the same type would compile but misplace values.
        fun build() = CastConfigKt(
            messageType,
            releaseURL,
            videoID,
            listingID,
            params,
            watch,
            auth,
            image,
            mode,
            captionLang,
            captionIndex,
            captionStyle,
            sourcePlatform,
            siteSection,
            googleAdvertisingId,
            videoCastSourcePlatform,
            nielsenOptOut,
            restart,
            videoCrossDevicePlay,
            restartPlayerScreenUrl,
            openDebugMenuStatus
        )

        fun captionIndex(captionIndex: String?) = apply { this.captionIndex = captionIndex }
        fun captionLang(captionLang: String?) = apply { this.captionLang = captionLang }
        fun captionStyle(captionStyle: CastCaptionStyle?) = apply { this.captionStyle = captionStyle }
        fun googleAdvertisingId(googleAdvertisingId: String?) = apply { this.googleAdvertisingId = googleAdvertisingId }
        fun image(image: String?) = apply { this.image = image }
        fun listingID(listingID: String?) = apply { this.listingID = listingID }
        fun messageType(messageType: CastChannel.MessageType?) = apply { this.messageType = messageType }
        fun mode(mode: String?) = apply { this.mode = mode }
        fun nielsenOptOut(nielsenOptOut: Boolean?) = apply { this.nielsenOptOut = nielsenOptOut }
        fun openDebugMenuStatus(openDebugMenuStatus: Boolean?) = apply { this.openDebugMenuStatus = openDebugMenuStatus }
        fun params(params: ParcelableStreamCastParams?) = apply { this.params = params }
        fun releaseURL(releaseURL: String?) = apply { this.releaseURL = releaseURL }
        fun restart(restart: Boolean?) = apply { this.restart = restart }
        fun restartPlayerScreenUrl(restartPlayerScreenUrl: String?) = apply { this.restartPlayerScreenUrl = restartPlayerScreenUrl }
        // An empty site section is stored as null
        fun siteSection(siteSection: String?) = apply { this.siteSection = if (siteSection.isNullOrEmpty()) null else siteSection }
        fun sourcePlatform(sourcePlatform: String?) = apply { this.sourcePlatform = sourcePlatform }
        fun videoCastSourcePlatform(videoCastSourcePlatform: String?) = apply { this.videoCastSourcePlatform = videoCastSourcePlatform }
        fun videoCrossDevicePlay(videoCrossDevicePlay: Boolean?) = apply { this.videoCrossDevicePlay = videoCrossDevicePlay }
        fun videoID(videoID: String?) = apply { this.videoID = videoID }
        fun watch(watch: CastConfigWatch?) = apply { this.watch = watch }
    }
}
