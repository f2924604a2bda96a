package com.privoza.delta.configuration.models

import json.SerializedName

/**
 * A missing flag leaves the feature disabled.
 */
data class Tve(
    @SerializedName("enabled") val enabled: Boolean = false
)
