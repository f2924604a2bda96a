/*
 * Holds whether the location gate is on; the constructor default is true.
 */
package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName

data class LocationGate(
    @field:SerializedName("enabled") val enabled: Boolean = true
)
