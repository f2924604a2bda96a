/*
 * Holds the nullable Localytics enabled flag, which Kotlin construction defaults to true.
 */
package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName

data class Localytics(
    @SerializedName("enabled")
    val enabled: Boolean? = true
    )
