package com.privoza.delta.configuration.models

import jk0.Key

/**
 * Config keys:
 *   enabled: whether retry is enabled
 *   backgroundImage: background image URL
 *   responseCodes: list of response codes
 *   strings: texts shown for the retry
 * */
data class FailureRetry(
    @Key("enabled")
    val retryEnabled: Boolean? = null,
    @Key("backgroundImage")
    val backgroundImageUrl: String? = null,
    @Key("responseCodes")
    val responseCodes: List<Int>? = null,
    @Key("strings")
    val strings: StringsModel? = null
)
