package com.privoza.delta.configuration.models

import serialization.SerializedName

/**
 * A missing "enabled" flag gives null rather than false.
 */
data class AmazonBuyThrough(
    @SerializedName("enabled")
    val isEnabled: Boolean?
)
