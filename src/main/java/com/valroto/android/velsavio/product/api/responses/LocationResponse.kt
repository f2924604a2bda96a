/*
 * Models a JSON location response for Gson: a wrapper holds a Data block with errors, a total,
 * location Results and a Status. Each class implements EmptyStateInfo by comparing itself with a
 * shared EMPTY instance built from the default arguments, so it counts as empty only when every
 * field is null.
 */
package com.valroto.android.velsavio.product.api.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class LocationResponse(
    @SerializedName("data")
    val data: Data? = null
): EmptyStateInfo {
    companion object {
        val EMPTY = LocationResponse()
    }

    /**
     * Equality checks every property deeply, so a response holding an empty Data() is not empty
     * here; only a null data matches EMPTY.
     */
    override fun isEmpty(): Boolean = this == EMPTY

    data class Data(
        @SerializedName("errors")
        val errors: Any? = null,
        @SerializedName("existing_total")
        val existingTotal: Int? = null,
        @SerializedName("results")
        val results: List<Result>? = null,
        @SerializedName("status")
        val status: Status? = null
    ): EmptyStateInfo {
        companion object {
            val EMPTY = Data()
        }

        /**
         * errors is typed Any?, so any non-null errors value makes this false.
         */
        override fun isEmpty(): Boolean = this == EMPTY
    }

    data class Result(
        @SerializedName("city")
        val city: String? = null,
        @SerializedName("country")
        val country: String? = null,
        @SerializedName("latitude")
        val latitude: Double? = null,
        @SerializedName("local_station_call_sign")
        val localStationCallSign: String? = null,
        @SerializedName("longitude")
        val longitude: Double? = null,
        @SerializedName("metro_code")
        val metroCode: String? = null,
        @SerializedName("national_stations_call_sign")
        val nationalStationsCallSign: List<String>? = null,
        @SerializedName("region")
        val region: String? = null,
        @SerializedName("time_zone")
        val timeZone: String? = null,
        @SerializedName("zip_code")
        val zipCode: String? = null,
        @SerializedName("results")
        val results: List<String>? = null
    ): EmptyStateInfo {
        companion object {
            val EMPTY = Result()
        }

        /**
         * An empty string or list is not null, so a Result with city "" is not empty.
         */
        override fun isEmpty(): Boolean = this == EMPTY
    }

    data class Status(
        @SerializedName("code")
        val code: Int? = null,
        @SerializedName("success")
        val success: Boolean? = null
    ): EmptyStateInfo {
        companion object {
            val EMPTY = Status()
        }

        /**
         * Status(code = 0) is not empty, since zero differs from null.
         */
        override fun isEmpty(): Boolean = this == EMPTY
    }
}
