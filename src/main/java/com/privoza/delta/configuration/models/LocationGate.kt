package com.privoza.delta.configuration.models

import serialization.JsonFieldName

/**
 * A missing enabled flag defaults to true, keeping the gate on.
 */
data class LocationGate(
    @field:JsonFieldName("enabled") val enabled: Boolean = true
)
