/*
 * Feedback address and subject, read under the same JSON keys by either Gson or Moshi.
 */
package com.privoza.delta.configuration.models

import com.squareup.moshi.Json
import com.google.gson.annotations.SerializedName

data class FeedbackEmail(
    @SerializedName("address")
    @Json(name = "address")
    val address: String? = "",
    @SerializedName("subject")
    @Json(name = "subject")
    val subject: String? = ""
) {
    companion object {
        /**
         * JvmStatic gives Java callers a static getter for the shared blank EMPTY instance.
         */
        @JvmStatic
        val EMPTY = FeedbackEmail("", "")
    }
}
