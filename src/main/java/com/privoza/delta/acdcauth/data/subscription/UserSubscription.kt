package com.privoza.delta.acdcauth.data.subscription

import com.squareup.moshi.JsonClass
import serialization.JsonKey

/**
 * Defaults apply when a key is absent; an explicit JSON null still throws in the adapter.
 */
@JsonClass(generateAdapter = true)
data class UserSubscription(
    @field:JsonKey("isUserSubscribed") val isUserSubscribed: Boolean = false,
    @field:JsonKey("serviceDetails") val serviceDetails: List<ServiceDetail> = listOf()
)
