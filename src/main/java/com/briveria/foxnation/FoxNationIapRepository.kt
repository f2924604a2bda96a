/*
 * Wraps the Play BillingClient behind the IapProductManager interface and reports results as
 * RxJava Observables. init connects the client. getSubscriptions checks its input and the client,
 * then queries subscription SKU details, caches them and publishes the outcome on a shared relay.
 * purchaseSubscription starts the purchase screen and returns the next status that
 * onPurchasesUpdated pushes to the purchase relay. Purchase prices come from the cached SKU
 * details, so subscriptions should be fetched before purchases or current subscriptions are read.
 */
package com.briveria.foxnation

import android.app.Activity
import android.content.Context

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetailsParams
import com.privoza.delta.d2c.BillingClientState
import com.privoza.delta.d2c.BillingError
import com.privoza.delta.d2c.BillingResponseCode
import com.privoza.delta.d2c.IapProductManager
import com.privoza.delta.d2c.IapPurchaseDetails
import com.privoza.delta.d2c.IapSkuDetails
import com.privoza.delta.d2c.PurchaseStatus
import com.privoza.delta.d2c.SubscriptionsStatus
import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.Observable

import timber.log.Timber

/**
 * Implementation of the [IapProductManager] backed by the Play [BillingClient].
 */
class FoxNationIapRepository(appContext: Context) : IapProductManager,
    PurchasesUpdatedListener {

    /**
     * Registering this class as the listener sends every purchase result from the billing flow to
     * onPurchasesUpdated.
     */
    private val billingClient = BillingClient.newBuilder(appContext)
        .setListener(this)
        .build()

    /**
     * Publish relays replay nothing and never complete or error, so a subscriber sees only
     * statuses emitted after it subscribes.
     */
    private val subscriptionsRelay = PublishRelay.create<SubscriptionsStatus>()
    private val purchaseRelay = PublishRelay.create<PurchaseStatus>()

    /**
     * Filled by the latest successful SKU query and read by getPrice; it stays empty until a query
     * succeeds.
     */
    private var currentSkuDetails: MutableList<IapSkuDetails> = mutableListOf()

    override fun init(): Observable<BillingClientState> {

        // An already connected client gets one Connected value and a completed stream, with no new
        // connection attempt.
        if (billingClient.isReady) {
            return Observable.just(BillingClientState.Connected)
        }

        // The created stream is cold, so each subscriber starts a new connection. It never
        // completes, and a disconnect after setup adds an Error after Connected.
        return Observable.create { emitter ->
            billingClient.startConnection(object : BillingClientStateListener {
                // Any code other than OK is mapped to the library's enum and emitted as an Error
                // state, not as a stream error.
                override fun onBillingSetupFinished(billingResponseCode: Int) {
                    if (billingResponseCode == BillingClient.BillingResponse.OK) {
                        emitter.onNext(BillingClientState.Connected)
                    } else {
                        Timber.e("BillingClient failed to connect: code = $billingResponseCode")
                        emitter.onNext(
                            BillingClientState.Error(
                                getBillingResponseCode(
                                    responseCode = billingResponseCode
                                )
                            )
                        )
                    }
                }

                override fun onBillingServiceDisconnected() {
                    Timber.e("BillingClient disconnected")
                    emitter.onNext(BillingClientState.Error(BillingResponseCode.SERVICE_DISCONNECTED))
                }
            })
        }
    }

    /**
     * Guards run in order: a client that is not ready is reported before any check of subscription
     * support.
     */
    private fun getBillingSubscriptions(skus: List<String>): Observable<SubscriptionsStatus> {

        // check Billing Client is ready
        if (!billingClient.isReady) {
            return Observable.just(SubscriptionsStatus.Error(BillingError(message = "FoxNationIapManager not initialized")))
        }

        // check whether subscriptions are supported on the device
        if (!(billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS) == BillingClient.BillingResponse.OK)) {
            return Observable.just(SubscriptionsStatus.Error(BillingError(message = "Subscriptions not supported")))
        }

        // The query is limited to the subscription SKU type, so in-app product IDs in the list are
        // not returned.
        val subscriptionsRequest = SkuDetailsParams.newBuilder().apply {
            setSkusList(skus)
            setType(BillingClient.SkuType.SUBS)
        }.build()

        // The callback runs asynchronously after the relay is returned. The cache is cleared only
        // on success, so a failed query leaves earlier details in place.
        billingClient.querySkuDetailsAsync(subscriptionsRequest) { responseCode, skuDetailsList ->
            if (responseCode == BillingClient.BillingResponse.OK && skuDetailsList != null) {
                currentSkuDetails.clear()
                skuDetailsList.forEach {
                    currentSkuDetails.add(
                        IapSkuDetails(
                            description = it.description,
                            freeTrialPeriod = it.freeTrialPeriod,
                            subscriptionPeriod = it.subscriptionPeriod,
                            priceCurrencyCode = it.priceCurrencyCode,
                            price = it.price,
                            sku = it.sku,
                            title = it.title,
                            type = it.type
                        )
                    )
                }

                // The Success value holds the cached list itself, not a copy, so the next
                // successful query clears and refills the list that earlier subscribers received.
                subscriptionsRelay.accept(SubscriptionsStatus.Success(currentSkuDetails))
            } else {
                Timber.e("Error getting subscriptions")
                subscriptionsRelay.accept(
                    SubscriptionsStatus.Error(
                        BillingError(
                            responseCode = getBillingResponseCode(responseCode),
                            message = "Error getting subscriptions"
                        )
                    )
                )
            }
        }
        // Every caller gets the same relay, so a subscriber also sees the results of later queries
        // made by other calls.
        return subscriptionsRelay
    }

    /**
     * An empty list is rejected here, before the client's readiness is checked.
     */
    override fun getSubscriptions(skus: List<String>): Observable<SubscriptionsStatus> {
        // ensure that skus is not empty
        return if (skus.isEmpty()) {
            Observable.just(SubscriptionsStatus.Error(BillingError(message = "No SKUs provided")))
        } else {
            getBillingSubscriptions(skus)
        }
    }

    /**
     * Maps library integer codes to the shared enum. Null and any unlisted value become UNKNOWN;
     * for example, USER_CANCELED maps to USER_CANCELED.
     */
    private fun getBillingResponseCode(responseCode: Int?): BillingResponseCode {
        return when (responseCode) {
            BillingClient.BillingResponse.BILLING_UNAVAILABLE -> BillingResponseCode.BILLING_UNAVAILABLE
            BillingClient.BillingResponse.DEVELOPER_ERROR -> BillingResponseCode.DEVELOPER_ERROR
            BillingClient.BillingResponse.ERROR -> BillingResponseCode.ERROR
            BillingClient.BillingResponse.FEATURE_NOT_SUPPORTED -> BillingResponseCode.FEATURE_NOT_SUPPORTED
            BillingClient.BillingResponse.ITEM_ALREADY_OWNED -> BillingResponseCode.ITEM_ALREADY_OWNED
            BillingClient.BillingResponse.ITEM_NOT_OWNED -> BillingResponseCode.ITEM_NOT_OWNED
            BillingClient.BillingResponse.ITEM_UNAVAILABLE -> BillingResponseCode.ITEM_UNAVAILABLE
            BillingClient.BillingResponse.SERVICE_DISCONNECTED -> BillingResponseCode.SERVICE_DISCONNECTED
            BillingClient.BillingResponse.SERVICE_UNAVAILABLE -> BillingResponseCode.SERVICE_UNAVAILABLE
            BillingClient.BillingResponse.USER_CANCELED -> BillingResponseCode.USER_CANCELED
            BillingClient.BillingResponse.OK -> BillingResponseCode.OK
            else -> BillingResponseCode.UNKNOWN
        }
    }

    /**
     * There are three outcomes. Any non-OK code, including a user cancel, becomes an Error with
     * the mapped code. OK with purchases becomes Success. OK with a null or empty list becomes an
     * Error with no code.
     */
    override fun onPurchasesUpdated(responseCode: Int, purchases: List<Purchase>?) {
        if (responseCode != BillingClient.BillingResponse.OK) {
            val billingResponseCode = getBillingResponseCode(responseCode = responseCode)
            purchaseRelay.accept(
                PurchaseStatus.Error(BillingError(responseCode = billingResponseCode, message = "Error making purchase."))
            )
            Timber.e("Error making purchase, BillingResponse code: %s", billingResponseCode.name)
        } else if (!purchases.isNullOrEmpty()) {
            val purchaseDetails = mutableListOf<IapPurchaseDetails>()
            // Each purchase's price is read from the cached SKU details, so it is found only if
            // getSubscriptions returned that SKU earlier.
            purchases.forEach {
                purchaseDetails.add(
                    IapPurchaseDetails(
                        sku = it.sku,
                        originalJson = it.originalJson,
                        price = getPrice(it.sku),
                        autoRenewing = it.isAutoRenewing,
                        purchaseToken = it.purchaseToken,
                    )
                )
            }
            purchaseRelay.accept(PurchaseStatus.Success(purchaseDetails))
        } else {
            purchaseRelay.accept(PurchaseStatus.Error(BillingError(message = "No purchase made")))
        }
    }

    /**
     * A linear scan returns the first cached entry whose SKU matches. If nothing matches, it logs
     * and falls back to an empty price instead of failing.
     */
    private fun getPrice(sku: String): String {
        currentSkuDetails.forEach {
            if (sku == it.sku) {
                return it.priceAndSymbol.price
            }
        }
        Timber.e("$sku price not found")
        return ""
    }

    /**
     * Readiness is checked before the SKU. Both failures, and a flow that fails to launch, return
     * one Error value and complete without touching the relay.
     */
    override fun purchaseSubscription(activity: Activity, sku: String): Observable<PurchaseStatus> {

        if (!billingClient.isReady) {
            return Observable.just(PurchaseStatus.Error(BillingError(message = "FoxNationIapManager not initialized")))
        }

        if (sku.isEmpty()) {
            return Observable.just(PurchaseStatus.Error(BillingError(message = "empty SKU")))
        }

        val flowParams = BillingFlowParams.newBuilder()
            .setSku(sku)
            .setType(BillingClient.SkuType.SUBS)
            .build()
        // The code returned here only tells whether the purchase screen started; the purchase
        // result arrives later in onPurchasesUpdated.
        val responseCode = billingClient.launchBillingFlow(activity, flowParams)

        if (responseCode != BillingClient.BillingResponse.OK) {
            val billingResponseCode = getBillingResponseCode(responseCode = responseCode)
            Timber.e("Error making purchase, BillingResponse code: %s", billingResponseCode.name)
            return Observable.just(
                PurchaseStatus.Error(BillingError(responseCode = billingResponseCode, message = "Error making purchase."))
            )
        }
        // take(1) ends the stream after the first purchase status published once the caller
        // subscribes. A status published before the caller subscribes is not delivered.
        return purchaseRelay.take(1)
    }

    /**
     * Runs synchronously and never returns an error. A client that is not ready, or a failed
     * query, both give an empty list, just like having no subscriptions.
     */
    override fun getCurrentSubscriptions(): List<IapPurchaseDetails> {

        val currentSubscriptions = mutableListOf<IapPurchaseDetails>()

        if (billingClient.isReady) {
            val result = billingClient.queryPurchases(BillingClient.SkuType.SUBS)
            // Both the OK code and a non-null list are required; otherwise the empty list is
            // returned.
            if (result.responseCode == BillingClient.BillingResponse.OK && result.purchasesList != null) {
                result.purchasesList?.forEach {
                    currentSubscriptions.add(
                        IapPurchaseDetails(
                            sku = it.sku,
                            originalJson = it.originalJson,
                            price = getPrice(it.sku),
                            autoRenewing = it.isAutoRenewing,
                            purchaseToken = it.purchaseToken
                        )
                    )
                }
            }
        }
        return currentSubscriptions
    }
}
