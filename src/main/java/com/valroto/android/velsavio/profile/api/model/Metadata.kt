package com.valroto.android.velsavio.profile.api.model

import com.google.gson.annotations.SerializedName

/**
 * Model for metadata.
 */

data class Metadata(
    @SerializedName(value = "x-ent-home-location")
    val homeLocation: String? = null
)
