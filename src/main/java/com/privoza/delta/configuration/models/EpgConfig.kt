/*
 * EPG settings listing ids of non-playable listings; null when the key is absent.
 */
package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName

data class EpgConfig(
    @SerializedName("nonPlayableEpgListingIds")
    val nonPlayableEpgListingIds: List<String>? = null
)
