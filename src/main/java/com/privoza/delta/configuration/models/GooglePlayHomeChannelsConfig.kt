/*
 * Holds a single optional string key that defaults to null.
 */
package com.privoza.delta.configuration.models

data class GooglePlayHomeChannelsConfig(
    val channelNameStringsKey: String? = null
)
