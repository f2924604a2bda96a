/*
 * Holds an SDK name and version for an event, both defaulting to null.
 */
package com.valroto.android.velsavio.common.analytics.models

import com.google.gson.annotations.SerializedName

data class Sdk(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("version")
    val version: String? = null
)
