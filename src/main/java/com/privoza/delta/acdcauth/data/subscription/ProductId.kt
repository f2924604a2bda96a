/*
 * Wraps one product id, read and written under the JSON key productId.
 */
package com.privoza.delta.acdcauth.data.subscription

import com.squareup.moshi.JsonClass
import com.google.gson.annotations.SerializedName

@JsonClass(generateAdapter = true)
data class ProductId(
    @SerializedName("productId")
    val productId: String
)
