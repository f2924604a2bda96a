/*
 * Reads the JSON "subscriptions" object as string pairs, defaulting to an empty map.
 */
package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName

data class IapRedesignConfig(
    @SerializedName("subscriptions")
    val subscription: Map<String, String> = mapOf()
)
