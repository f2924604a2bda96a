/*
 * Carries an optional request URL, stack trace and message for one error, and renders them as JSON
 * for logging.
 */
package com.valroto.android.video.player.listener.logging.entities

import com.valroto.android.video.player.listener.logging.services.DatadogRetrofitService
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ErrorInfoProperties(
    val requestUrl: String? = null,
    val exceptionStackTrace: String? = null,
    val message: String ? = null
) {
    /**
     * This gets the adapter from the shared Moshi instance on each access. It then wraps that
     * adapter's JSON object inside an outer object under the key error.
     */
    val datadogErrorMessage: String get () {
        val moshiAdapter = DatadogRetrofitService.moshi.adapter(ErrorInfoProperties::class.java)
        return """{"error": ${moshiAdapter.toJson(this)}}"""
    }
}
