/*
 * Collects the inputs for a watch playback data call in a mutable Builder, and create() copies
 * them into read-only properties. The init block reads each builder field once. Seven required
 * fields go through an elvis check whose message names the field. Optional ones are copied as they
 * stand, null included. debug and headers start as empty maps. Enum setters store the enum's
 * toString text, and setPrivacy and setProvider build the nested model objects at the moment they
 * are called. The maps and the capabilities list are handed on as the same references, so a later
 * change to the caller's map shows in the request.
 */
package com.valroto.android.velsavio.metadata.api.requests

import com.valroto.android.velsavio.metadata.api.requests.enums.MaxResolutionValues
import com.valroto.android.velsavio.metadata.api.requests.enums.StreamTypeValues
import com.valroto.android.velsavio.metadata.api.requests.model.Dmp
import com.valroto.android.velsavio.metadata.api.requests.model.Freewheel
import com.valroto.android.velsavio.metadata.api.requests.model.Gam
import com.valroto.android.velsavio.metadata.api.requests.model.Privacy
import com.valroto.android.velsavio.metadata.api.requests.model.Provider
import com.valroto.android.velsavio.metadata.api.requests.model.Vdms
import java.util.HashMap

/**
 * Appended to the field name, so a missing stream id fails with "streamId must be set for a proper
 * request to be formed."
 */
private const val REQUIRED_MESSAGE = " must be set for a proper request to be formed."

/**
 * Immutable snapshot of a watch playback data request; only built through Builder.create(),
 * which rejects a missing device size, OS, OS version, stream type, stream id or maximum
 * resolution with IllegalArgumentException.
 */
class PlaybackDataRequest private constructor(builder: Builder) {
    /**
     * Height and width are required but not range-checked; 0 or a negative value passes create().
     */
    val deviceHeight: Int
    val deviceWidth: Int
    val os: String
    val osv: String
    val streamType: String
    val streamId: String
    val maxRes: String
    val latitude: Double?
    val longitude: Double?
    val capabilities: List<String>?
    val privacy: Privacy?
    val sitesection: String?
    val playlist: String?
    val provider: Provider?
    val debug: HashMap<String, String>
    val xid: String?
    val headers: HashMap<String, String>

    init {
        // The checks run in this order and stop at the first miss: with deviceWidth and os both
        // unset, the exception names deviceWidth only.
        deviceHeight = builder.deviceHeight ?: throw IllegalArgumentException("deviceHeight$REQUIRED_MESSAGE")
        deviceWidth = builder.deviceWidth ?: throw IllegalArgumentException("deviceWidth$REQUIRED_MESSAGE")
        os = builder.os ?: throw IllegalArgumentException("os$REQUIRED_MESSAGE")
        osv = builder.osv ?: throw IllegalArgumentException("osv$REQUIRED_MESSAGE")
        streamType = builder.streamType ?: throw IllegalArgumentException("streamType$REQUIRED_MESSAGE")
        streamId = builder.streamId ?: throw IllegalArgumentException("streamId$REQUIRED_MESSAGE")
        maxRes = builder.maxRes ?: throw IllegalArgumentException("maxRes$REQUIRED_MESSAGE")
        // Optional values stay null when never set; latitude and longitude are independent, so one
        // can be present without the other.
        latitude = builder.latitude
        longitude = builder.longitude
        capabilities = builder.capabilities
        privacy = builder.privacy
        // The builder's siteSection feeds the property spelled sitesection.
        sitesection = builder.siteSection
        playlist = builder.playlist
        provider = builder.provider
        // debug and headers are never null, because the builder starts both as empty maps.
        debug = builder.debug
        xid = builder.xid
        headers = builder.headers
    }

