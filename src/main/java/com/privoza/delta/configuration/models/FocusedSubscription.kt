/*
 * Gson-read enabled flag and index; both are nullable with no defaults, so missing keys read as
 * null.
 */
package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName

data class FocusedSubscription(

    @SerializedName("enabled")
    val isEnabled: Boolean?,
    @SerializedName("index")
    val focusIndex: Int?
)
