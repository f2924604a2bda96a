package com.valroto.android.velsavio.iap.api.inappbilling.amazon.model

/**
 * The local data model for an in-app product, with fields from Amazon In-App Billing SDK.
 */
data class AmazonSkuDetailsModel(

    /**
     * An Amazon-defined string indicating the number of coins to reward this SKU.
     */
    val coinsReward: String? = null,

    /**
     * The item description.
     */
    val description: String? = null,

    /**
     * The price of the SKU.
     */
    val price: String? = null,

    /**
     * The SKU type.
     */
    val productType: AmazonProductType? = null,

    /**
     * The identifier for the item.
     */
    val sku: String? = null,

    /**
     * The URL to the small icon image.
     */
    val smallIconUrl: String? = null,

    /**
     * The item name.
     */
    val title: String? = null,
)
