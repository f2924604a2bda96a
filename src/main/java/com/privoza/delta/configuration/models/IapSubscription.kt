/*
 * One subscription entry whose store ids come from the JSON "identifier" key, plus badge and
 * texts.
 */
package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName

data class IapSubscription(
    @SerializedName("identifier")
    val identifiers: IapProductIds?,
    val badge: IapProductBadge?,
    val title: String?,
    val description: String?
)
