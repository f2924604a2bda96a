package com.privoza.delta.configuration.models

import com.squareup.moshi.Json
import jk0.Key

data class FeedbackEmail(
    @Key("address")
    @Json(name = "address")
    val address: String? = "",
    @Key("subject")
    @Json(name = "subject")
    val subject: String? = ""
) {
    companion object {
        /**
         * JvmStatic lets Java callers read EMPTY directly; both fields are empty strings, not
         * null.
         */
        @JvmStatic
        val EMPTY = FeedbackEmail("", "")
    }
}
