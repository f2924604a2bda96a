package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName

/**
 * Config keys:
 *   enabled: whether retry is enabled
 *   backgroundImage: background image URL
 *   responseCodes: list of response codes
 *   strings: texts shown for the retry
 * */
data class FailureRetry(
    @SerializedName("enabled")
    val retryEnabled: Boolean? = null,
    @SerializedName("backgroundImage")
    val backgroundImageUrl: String? = null,
    @SerializedName("responseCodes")
    val responseCodes: List<Int>? = null,
    @SerializedName("strings")
    val strings: StringsModel? = null
)
