/*
 * Records whether a user is subscribed and lists their per-app service details.
 */
package com.privoza.delta.acdcauth.data.subscription

import com.squareup.moshi.JsonClass
import com.google.gson.annotations.SerializedName

@JsonClass(generateAdapter = true)
data class UserSubscription(
    @field:SerializedName("isUserSubscribed") val isUserSubscribed: Boolean = false,
    @field:SerializedName("serviceDetails") val serviceDetails: List<ServiceDetail> = listOf()
)
