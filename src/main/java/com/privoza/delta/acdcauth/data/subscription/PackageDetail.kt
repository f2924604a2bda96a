/*
 * Holds one subscription package for Moshi or Gson parsing; the annotations map the JSON keys
 * serviceID and productId onto the Kotlin properties serviceId and productIds.
 */
package com.privoza.delta.acdcauth.data.subscription

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.google.gson.annotations.SerializedName

@JsonClass(generateAdapter = true)
data class PackageDetail(
    @Json(name = "serviceID")
    @SerializedName("serviceID")
    val serviceId: String,

    @SerializedName("serviceName")
    val serviceName: String,

    @SerializedName("paymentMethod")
    val paymentMethod: String,

    @SerializedName("status")
    val status: String,

    @Json(name = "productId")
    @SerializedName("productId")
    val productIds: List<ProductId>
)
