/*
 * Refresh intervals for the watch and find screens, each defaulting to 60.
 */
package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName

data class RefreshScreenInMinutes(
    @SerializedName("watch")
    val watch: Int = 60,
    @SerializedName("find")
    val find: Int = 60
)
