package com.privoza.delta.acdcauth.data.subscription

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import serialization.JsonField

@JsonClass(generateAdapter = true)
data class PackageDetail(
    @Json(name = "serviceID")
    @JsonField("serviceID")
    val serviceId: String,

    @JsonField("serviceName")
    val serviceName: String,

    @JsonField("paymentMethod")
    val paymentMethod: String,

    @JsonField("status")
    val status: String,

    @Json(name = "productId")
    @JsonField("productId")
    val productIds: List<ProductId>
)
