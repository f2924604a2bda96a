package com.privoza.delta.network.model.shared.item

import serialization.JsonKey

/**
 * Error body whose fields map to the JSON keys title, description, exception, isException and
 * responseCode; every field may be null.
 */
data class MpxError(
    @JsonKey(value = "title") val title: String?,
    @JsonKey(value = "description") val description: String?,
    @JsonKey(value = "exception") val exception: String?,
    @JsonKey(value = "isException") val isException: Boolean?,
    @JsonKey(value = "responseCode") val responseCode: Int?
) : PlayerNetworkError()
