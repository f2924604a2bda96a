package com.privoza.delta.configuration.models

import serialization.SerializedName

/**
 * Both keys are required, non-null strings.
 */
data class ApiKeys(
    @SerializedName("handset")
    val handsetApiKey: String,
    @SerializedName("tablet")
    val tabletApiKey: String
)