    /**
     * Every setter returns this builder; values are only checked by create().
     */
    class Builder {
        /**
         * Nullable so that create() can tell an unset required value from a set one; the private
         * setters force every change through the fluent methods below.
         */
        internal var deviceHeight: Int? = null
            private set
        internal var deviceWidth: Int? = null
            private set
        internal var os: String? = null
            private set
        internal var osv: String? = null
            private set
        internal var streamType: String? = null
            private set
        internal var streamId: String? = null
            private set
        internal var maxRes: String? = null
            private set
        internal var latitude: Double? = null
            private set
        internal var longitude: Double? = null
            private set
        internal var capabilities: List<String>? = null
            private set
        internal var privacy: Privacy? = null
            private set
        internal var siteSection: String? = null
            private set
        internal var playlist: String? = null
            private set
        internal var provider: Provider? = null
            private set
        /**
         * A fresh empty map per builder, so two builders never share one unless a caller passes
         * the same map to both.
         */
        internal var debug: HashMap<String, String> = HashMap()
            private set
        internal var xid: String? = null
            private set
        internal var headers: HashMap<String, String> = HashMap()
            private set

        fun setDeviceHeight(deviceHeight: Int): Builder = apply { this.deviceHeight = deviceHeight }

        fun setDeviceWidth(deviceWidth: Int): Builder = apply { this.deviceWidth = deviceWidth }

        fun setOS(os: String): Builder = apply { this.os = os }

        fun setOSV(osv: String): Builder = apply { this.osv = osv }

        /**
         * The stream type is sent as its wire value, such as "vod" or "liveRestart".
         */
        fun setStreamType(streamType: StreamTypeValues): Builder = apply { this.streamType = streamType.toString() }

        fun setStreamId(streamId: String): Builder = apply { this.streamId = streamId }

        /**
         * The resolution is sent as its wire value, such as "720p" or "UHD/HDR".
         */
        fun setMaxRes(maxRes: MaxResolutionValues): Builder = apply { this.maxRes = maxRes.toString() }

        /**
         * Stored as given, with no range check on either coordinate.
         */
        fun setLatitude(latitude: Double): Builder = apply { this.latitude = latitude }

        fun setLongitude(longitude: Double): Builder = apply { this.longitude = longitude }

        /**
         * Kept by reference: the caller's list becomes the request's list.
         */
        fun setCapabilities(capabilities: List<String>): Builder = apply { this.capabilities = capabilities }

        /**
         * us is the IAB US privacy string and lat the limit-ad-tracking flag.
         */
        fun setPrivacy(us: String?, lat: Boolean?): Builder = apply { this.privacy = Privacy(us, lat) }

        fun setSiteSection(siteSection: String): Builder = apply { this.siteSection = siteSection }

        fun setPlayList(playlist: String): Builder = apply { this.playlist = playlist }

        /**
         * Groups the ad and data provider ids into the dmp, freewheel, vdms and gam sections.
         */
        fun setProvider(
            kuid: String?,
            seg: String?,
            did: String?,
            rays: String?,
            gamStreamId: String?,
            gamPlaybackUrl: String?,
            useragent: String?
        ): Builder = apply {
            // Each call builds a new Provider and replaces the previous one; passing all nulls
            // still gives a Provider whose four sections hold nulls, not a null provider.
            this.provider = Provider(
                dmp = Dmp(kuid, seg),
                freewheel = Freewheel(did, useragent),
                vdms = Vdms(rays),
                gam = Gam(gamStreamId, gamPlaybackUrl)
            )
        }

        /**
         * Replaces the whole debug map, as setHeaders does for headers.
         */
        fun setDebug(debug: HashMap<String, String>): Builder = apply { this.debug = debug }

        fun setXID(xid: String): Builder = apply { this.xid = xid }

        // Replaces the whole map rather than merging; headers added earlier are dropped.
        fun setHeaders(headers: HashMap<String, String>): Builder = apply { this.headers = headers }

        /**
         * Each call builds a new request from the builder's current values, so one builder can
         * yield several requests, all sharing the same map and list references.
         */
        fun create(): PlaybackDataRequest {
            return PlaybackDataRequest(this)
        }
    }
}
