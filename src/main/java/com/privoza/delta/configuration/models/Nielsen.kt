package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName

/**
 * The config's Nielsen block; a missing or null enabled counts as off.
 */
data class Nielsen(
    @SerializedName("enabled")
    val enabled: Boolean? = null
) {
    val isEnabled: Boolean
        get() = enabled == true
}
