/*
 * A subscription's sku and showBadge flag, which Gson maps from JSON keys with the same names.
 */
package com.privoza.delta.configuration.models.iap

import com.google.gson.annotations.SerializedName

data class Subscription(
    @SerializedName("sku")
    val sku: String,
    @SerializedName("showBadge")
    val showBadge: Boolean
)
