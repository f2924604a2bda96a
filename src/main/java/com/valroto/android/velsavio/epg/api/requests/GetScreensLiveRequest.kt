package com.valroto.android.velsavio.epg.api.requests

import java.util.Calendar
import java.util.Date

/**
 * Asks for the live screen, or the screen named by screenName, over an optional date range,
 * optionally only for some networks.
 * Built only through Builder.create(); no field is required, and an empty screen name selects
 * the live screen.
 */
class GetScreensLiveRequest private constructor(builder: Builder) {
    val screenName: String
    val startDate: Date?
    val endDate: Date?
    val isUsedForEpgTable: Boolean
    val isOverlappingListing: Boolean
    val callSigns: Array<String>
    val headers: HashMap<String, String>
    val queryParameters: HashMap<String, String>

    init {
        this.screenName = builder.screenName
        this.startDate = builder.startDate
        this.endDate = builder.endDate
        this.isUsedForEpgTable = builder.isUsedForEpgTable
        this.isOverlappingListing = builder.isOverlappingListing
        this.callSigns = builder.callSigns
        // The maps are shared with the builder, not copied.
        this.headers = builder.headers
        this.queryParameters = builder.queryParameters
    }

    class Builder {
        internal var screenName: String = ""
        internal var startDate: Date? = null
        internal var endDate: Date? = null
        internal var isUsedForEpgTable: Boolean = false
        internal var isOverlappingListing: Boolean = false
        internal var callSigns: Array<String> = emptyArray()
        internal var headers: HashMap<String, String> = hashMapOf()
        internal var queryParameters: HashMap<String, String> = hashMapOf()

        fun setScreenName(screenName: String) = apply { this.screenName = screenName }

        fun setStartDate(startDate: Date) = apply { this.startDate = startDate }

        fun setEndDate(endDate: Date) = apply { this.endDate = endDate }

        /**
         * Sets the end date the given number of hours after the start date, or after now when no
         * start date is set yet.
         */
        fun setEndDateByHour(hours: Int) = apply {
            this.endDate = Calendar.getInstance().apply {
                time = startDate ?: Date()
                add(Calendar.HOUR_OF_DAY, hours)
            }.time
        }

        /**
         * Marks the response for the EPG table, whose listing air dates are then rounded.
         */
        fun setUsedForEpgTable(isUsedForEpgTable: Boolean) = apply { this.isUsedForEpgTable = isUsedForEpgTable }

        /**
         * Keeps listings that overlap the requested range when the rules are applied.
         */
        fun setOverlappingListing(isOverlappingListing: Boolean) = apply { this.isOverlappingListing = isOverlappingListing }

        /**
         * Limits the response to the networks with these call signs; an empty array keeps all.
         */
        fun setCallSigns(callSigns: Array<String>) = apply { this.callSigns = callSigns }

        fun setHeaders(headers: HashMap<String, String>) = apply { this.headers = headers }

        fun setQueryParameters(queryParameters: HashMap<String, String>) = apply { this.queryParameters = queryParameters }

        fun create() = GetScreensLiveRequest(this)
    }
}
