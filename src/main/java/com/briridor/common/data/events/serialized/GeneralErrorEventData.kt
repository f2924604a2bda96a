package com.briridor.common.data.events.serialized

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * General error event data that can be reported.
 * @property causeCategory Category of the error cause.
 * @property causeCode Error code of the cause.
 * @property causeDescription Description of the reported error.
 * @property sampleData Optional sample data.
 * @property instances Optional number of instances of the described error event.
 */
@JsonClass(generateAdapter = true)
data class GeneralErrorEventData(
    @Json(name = "general_error_cause_category")
    val causeCategory: String,
    @Json(name = "general_error_cause_code")
    val causeCode: Int,
    @Json(name = "general_error_cause_description")
    val causeDescription: String,
    @Json(name = "general_error_sample_data")
    val sampleData: String? = null,
    @Json(name = "event_instances")
    val instances: Int? = null
    ) {

    /**
     * Empty companion object, present so extension functions can be declared on the type.
     */
    companion object
}
