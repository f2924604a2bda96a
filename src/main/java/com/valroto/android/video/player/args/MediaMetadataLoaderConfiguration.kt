package com.valroto.android.video.player.args

import android.os.Parcel
import android.os.Parcelable

/** Representation of the data needed by the SDK for loading a stream's metadata */
class MediaMetadataLoaderConfiguration private constructor(
    /** List of Player Capability IDs supported by the client */
    val capabilities: List<String>?,
    /** Optional Debug parameters */
    val debug: Map<String, String>?,
    /** Device height, measured in pixels. */
    val deviceHeight: Int,
    /** Device width, measured in pixels. */
    val deviceWidth: Int,
    /** Optional A Map of headers which may be necessary for Playback URL requests. */
    val headers: Map<String, String>?,
    /** Optional Device latitude (null if unavailable) */
    val latitude: Double?,
    /** Optional Device longitude (null if unavailable) */
    val longitude: Double?,
    /** Optional MaxColorSpace */
    val maxColorSpace: MaxColorSpace?,
    /** MaxResolution */
    val maxResolution: MaxResolution,
    /** Device OS (examples: iOS, Android, roku, samsung, lg) */
    val os: String,
    /** Device OS version (examples: 3.10.0, 17.0) */
    val osv: String,
    /** Optional player screen URL */
    val playerScreenUrl: String?,
    /** Optional playlist */
    val playlist: String?,
    /** Optional privacy pair of a string value and a flag */
    val privacy: Pair<String, Boolean>?,
    /** Optional Provider */
    val provider: Provider?,
    /** Optional	Site Section */
    val siteSection: String?,
    /** The stream ID */
    val streamId: String,
    /** The type of stream (vod, vodSportsclip, live, liveRestart) */
    val streamType: StreamType
) : Parcelable {
    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int { return 0 }

    /**
     * Every field is written in one fixed order, and createFromParcel must read them in exactly
     * the same order. Adding, removing or reordering a field here without the matching change
     * there shifts every later read onto the wrong bytes. Nullable non-string fields are preceded
     * by an int marker, 1 for present and 0 for null; nullable strings rely on writeString
     * carrying null itself.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(capabilities)
        // The map is written as marker, size, then alternating key and value strings, in the map's
        // own iteration order.
        if (debug != null) {
            parcel.writeInt(1)
            parcel.writeInt(debug.size)
            debug.forEach {
                parcel.writeString(it.key)
                parcel.writeString(it.value)
            }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(deviceHeight)
        parcel.writeInt(deviceWidth)
        if (headers != null) {
            parcel.writeInt(1)
            parcel.writeInt(headers.size)
            headers.forEach {
                parcel.writeString(it.key)
                parcel.writeString(it.value)
            }
        } else {
            parcel.writeInt(0)
        }

        // The marker keeps null distinct from any real coordinate, including 0.0. Without it, a
        // read could not tell an absent value from a zero.
        if (latitude != null) {
            parcel.writeInt(1)
            parcel.writeDouble(latitude)
        } else {
            parcel.writeInt(0)
        }

        if (longitude != null) {
            parcel.writeInt(1)
            parcel.writeDouble(longitude)
        } else {
            parcel.writeInt(0)
        }

        // A present maxColorSpace writes marker 1 followed by its name; an absent one writes only
        // marker 0.
        maxColorSpace?.let {
            parcel.writeInt(1)
            parcel.writeString(it.name)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeString(maxResolution.name)
        parcel.writeString(os)
        parcel.writeString(osv)
        parcel.writeString(playerScreenUrl)
        parcel.writeString(playlist)
        // Pair is java.io.Serializable, so it goes through Java serialization here. That path is
        // far heavier than the hand-written fields around it, and it requires both members of the
        // pair to be serializable.
        parcel.writeSerializable(privacy)
        // The 1/0 marker sits in front of Provider's own fields so the reader can tell whether
        // Provider.CREATOR should consume the next three strings.
        provider?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeString(siteSection)
        parcel.writeString(streamId)
        parcel.writeString(streamType.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MediaMetadataLoaderConfiguration> = object :
            Parcelable.Creator<MediaMetadataLoaderConfiguration> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): MediaMetadataLoaderConfiguration {
                // createStringArrayList returns null when writeStringList was given null, so
                // capabilities keeps its null state.
                val capabilities = parcel.createStringArrayList()
                // Any marker other than 0 means a map follows, and the writer only ever writes 1.
                // The size is read next, and exactly that many key/value string pairs are
                // consumed.
                val debug: Map<String, String>? = when (parcel.readInt()) {
                    0 -> {
                        null
                    }
                    else -> {
                        val debugSize = parcel.readInt()
                        // LinkedHashMap keeps entries in the order they were written, so the
                        // rebuilt map iterates in the same order as the source. For a duplicate
                        // key the later value overwrites the earlier one.
                        val tempMap = LinkedHashMap<String?, String?>(debugSize)
                        for (i in 0 until debugSize) {
                            tempMap[parcel.readString()] = parcel.readString()
                        }
                        // The map was built with nullable types because readString can return
                        // null. The cast only changes the static type, so a null key or value that
                        // was written still comes through despite the non-null Map type.
                        tempMap as Map<String, String>
                    }
                }
                // Height is read before width, matching the order in which they were written.
                val deviceHeight = parcel.readInt()
                val deviceWidth = parcel.readInt()
                val headers: Map<String, String>? = when (parcel.readInt()) {
                    0 -> {
                        null
                    }
                    else -> {
                        val headersSize = parcel.readInt()
                        val tempMap = LinkedHashMap<String?, String?>(headersSize)
                        for (i in 0 until headersSize) {
                            tempMap[parcel.readString()] = parcel.readString()
                        }
                        tempMap as Map<String, String>
                    }
                }
                val latitude = when (parcel.readInt()) {
                    0 -> {
                        null
                    }
                    else -> {
                        parcel.readDouble()
                    }
                }
                val longitude = when (parcel.readInt()) {
                    0 -> {
                        null
                    }
                    else -> {
                        parcel.readDouble()
                    }
                }
                val maxColorSpace = when (parcel.readInt()) {
                    0 -> {
                        null
                    }
                    else -> {
                        // Enums travel by their constant name, not by their string property.
                        // Renaming a constant breaks reading data written under the old name,
                        // because valueOf throws IllegalArgumentException when it cannot find the
                        // name.
                        MaxColorSpace.valueOf(parcel.readString()!!)
                    }
                }
                // maxResolution is non-null in the constructor, so it is written without a marker
                // and must be present when read.
                val maxResolution = MaxResolution.valueOf(parcel.readString()!!)
                val os = parcel.readString()!!
                val osv = parcel.readString()!!
                val playerScreenUrl = parcel.readString()
                val playlist = parcel.readString()
                // The cast is unchecked because generics are erased, so a stream holding some
                // other Serializable fails only later, where its members are used. A Pair written
                // as null reads back as null.
                val privacy =
                    parcel.readSerializable() as Pair<String, Boolean>?
                val provider = when (parcel.readInt()) {
                    0 -> {
                        null
                    }
                    else -> Provider.CREATOR.createFromParcel(parcel)
                }
                val siteSection = parcel.readString()
                // streamId, os and osv are written as non-null strings. The !! throws if the
                // parcel holds null at these positions, which happens when the read order has
                // drifted out of step with writeToParcel.
                val streamId = parcel.readString()!!
                val streamType = StreamType.valueOf(parcel.readString()!!)
                return MediaMetadataLoaderConfiguration(
                    capabilities = capabilities,
                    debug = debug,
                    deviceHeight = deviceHeight,
                    deviceWidth = deviceWidth,
                    headers = headers,
                    latitude = latitude,
                    longitude = longitude,
                    maxColorSpace = maxColorSpace,
                    maxResolution = maxResolution,
                    os = os,
                    osv = osv,
                    playerScreenUrl = playerScreenUrl,
                    playlist = playlist,
                    privacy = privacy,
                    provider = provider,
                    siteSection = siteSection,
                    streamId = streamId,
                    streamType = streamType
                )
            }

            override fun newArray(size: Int): Array<MediaMetadataLoaderConfiguration?> {
                return arrayOfNulls(size)
            }
        }
    }

    /** The StreamType enumeration */
    enum class StreamType(val streamType: String) {
        /** The vod StreamType */
        STREAM_TYPE_VOD("vod"),
        /** The vodSportsclip StreamType */
        STREAM_TYPE_VOD_SPORTSCLIP("vodSportsclip"),
        /** The live StreamType */
        STREAM_TYPE_LIVE("live"),
        /** The liveRestart StreamType */
        STREAM_TYPE_LIVE_RESTART("liveRestart"),
        /** The unknown StreamType - This is used when the StreamType has not yet been initialized */
        UNKNOWN("unknown")
    }

    /** The maximum color space that the device supports */
    enum class MaxColorSpace(val maxColorSpace: String) {
        /** The High Dynamic Range Color Space */
        COLOR_SPACE_HDR("HDR"),
        /** The Standard Dynamic Range Color Space */
        COLOR_SPACE_SDR("SDR")
    }

    /** The Maximum resolution that the device supports */
    enum class MaxResolution(val maxResolution: String) {
        /** Ultra HD Resolution in a Standard Dynamic Range Color Space */
        RES_UHD_SDR("UHD/SDR"),
        /** Ultra HD Resolution in a High Dynamic Range Color Space */
        RES_UHD_HDR("UHD/HDR"),
        /** 1080p Resolution */
        RES_1080P("1080p"),
        /** 720p Resolution */
        RES_720P("720p")
    }

    /**
     * Provider
     *
     * @property dmp The DMP data for the [MediaMetadataLoaderConfiguration].
     * @property freewheel The Freewheel data for the [MediaMetadataLoaderConfiguration].
     * @property vdms The VDMS data for the [MediaMetadataLoaderConfiguration].
     * @constructor Create Provider
     */
    class Provider private constructor(
        val dmp: Dmp,
        val freewheel: Freewheel,
        val vdms: VDMS
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes three strings in dmp, freewheel, vdms order; CREATOR reads them back in the same
         * order. No presence marker is needed because each nested object is always non-null, and
         * its fields are plain nullable strings.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            dmp.writeToParcel(parcel, flags)
            freewheel.writeToParcel(parcel, flags)
            vdms.writeToParcel(parcel, flags)
        }

        companion object CREATOR : Parcelable.Creator<Provider> {
            override fun createFromParcel(parcel: Parcel): Provider {
                // The named arguments are evaluated in source order, which matches the order
                // writeToParcel used. Reordering them would swap the values between fields.
                return Provider(
                    dmp = Dmp.createFromParcel(parcel),
                    freewheel = Freewheel.createFromParcel(parcel),
                    vdms = VDMS.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<Provider?> {
                return arrayOfNulls(size)
            }
        }

        /** DMP user id and segment data */
        data class Dmp(val kuid: String?, val seg: String?) : Parcelable {
            override fun describeContents(): Int { return 0 }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(kuid)
                parcel.writeString(seg)
            }

            /**
             * The companion object is named CREATOR, so it serves as the static field the
             * Parcelable machinery looks up.
             */
            companion object CREATOR : Parcelable.Creator<Dmp> {
                override fun createFromParcel(parcel: Parcel): Dmp {
                    return Dmp(
                        parcel.readString(),
                        parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<Dmp?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /** Freewheel device data */
        data class Freewheel(val did: String?): Parcelable {
            override fun describeContents(): Int { return 0 }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(did)
            }

            companion object CREATOR : Parcelable.Creator<Freewheel> {
                override fun createFromParcel(parcel: Parcel): Freewheel {
                    return Freewheel(
                        did = parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<Freewheel?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /** VDMS rays data */
        data class VDMS(val rays: String?): Parcelable {
            override fun describeContents(): Int { return 0 }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(rays)
            }

            companion object CREATOR : Parcelable.Creator<VDMS> {
                override fun createFromParcel(parcel: Parcel): VDMS {
                    return VDMS(
                        rays = parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<VDMS?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Builder can be used to build a [Provider] object.
         *
         * @property kuid The DMP user id for the [Provider].
         * @property seg The Segment for the [Provider].
         * @property deviceId The Freewheel device ID for the [Provider].
         * @property rays The VDMS rays for the [Provider].
         * @constructor Create Builder
         */
        data class Builder(
            var kuid: String? = null,
            var seg: String? = null,
            var deviceId: String? = null,
            var rays: String? = null
        ) {
            /**
             * Each setter returns this builder so calls can be chained. The properties are also
             * public vars and can be set directly.
             */
            fun kuid(kuid: String) = apply { this.kuid = kuid }

            fun seg(seg: String) = apply { this.seg = seg }

            fun deviceId(deviceId: String) = apply { this.deviceId = deviceId }

            fun rays(rays: String) = apply { this.rays = rays }

            /**
             * Always builds all three nested objects, even when every value is null. As a result,
             * a built Provider never has a null dmp, freewheel or vdms.
             */
            fun build() = Provider(
                dmp = Dmp(
                    kuid = kuid,
                    seg = seg
                ),
                freewheel = Freewheel(
                    did = deviceId
                ),
                vdms = VDMS(
                    rays = rays
                )
            )
        }
    }

    /**
     * Builder can be used to build a [MediaMetadataLoaderConfiguration] object.
     *
     * @property capabilities List of Player Capability IDs supported by the client.
     * @property debug Map of Internal key/values for development use only.
     * @property deviceHeight The height of the client device measured in pixels (required).
     * @property deviceWidth The width of the client device measured in pixels (required).
     * @property headers Map of key/values to be forwarded with requests.
     * @property latitude The latitude of the client (null if unavailable).
     * @property longitude The longitude of the client (null if unavailable).
     * @property maxColorSpace The maximum color space supported by the device (null if unavailable).
     * @property maxResolution The maximum resolution supported by the device (required).
     * @property os The operating system of the client (required). (Examples: iOS, android, roku, samsung, lg)
     * @property osv The operating system version of the client (required). (Examples: 10.3.1, 17.0, roku-3.10.0, tizen-6.5, webOS-5.0)
     * @property playerScreenUrl The player screen URL.
     * @property playlist The playlist.
     * @property privacy Pair of a privacy string value and a flag.
     * @property provider The provider in use by the client.
     * @property siteSection Client defined site section.
     * @property streamId The Stream ID of the content to load.
     * @property streamType type of stream
     * @constructor Create Builder
     */
    data class BuilderForInit(
        var capabilities: List<String>? = null,
        var debug: Map<String, String>? = null,
        var deviceHeight: Int? = null,
        var deviceWidth: Int? = null,
        var headers: Map<String, String>? = null,
        var latitude: Double? = null,
        var longitude: Double? = null,
        var maxColorSpace: MaxColorSpace? = null,
        var maxResolution: MaxResolution? = null,
        var os: String? = null,
        var osv: String? = null,
        var playerScreenUrl: String? = null,
        var playlist: String? = null,
        var privacy: Pair<String, Boolean>? = null,
        var provider: Provider? = null,
        var siteSection: String? = null,
        var streamId: String = "DEFAULT_STREAM_ID",
        var streamType: StreamType = StreamType.UNKNOWN,
    ) {
        /**
         * These setters take only non-null values, so a field can be cleared only by assigning the
         * property directly.
         */
        fun capabilities(capabilities: List<String>) =
            apply { this.capabilities = capabilities }
        fun debug(debugMap: Map<String, String>) =
            apply { this.debug = debugMap }
        fun deviceHeight(deviceHeight: Int) = apply { this.deviceHeight = deviceHeight }
        fun deviceWidth(deviceWidth: Int) = apply { this.deviceWidth = deviceWidth }
        fun headers(headers: Map<String, String>) =
            apply { this.headers = headers }
        fun latitude(latitude: Double) = apply { this.latitude = latitude }
        fun longitude(longitude: Double) = apply { this.longitude = longitude }
        fun maxColorSpace(maxColorSpace: MaxColorSpace) = apply { this.maxColorSpace = maxColorSpace }
        fun maxResolution(maxResolution: MaxResolution) = apply { this.maxResolution = maxResolution }
        fun os(os: String) = apply { this.os = os }
        fun osv(osv: String) = apply { this.osv = osv }
        fun playerScreenUrl(playerScreenUrl: String) = apply { this.playerScreenUrl = playerScreenUrl }
        fun playlist(playlist: String) = apply { this.playlist = playlist }
        fun privacy(privacy: Pair<String, Boolean>) = apply { this.privacy = privacy}
        fun provider(provider: Provider) = apply { this.provider = provider }
        fun siteSection(siteSection: String) = apply { this.siteSection = siteSection }
        fun streamId(streamId: String) = apply { this.streamId = streamId }
        fun streamType(streamType: StreamType) = apply { this.streamType = streamType }

        /**
         * Requires deviceHeight, deviceWidth, maxResolution, os and osv, and throws
         * IllegalArgumentException naming the first one missing. Unlike Builder.build, it accepts
         * the default streamId "DEFAULT_STREAM_ID" and StreamType.UNKNOWN, so a configuration can
         * exist before a stream is chosen.
         */
        fun build(): MediaMetadataLoaderConfiguration {
            return MediaMetadataLoaderConfiguration(
                capabilities = capabilities,
                debug = debug,
                deviceHeight = deviceHeight ?: throw IllegalArgumentException("The device height must not be null"),
                deviceWidth = deviceWidth ?: throw IllegalArgumentException("The device width must not be null"),
                headers = headers,
                latitude = latitude,
                longitude = longitude,
                maxColorSpace = maxColorSpace,
                maxResolution = maxResolution ?: throw IllegalArgumentException("The device max resolution cannot be null"),
                os = os ?: throw IllegalArgumentException("The device OS cannot be null"),
                osv = osv ?: throw IllegalArgumentException("The device OS Version cannot be null"),
                playerScreenUrl = playerScreenUrl,
                playlist = playlist,
                privacy = privacy,
                provider = provider,
                siteSection = siteSection,
                streamId = streamId,
                streamType = streamType
            )
        }
    }

    /**
     * Builder can be used to build a [MediaMetadataLoaderConfiguration] object.
     *
     * @property capabilities List of Player Capability IDs supported by the client.
     * @property debug Map of Internal key/values for development use only.
     * @property deviceHeight The height of the client device measured in pixels (required).
     * @property deviceWidth The width of the client device measured in pixels (required).
     * @property headers Map of key/values to be forwarded with requests.
     * @property latitude The latitude of the client (null if unavailable).
     * @property longitude The longitude of the client (null if unavailable).
     * @property maxColorSpace The maximum color space supported by the device (null if unavailable).
     * @property maxResolution The maximum resolution supported by the device (required).
     * @property os The operating system of the client (required). (Examples: iOS, android, roku, samsung, lg)
     * @property osv The operating system version of the client (required). (Examples: 10.3.1, 17.0, roku-3.10.0, tizen-6.5, webOS-5.0)
     * @property playerScreenUrl The player screen URL.
     * @property playlist The playlist.
     * @property privacy Pair of a privacy string value and a flag.
     * @property provider The provider in use by the client.
     * @property siteSection Client defined site section.
     * @property streamId The Stream ID of the content to load (required).
     * @property streamType type of stream (required)
     * @constructor Create Builder
     */
    data class Builder constructor(
        var capabilities: List<String>? = null,
        var debug: Map<String, String>? = null,
        var deviceHeight: Int? = null,
        var deviceWidth: Int? = null,
        var headers: Map<String, String>? = null,
        var latitude: Double? = null,
        var longitude: Double? = null,
        var maxColorSpace: MaxColorSpace? = null,
        var maxResolution: MaxResolution? = null,
        var os: String? = null,
        var osv: String? = null,
        var playerScreenUrl: String? = null,
        var playlist: String? = null,
        var privacy: Pair<String, Boolean>? = null,
        var provider: Provider? = null,
        var siteSection: String? = null,
        var streamId: String = "DEFAULT_STREAM_ID",
        var streamType: StreamType = StreamType.UNKNOWN,
    ) {
        /**
         * Copies every field of an existing configuration, so the result can be changed and
         * rebuilt. The lists, maps, Pair and Provider are shared references, not copies. A
         * configuration made by BuilderForInit with the default stream values will fail build()
         * here until streamId and streamType are set.
         */
        constructor(metadataLoaderConfiguration: MediaMetadataLoaderConfiguration) : this() {
            this.capabilities = metadataLoaderConfiguration.capabilities
            this.debug = metadataLoaderConfiguration.debug
            this.deviceHeight = metadataLoaderConfiguration.deviceHeight
            this.deviceWidth = metadataLoaderConfiguration.deviceWidth
            this.headers = metadataLoaderConfiguration.headers
            this.latitude = metadataLoaderConfiguration.latitude
            this.longitude = metadataLoaderConfiguration.longitude
            this.maxColorSpace = metadataLoaderConfiguration.maxColorSpace
            this.maxResolution = metadataLoaderConfiguration.maxResolution
            this.os = metadataLoaderConfiguration.os
            this.osv = metadataLoaderConfiguration.osv
            this.playerScreenUrl = metadataLoaderConfiguration.playerScreenUrl
            this.playlist = metadataLoaderConfiguration.playlist
            this.privacy = metadataLoaderConfiguration.privacy
            this.provider = metadataLoaderConfiguration.provider
            this.siteSection = metadataLoaderConfiguration.siteSection
            this.streamId = metadataLoaderConfiguration.streamId
            this.streamType = metadataLoaderConfiguration.streamType
        }

        fun capabilities(capabilities: List<String>) =
            apply { this.capabilities = capabilities }
        fun debug(debugMap: Map<String, String>) =
            apply { this.debug = debugMap }
        fun deviceHeight(deviceHeight: Int) = apply { this.deviceHeight = deviceHeight }
        fun deviceWidth(deviceWidth: Int) = apply { this.deviceWidth = deviceWidth }
        fun headers(headers: Map<String, String>) =
            apply { this.headers = headers }
        fun latitude(latitude: Double?) = apply { this.latitude = latitude }
        fun longitude(longitude: Double?) = apply { this.longitude = longitude }
        fun maxColorSpace(maxColorSpace: MaxColorSpace) = apply { this.maxColorSpace = maxColorSpace }
        fun maxResolution(maxResolution: MaxResolution) = apply { this.maxResolution = maxResolution }
        fun os(os: String) = apply { this.os = os }
        fun osv(osv: String) = apply { this.osv = osv }
        fun playerScreenUrl(playerScreenUrl: String) = apply { this.playerScreenUrl = playerScreenUrl }
        fun playlist(playlist: String) = apply { this.playlist = playlist }
        fun privacy(privacy: Pair<String, Boolean>) = apply { this.privacy = privacy}
        fun provider(provider: Provider) = apply { this.provider = provider }
        fun siteSection(siteSection: String) = apply { this.siteSection = siteSection }
        fun streamId(streamId: String) = apply { this.streamId = streamId }
        fun streamType(streamType: StreamType) = apply { this.streamType = streamType }

        /**
         * Applies the same required checks as BuilderForInit.build, and also rejects the
         * placeholder streamId and StreamType.UNKNOWN. The placeholder is detected by string
         * equality, so passing "DEFAULT_STREAM_ID" as a real id is also rejected.
         */
        fun build(): MediaMetadataLoaderConfiguration {
            return MediaMetadataLoaderConfiguration(
                capabilities = capabilities,
                debug = debug,
                deviceHeight = deviceHeight ?: throw IllegalArgumentException("The device height must not be null"),
                deviceWidth = deviceWidth ?: throw IllegalArgumentException("The device width must not be null"),
                headers = headers,
                latitude = latitude,
                longitude = longitude,
                maxColorSpace = maxColorSpace,
                maxResolution = maxResolution ?: throw IllegalArgumentException("The device max resolution cannot be null"),
                os = os ?: throw IllegalArgumentException("The device OS cannot be null"),
                osv = osv ?: throw IllegalArgumentException("The device OS Version cannot be null"),
                playerScreenUrl = playerScreenUrl,
                playlist = playlist,
                privacy = privacy,
                provider = provider,
                siteSection = siteSection,
                streamId = if (streamId != "DEFAULT_STREAM_ID") streamId else throw IllegalArgumentException("The streamId must be set before attempting to build the MediaMetadataLoaderConfiguration object Did you mean to use MediaMetadataLoaderConfiguration.BuilderForInit() instead?"),
                streamType = if (streamType != StreamType.UNKNOWN) streamType else throw IllegalArgumentException("The StreamType must be set before attempting to build the MediaMetadataLoaderConfiguration object Did you mean to use MediaMetadataLoaderConfiguration.BuilderForInit() instead?")
            )
        }
    }
}
