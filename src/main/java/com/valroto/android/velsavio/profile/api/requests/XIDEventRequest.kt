/*
 * Holds the values for an XID event request, gathered through the nested Builder and fixed into a
 * request by create(). Each setter stores one value and returns the same builder, so calls can be
 * chained. Any value never set stays null in the request. The request copies every builder value
 * once, in its constructor.
 */
package com.valroto.android.velsavio.profile.api.requests

import com.valroto.android.velsavio.profile.api.enums.Enum.Environment
import org.jetbrains.annotations.NotNull

/**
 * The private constructor leaves Builder.create() as the only way to get an instance.
 */
class XIDEventRequest private constructor(builder: Builder) {
    /**
     * Fields can be read inside the module but written only through their setters. Setters take
     * non-null values, so a field that has been set can be overwritten but never cleared back to
     * null.
     */
    class Builder {
        internal var eventType: String? = null
            private set
        internal var origin: String? = null
            private set
        internal var scheme: String? = null
            private set
        internal var originBu: String? = null
            private set
        internal var dcgProfileId: String? = null
            private set
        internal var segmentAnonymousId: String? = null
            private set
        internal var advertisingId: String? = null
            private set
        internal var usPrivacy: String? = null
            private set
        internal var xid: String? = null
            private set
        internal var manufacturerId: String? = null
            private set
        internal var lastKnownProfileId: String? = null
            private set
        internal var environment: Environment? = null
            private set
        internal var customUrl: String? = null
            private set
        internal var deviceType: String? = null
            private set
        /**
         * Every setter uses apply, so it returns this builder. Calling a setter twice keeps the
         * last value.
         */
        @NotNull
        fun setEventType(eventType: String) = apply { this.eventType = eventType }
        @NotNull
        fun setOrigin(origin: String) = apply { this.origin = origin }
        @NotNull
        fun setScheme(scheme: String) = apply { this.scheme = scheme }
        @NotNull
        fun setOriginBu(originBu: String) = apply { this.originBu = originBu }
        @NotNull
        fun setXID(xid: String) = apply { this.xid = xid }
        @NotNull
        fun setDCGProfileId(dcgProfileId: String) = apply { this.dcgProfileId = dcgProfileId }
        @NotNull
        fun setSegmentAnonymousId(segmentAnonymousId: String) = apply { this.segmentAnonymousId = segmentAnonymousId }
        @NotNull
        fun setAdvertisingId(advertisingId: String) = apply { this.advertisingId = advertisingId }
        @NotNull
        fun setUsPrivacy(usPrivacy: String) = apply { this.usPrivacy = usPrivacy }
        @NotNull
        fun setManufacturerId(manufacturerId: String) = apply { this.manufacturerId = manufacturerId }
        @NotNull
        fun setLastKnownProfileId(lastKnownProfileId: String) = apply { this.lastKnownProfileId = lastKnownProfileId }
        @NotNull
        fun setEnvironment(environment: Environment) = apply { this.environment = environment }
        @NotNull
        fun setCustomUrl(customUrl: String) = apply { this.customUrl = customUrl }
        @NotNull
        fun setDeviceType(deviceType: String) = apply { this.deviceType = deviceType }
        /**
         * Each call builds a new request from the builder's values at that moment. The builder can
         * go on being changed and reused, and earlier requests keep the values they were created
         * with.
         */
        @NotNull
        fun create(): XIDEventRequest {
            return XIDEventRequest(this)
        }
    }
    /**
     * These properties are read from the builder during construction and, being vals, keep those
     * values for the life of the request.
     */
    val origin: String? = builder.origin
    val scheme: String? = builder.scheme
    val originBu: String? = builder.originBu
    val eventType: String? = builder.eventType
    val dcgProfileId: String? = builder.dcgProfileId
    val segmentAnonymousId: String? = builder.segmentAnonymousId
    val advertisingId: String? = builder.advertisingId
    val usPrivacy: String? = builder.usPrivacy
    val xid: String? = builder.xid
    val manufacturerId: String? = builder.manufacturerId
    val lastKnownProfileId: String? = builder.lastKnownProfileId
    /**
     * This is null unless setEnvironment was called, unlike XIDRequest, whose environment defaults
     * to PRODUCTION.
     */
    val environment: Environment? = builder.environment
    val customUrl: String? = builder.customUrl
    /**
     * Unlike the other properties, this is a var and can still be replaced after create().
     */
    var deviceType: String? = builder.deviceType
    /**
     * A property holding null appears as the text null, because string templates print null that
     * way.
     */
    @NotNull
    override fun toString(): String {
        return StringBuilder().apply {
            append("XIDEventRequest {")
            append("origin='$origin'")
            append("scheme='$scheme'")
            append("originBu='$originBu'")
            append("eventType='$eventType'")
            append("dcgProfileId='$dcgProfileId'")
            append("segmentAnonymousId='$segmentAnonymousId'")
            append("advertisingId='$advertisingId'")
            append("usPrivacy='$usPrivacy'")
            append("xid='$xid'")
            append("manufacturerId='$manufacturerId'")
            append("lastKnownProfileId='$lastKnownProfileId'")
            append("environment='$environment'")
            append("customUrl='$customUrl'")
            append("deviceType='$deviceType'")
            append("}")
        }.toString()
    }
}
