package com.valroto.android.velsavio.iap.api.client.internal.adapter

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.valroto.android.velsavio.iap.api.inappbilling.BillingStatusCode
import com.valroto.android.velsavio.iap.api.inappbilling.VelsaVioBillingException
import com.valroto.android.velsavio.iap.api.inappbilling.google.model.GoogleOneTimePurchaseOfferDetails
import com.valroto.android.velsavio.iap.api.inappbilling.google.model.GooglePricingPhaseList
import com.valroto.android.velsavio.iap.api.inappbilling.google.model.GooglePricingPhases
import com.valroto.android.velsavio.iap.api.inappbilling.google.model.GoogleProductDetails
import com.valroto.android.velsavio.iap.api.inappbilling.google.model.GooglePurchase
import com.valroto.android.velsavio.iap.api.inappbilling.google.model.GooglePurchaseHistory
import com.valroto.android.velsavio.iap.api.inappbilling.google.model.GoogleSubscriptionOfferDetails

/**
 * The Google adapter is to adapt platform specific data models to VelsaVio data models.
 * This allows for a clean separation between platform specific and VelsaVio
 */

/**
 * Adapts [BillingResult] to [BillingStatusCode]
 * @param [result] result from [BillingResult]
 * @return [BillingStatusCode]
 */
fun BillingResult?.adaptResult(): BillingStatusCode =
    BillingStatusCode(
        this?.responseCode ?: BillingClient.BillingResponseCode.ERROR,
        this?.debugMessage ?: ""
    )

/**
 * Adapts [BillingResult] to [VelsaVioBillingException]
 * @param [httpStatusCode] result from [BillingResult]
 * @return [VelsaVioBillingException]
 */
fun BillingStatusCode.adaptError(): VelsaVioBillingException =
    VelsaVioBillingException(
        this, Exception(message)
    )

/**
 * Adapts [Purchase] to [GooglePurchase]
 * @param [purchase] [Purchase] instance
 * @param [itemType] In app or subscription
 * @return [GooglePurchase]
 */
fun Purchase.adaptPurchase(itemType: String? = null, purchaseToken: String? = null): GooglePurchase =
    GooglePurchase(
        itemType,
        originalJson,
        signature,
        purchaseToken
    )

/**
 * Adapts [ProductDetails.OneTimePurchaseOfferDetails] to [GoogleOneTimePurchaseOfferDetails]
 * @param [productDetails] [ProductDetails.OneTimePurchaseOfferDetails] instance
 * @return [GoogleOneTimePurchaseOfferDetails]
 */
fun ProductDetails.OneTimePurchaseOfferDetails?.adapt(): GoogleOneTimePurchaseOfferDetails? {
    // A product with no one-time offer, such as a subscription, yields null instead of an empty
    // offer object.
    return if(this == null) { null } else GoogleOneTimePurchaseOfferDetails(
        priceAmountMicros = priceAmountMicros,
        priceCurrencyCode = priceCurrencyCode,
        formattedPrice = formattedPrice
    )
}

/**
 * Adapts [ProductDetails.SubscriptionOfferDetails] to [GoogleSubscriptionOfferDetails]
 * @param [subscriptionOfferDetails] [ProductDetails.SubscriptionOfferDetails] instances
 * @return List of [GoogleSubscriptionOfferDetails]
 */
fun List<ProductDetails.SubscriptionOfferDetails>?.adapt(): List<GoogleSubscriptionOfferDetails> {
    // A null offer list gives an empty list, so callers can iterate without null checks; order
    // follows the input.
    val list = ArrayList<GoogleSubscriptionOfferDetails>()
    this?.forEach {
        list.add(
            GoogleSubscriptionOfferDetails(
                it.offerToken,
                it.offerTags,
                adapt(it.pricingPhases)
            )
        )
    }
    return list
}

/**
 * Adapts [ProductDetails.PricingPhases] to [GooglePricingPhases]
 * @param [pricingPhases] [ProductDetails.PricingPhases] instance
 * @return [GooglePricingPhases]
 */
fun adapt(pricingPhases: ProductDetails.PricingPhases): GooglePricingPhases {
    // Pricing phases keep the input order; prices stay in micros, so 4990000 micros is 4.99 in the
    // given currency.
    val googlePricingPhaseList = ArrayList<GooglePricingPhaseList>()
    val paymentPhases = pricingPhases.pricingPhaseList
    for (paymentPhase in paymentPhases) {
        googlePricingPhaseList.add(
            GooglePricingPhaseList(
                paymentPhase.formattedPrice,
                paymentPhase.billingPeriod,
                paymentPhase.priceCurrencyCode,
                paymentPhase.billingCycleCount,
                paymentPhase.priceAmountMicros,
                paymentPhase.recurrenceMode
            )
        )
    }
    return GooglePricingPhases(googlePricingPhaseList)
}

/**
 * Adapts [PurchaseHistoryRecord] to [GooglePurchaseHistory]
 * @param [purchaseHistoryRecordList] List of [PurchaseHistoryRecord]
 * @return List of [GooglePurchaseHistory]
 */
fun List<PurchaseHistoryRecord>?.adaptPurchaseHistory(): List<GooglePurchaseHistory> {
    // A null list gives an empty result. The first field holds the record's toString text, not a
    // parsed field.
    val googlePurchaseHistoryList = ArrayList<GooglePurchaseHistory>()
    this?.forEach {
        googlePurchaseHistoryList.add(
            GooglePurchaseHistory(
                it.toString(),
                it.originalJson,
                it.signature
            )
        )
    }
    return googlePurchaseHistoryList
}

/**
 * Adapts [ProductDetails] to [GoogleProductDetails]
 * @param [productDetails] [ProductDetails] instance
 * @return [GoogleProductDetails]
 */
fun MutableList<ProductDetails>.adaptProductDetails(): List<GoogleProductDetails> {
    // Each entry wraps the platform ProductDetails as it is; the index is ignored and order is
    // kept.
    val list = ArrayList<GoogleProductDetails>()
    forEachIndexed { _, productDetail ->
        list.add(
            GoogleProductDetails(productDetail)
        )
    }
    return list
}

/**
 * Adapts [PurchasesResult] to List of [GooglePurchase]
 * @param [purchases] Result from [PurchasesResult]
 * @return List of [GooglePurchase]
 */
fun MutableList<Purchase>?.adaptPurchases(): List<GooglePurchase> {
    // The product type is picked from the purchase's auto-renewing flag: SUBS when true, INAPP
    // otherwise. A null list gives an empty result.
    val list = ArrayList<GooglePurchase>()
    this?.forEach { purchase ->
        list.add(
            GooglePurchase(
                if(purchase.isAutoRenewing) BillingClient.ProductType.SUBS else BillingClient.ProductType.INAPP,
                purchase.originalJson,
                purchase.signature
            )
        )
    }
    return list
}

/**
 * Adapts List of [GooglePurchase] to List of [Purchase]
 * @param [purchases] [PurchasesResult]
 * @return List of [Purchase]
 */
fun List<GooglePurchase>?.adaptPurchasesForGoogle(): MutableList<Purchase> {
    // Purchases are rebuilt from their original JSON and signature only, so any item type or token
    // held in GooglePurchase is not carried over; a null list gives an empty mutable list.
    val list = ArrayList<Purchase>()
    this?.forEach { purchase ->
        list.add(
            Purchase(
                purchase.originalJson,
                purchase.signature
            )
        )
    }
    return list
}
