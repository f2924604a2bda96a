/*
 * Holds the yearly and monthly Subscription entries, both non-null, under JSON keys of the same
 * names.
 */
package com.privoza.delta.configuration.models.iap

import com.google.gson.annotations.SerializedName

data class Subscriptions(
    @SerializedName("yearly")
    val yearly: Subscription,
    @SerializedName("monthly")
    val monthly: Subscription
)
