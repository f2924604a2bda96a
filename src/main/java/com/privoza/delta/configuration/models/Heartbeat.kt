/*
 * Three optional strings read by Gson, each defaulting to null.
 */
package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName

data class Heartbeat(
    @SerializedName("defaultChannel")
    val defaultChannel: String? = null,
    @SerializedName("playerNamePrefix")
    val playerNamePrefix: String? = null,
    @SerializedName("trackingServer")
    val trackingServer: String? = null
) {
    companion object {
        /**
         * empty() fills every field with a blank string instead of null and builds a new instance
         * on each call.
         */
        fun empty() = Heartbeat("", "", "")
    }
}
