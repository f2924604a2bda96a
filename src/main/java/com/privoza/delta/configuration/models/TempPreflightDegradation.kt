/*
 * An on/off switch with an optional duration in seconds, read by Gson.
 */
package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName

data class TempPreflightDegradation(
    @SerializedName("enabled") val enabled: Boolean,
    @SerializedName("seconds") val seconds: Long?
)
