package com.valroto.android.velsavio.iap.api.client.internal.model

import com.google.gson.annotations.SerializedName

/**
 * Field names on the wire differ from the Kotlin names through SerializedName, so renaming a
 * property is safe but changing an annotation changes the JSON keys.
 */
data class AddPurchaseRequestDto(

    /**
     * The app service ID.
     */
    @SerializedName("appServiceID")
    val appServiceId: String?,

    /**
     * The product label.
     */
    @SerializedName("label")
    val label: String?,

    /**
     * The price charged for the purchase.
     */
    @SerializedName("priceCharged")
    val priceCharged: String?,

    /**
     * The service type.
     */
    @SerializedName("serviceType")
    val serviceType: String?,

    /**
     * The purchase receipt, sent as the transaction ID.
     */
    @SerializedName("txID")
    val receipt: String?,

    @SerializedName("txMsg")
    val message: String?,

    /**
     * The Amazon ID of the user who made the purchase.
     */
    @SerializedName("amazonUserId")
    val userId: String?,
)
