package com.valroto.android.velsavio.product.api.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import serialization.JsonField

data class LocationResponse(
    @JsonField("data")
    val data: Data? = null
): EmptyStateInfo {
    companion object {
        val EMPTY = LocationResponse()
    }

    /**
     * Data-class equality compares every field, so this is true only when data is null; a response
     * with an all-null Data still counts as non-empty.
     */
    override fun isEmpty(): Boolean = this == EMPTY

    data class Data(
        @JsonField("errors")
        val errors: Any? = null,
        @JsonField("existing_total")
        val existingTotal: Int? = null,
        @JsonField("results")
        val results: List<Result>? = null,
        @JsonField("status")
        val status: Status? = null
    ): EmptyStateInfo {
        companion object {
            val EMPTY = Data()
        }

        /**
         * Any non-null field, including an empty results list or a non-null errors object, makes
         * this false.
         */
        override fun isEmpty(): Boolean = this == EMPTY
    }

    data class Result(
        @JsonField("city")
        val city: String? = null,
        @JsonField("country")
        val country: String? = null,
        @JsonField("latitude")
        val latitude: Double? = null,
        @JsonField("local_station_call_sign")
        val localStationCallSign: String? = null,
        @JsonField("longitude")
        val longitude: Double? = null,
        @JsonField("metro_code")
        val metroCode: String? = null,
        @JsonField("national_stations_call_sign")
        val nationalStationsCallSign: List<String>? = null,
        @JsonField("region")
        val region: String? = null,
        @JsonField("time_zone")
        val timeZone: String? = null,
        @JsonField("zip_code")
        val zipCode: String? = null,
        @JsonField("results")
        val results: List<String>? = null
    ): EmptyStateInfo {
        companion object {
            val EMPTY = Result()
        }

        /**
         * The nested results list compares by content, so an empty list here is not the same as
         * null and makes the Result non-empty.
         */
        override fun isEmpty(): Boolean = this == EMPTY
    }

    data class Status(
        @JsonField("code")
        val code: Int? = null,
        @JsonField("success")
        val success: Boolean? = null
    ): EmptyStateInfo {
        companion object {
            val EMPTY = Status()
        }

        /**
         * A status with success false but no code is still non-empty.
         */
        override fun isEmpty(): Boolean = this == EMPTY
    }
}
