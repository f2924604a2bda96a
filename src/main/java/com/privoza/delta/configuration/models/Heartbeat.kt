package com.privoza.delta.configuration.models

import jk0.Key

data class Heartbeat(
    @Key("defaultChannel")
    val defaultChannel: String? = null,
    @Key("playerNamePrefix")
    val playerNamePrefix: String? = null,
    @Key("trackingServer")
    val trackingServer: String? = null
) {
    companion object {
        /**
         * Returns all fields as empty strings, unlike the null constructor defaults.
         */
        fun empty() = Heartbeat("", "", "")
    }
}
