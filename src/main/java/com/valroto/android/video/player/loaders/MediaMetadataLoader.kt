/*
 * Declares a contract for loading stream media metadata, the parcelable configuration it takes and
 * the callback that receives the outcome. A caller passes either a Configuration or a
 * MediaMetadataLoaderConfiguration, with or without a Context. The loader reports back through
 * OnMediaMetadataLoadCompleteListener: a StreamMedia on success, or an error code, message,
 * fatality flag and optional throwable on failure. Configuration groups stream and ad parameters,
 * and its Provider can be built only through Provider.Builder, which can also be seeded from an
 * existing Provider.
 */
package com.valroto.android.video.player.loaders

import android.content.Context
import android.os.Parcelable
import com.valroto.android.video.player.args.MediaMetadataLoaderConfiguration
import com.valroto.android.video.player.args.ParcelableImaMediaLoader
import com.valroto.android.video.player.args.StreamMedia
import kotlinx.parcelize.Parcelize

interface MediaMetadataLoader {
    /**
     * Both configuration properties are nullable, so callers must handle a loader that holds
     * neither.
     */
    val metadataLoaderConfiguration: Configuration?
    val mediaMetadataLoaderConfiguration: MediaMetadataLoaderConfiguration?

    fun loadMediaMetadata(
        context: Context,
        metadataConfiguration: Configuration,
        loadCompleteListener: OnMediaMetadataLoadCompleteListener
    )

    fun loadMediaMetadata(
        context: Context,
        mediaMetadataLoaderConfiguration: MediaMetadataLoaderConfiguration,
        loadCompleteListener: OnMediaMetadataLoadCompleteListener
    )

    /**
     * These overloads take no Context, so an implementation has to work without one or obtain one
     * by other means.
     */
    fun loadMediaMetadata(
        metadataConfiguration: Configuration,
        loadCompleteListener: OnMediaMetadataLoadCompleteListener
    )

    fun loadMediaMetadata(
        mediaMetadataLoaderConfiguration: MediaMetadataLoaderConfiguration,
        loadCompleteListener: OnMediaMetadataLoadCompleteListener
    )

    @Parcelize
    data class Configuration(
        var playerScreenUrl: String? = null,
        var playlist: String? = null,
        var provider: Provider? = null,
        var siteSection: String? = null,
        var streamId: String? = null,
        var streamType: StreamType? = null,
        val streamName: String? = null,
        var imaMediaLoader: ParcelableImaMediaLoader? = null,
        var customStreamDimensions: Map<String, String> = mapOf(),
        var ahbAdTickLessGranular: Boolean = false,
        val getMediaMetaDataFromConsumableContentUseCase: Boolean = false,
        val defaultDeviceModel: String? = null
    ) : Parcelable {

        enum class MaxColorSpace(val maxColorSpace: String) {
            COLOR_SPACE_HDR("HDR"),
            COLOR_SPACE_SDR("SDR")
        }

        enum class MaxResolution(val maxResolution: String) {
            RES_UHD_SDR("UHD/SDR"),
            RES_UHD_HDR("UHD/HDR"),
            RES_1080P("1080p"),
            RES_720P("720p")
        }

        // Each constant keeps its string form in streamType, and UNKNOWN maps to "unknown".
        enum class StreamType(val streamType: String) {
            STREAM_TYPE_VOD("vod"),
            STREAM_TYPE_VOD_SPORTSCLIP("vodSportsclip"),
            STREAM_TYPE_LIVE("live"),
            STREAM_TYPE_LIVE_RESTART("liveRestart"),
            UNKNOWN("unknown")
        }

        // With the constructor private, outside code can get a Provider only from Builder.build().
        // All four sub-objects are therefore always non-null, though any of their fields may be
        // null.
        @Parcelize
        class Provider private constructor(val dmp: Dmp, val freewheel: Freewheel, val vdms: VDMS, val gam: Gam) : Parcelable {

            @Parcelize
            data class Dmp(val kuid: String?, val seg: String?) : Parcelable

            @Parcelize
            data class Freewheel(val did: String?, val useragent: String?) : Parcelable

            @Parcelize
            data class VDMS(val rays: String?) : Parcelable

            @Parcelize
            data class Gam(val gamStreamId: String?, val gamPlaybackUrl: String?) : Parcelable

            /**
             * The fields are mutable and every setter returns the builder through apply, so calls
             * can be chained before build().
             */
            data class Builder(
                var kuid: String? = null,
                var seg: String? = null,
                var deviceId: String? = null,
                var useragent: String? = null,
                var rays: String? = null,
                var gamStreamId: String? = null,
                var gamPlaybackUrl: String? = null
            ) {
                /**
                 * This acts as a copy constructor; a null provider leaves every field null. For
                 * example, Builder(p).rays("r").build() copies p except for rays.
                 */
                constructor(provider: Provider?) : this(
                    provider?.dmp?.kuid,
                    provider?.dmp?.seg,
                    provider?.freewheel?.did,
                    provider?.freewheel?.useragent,
                    provider?.vdms?.rays,
                    provider?.gam?.gamStreamId,
                    provider?.gam?.gamPlaybackUrl
                )

                /**
                 * Each call creates new sub-objects from the current fields, so the builder can be
                 * changed and built again without touching earlier results. deviceId ends up as
                 * Freewheel.did.
                 */
                fun build() = Provider(
                    Dmp(
                        kuid, seg
                    ),
                    Freewheel(
                        deviceId, useragent
                    ),
                    VDMS(
                        rays
                    ),
                    Gam(
                        gamStreamId, gamPlaybackUrl
                    )
                )

                fun deviceId(deviceId: String) = apply {
                    this.deviceId = deviceId
                }

                fun gamPlaybackUrl(gamPlaybackUrl: String) = apply {
                    this.gamPlaybackUrl = gamPlaybackUrl
                }

                fun gamStreamId(gamStreamId: String) = apply {
                    this.gamStreamId = gamStreamId
                }

                fun kuid(kuid: String) = apply {
                    this.kuid = kuid
                }

                fun rays(rays: String) = apply {
                    this.rays = rays
                }

                fun seg(seg: String) = apply {
                    this.seg = seg
                }

                /**
                 * Unlike the other setters, this one accepts null, so it can clear a user agent
                 * that was copied from an existing Provider.
                 */
                fun userAgent(userAgent: String?) = apply {
                    useragent = userAgent
                }
            }
        }
    }

    interface OnMediaMetadataLoadCompleteListener {
        companion object {
            /**
             * These shared values are meant for the errorCode argument of
             * onMediaMetadataLoadFailure, so implementations and listeners compare against the
             * same numbers.
             */
            const val DEFAULT_ERROR_CODE: Int = -1
            const val NO_LATITUDE_WARNING_CODE: Int = -988
            const val NO_LONGITUDE_WARNING_CODE: Int = -989
            const val NO_PLAYER_SCREEN_URL_CODE: Int = -990
            const val NO_LIVE_PLAYER_SCREEN_URL_CODE: Int = -991
        }

        /**
         * throwable is nullable, so a failure can be reported with only a code and message;
         * isFatal travels with each report.
         */
        fun onMediaMetadataLoadFailure(errorCode: Int, error: String, isFatal: Boolean, throwable: Throwable?)
        fun onMediaMetadataLoadSuccess(streamMedia: StreamMedia)
    }
}
