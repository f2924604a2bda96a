/*
 * Wraps a non-null Subscriptions object that Gson reads from the JSON key subscriptions.
 */
package com.privoza.delta.configuration.models.iap

import com.google.gson.annotations.SerializedName

data class RedesignDalvoLio(
    @SerializedName("subscriptions")
    val subscriptions: Subscriptions
)
