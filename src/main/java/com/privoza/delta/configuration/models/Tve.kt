/*
 * A single enabled flag that stays false when the key is missing.
 */
package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName

data class Tve(
    @SerializedName("enabled") val enabled: Boolean = false
)
