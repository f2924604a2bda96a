/*
 * Puts the Google Play billing client behind the app's subscription interface and converts library
 * results into the app's own status and error types. Every query first passes through
 * prepareBillingClient, which connects the client and shares a pending connection among callers.
 * Subscription details fetched by getSubscriptionSkuDetails are kept in skuDetailsCache, which
 * later supplies prices when current subscriptions are listed or new purchases arrive. Purchases
 * started through launchPurchaseFlow are not returned by that call; the client reports them to
 * onPurchasesUpdated, which pushes them to subscribers of purchaseUpdates.
 */
package com.privoza.delta.googlebilling

import android.app.Activity
import android.app.Application
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetailsParams
import com.privoza.delta.common.iap.AcknowledgementStatus
import com.privoza.delta.common.iap.BillingError
import com.privoza.delta.common.iap.BillingResponseCode
import com.privoza.delta.common.iap.IapPurchaseDetails
import com.privoza.delta.common.iap.IapPurchaseHistory
import com.privoza.delta.common.iap.IapSkuDetails
import com.privoza.delta.common.iap.IapSubscriptionsInteractor
import com.privoza.delta.common.iap.PurchaseHistory
import com.privoza.delta.common.iap.PurchaseStatus
import com.privoza.delta.common.iap.SubscriptionsStatus
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.SingleSubject
import javax.inject.Inject

/**
 * Translates the library's integer response code into the app's enum case by case; any code not
 * listed maps to UNKNOWN.
 */
private fun BillingResult.toBillingResponseCode(): BillingResponseCode {
    return when (responseCode) {
        BillingClient.BillingResponseCode.OK -> BillingResponseCode.OK
        BillingClient.BillingResponseCode.USER_CANCELED -> BillingResponseCode.USER_CANCELED
        BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> BillingResponseCode.SERVICE_UNAVAILABLE
        BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> BillingResponseCode.BILLING_UNAVAILABLE
        BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> BillingResponseCode.ITEM_UNAVAILABLE
        BillingClient.BillingResponseCode.DEVELOPER_ERROR -> BillingResponseCode.DEVELOPER_ERROR
        BillingClient.BillingResponseCode.ERROR -> BillingResponseCode.ERROR
        BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> BillingResponseCode.ITEM_ALREADY_OWNED
        BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> BillingResponseCode.ITEM_NOT_OWNED
        BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> BillingResponseCode.FEATURE_NOT_SUPPORTED
        BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> BillingResponseCode.SERVICE_DISCONNECTED
        BillingClient.BillingResponseCode.SERVICE_TIMEOUT -> BillingResponseCode.SERVICE_TIMEOUT
        else -> BillingResponseCode.UNKNOWN
    }
}

/**
 * Pairs the translated code with the debug message, using an empty string when the message is
 * null.
 */
internal fun BillingResult.toBillingError(): BillingError =
    BillingError(this.toBillingResponseCode(), this.debugMessage ?: "")

class GoogleBillingRepository @Inject constructor(context: Application) :
    IapSubscriptionsInteractor, PurchasesUpdatedListener {

    // Hot relay behind purchaseUpdates: subscribers see only purchases reported after they
    // subscribe, and since a relay cannot error, failures are sent as PurchaseStatus.Error values.
    private val newPurchaseRelay = PublishRelay.create<PurchaseStatus>()
    // Maps SKU to details; filled by getSubscriptionSkuDetails and read for prices in
    // getCurrentSubscriptions and onPurchasesUpdated. Entries are overwritten on each fetch and
    // never removed.
    internal val skuDetailsCache = HashMap<String, IapSkuDetails>()

    // Registers this object as the purchase listener, so the outcome of launchBillingFlow arrives
    // in onPurchasesUpdated; enablePendingPurchases lets the client accept purchases that complete
    // later.
    private val billingClient =
        BillingClient.newBuilder(context)
                .setListener(this)
                .enablePendingPurchases()
                .build()

    // Connection attempt in progress, shared by every caller that arrives while the client is not
    // ready; null when no attempt is pending.
    private var billingClientSubject: SingleSubject<BillingClient>? = null

    /**
     * Get a list of sku details for a list of SKUs.
     * This call can be use to display subscription information to the user.
     *
     * @param skus sku list you want to query
     * @return SKUs details successful response or error response
     */
    override fun getSubscriptionSkuDetails(skus: List<String>): Single<SubscriptionsStatus> {
        return prepareBillingClient()
            .flatMap { billingClient ->
                val skuDetailsParams = SkuDetailsParams.newBuilder()
                        .setType(BillingClient.SkuType.SUBS)
                        .setSkusList(skus)
                        .build()
                billingClient.querySkuDetailsAsync(skuDetailsParams)
            }.map { (result, skuDetailsList) ->
                when (result.responseCode) {
                    // On OK each returned detail is converted and stored in the cache under its
                    // SKU before the list is returned; an OK with no matches gives Success with an
                    // empty list. Any other code returns Error and leaves the cache unchanged.
                    BillingClient.BillingResponseCode.OK -> {
                        val listSkuDetails =
                            skuDetailsList.map {
                                val skuDetails =
                                    with(it) {
                                        IapSkuDetails(
                                            description,
                                            freeTrialPeriod,
                                            subscriptionPeriod,
                                            priceCurrencyCode,
                                            price,
                                            sku,
                                            title,
                                            type
                                        )
                                    }
                                skuDetailsCache[skuDetails.sku] = skuDetails
                                skuDetails
                            }
                        SubscriptionsStatus.Success(listSkuDetails)
                    }

                    else -> SubscriptionsStatus.Error(result.toBillingError())
                }
            }
    }

    /**
     * Get purchases details for all the items bought with active status within your application.
     *
     * @return get purchase successful response
     */
    override fun getCurrentSubscriptions(): Single<List<IapPurchaseDetails>> {
        return prepareBillingClient()
            .flatMap { billingClient ->
                val result = billingClient.queryPurchases(BillingClient.SkuType.SUBS)
                // queryPurchases answers synchronously; a null list with OK counts as no
                // purchases, while a failure ends the chain with an exception instead of a status
                // value.
                if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                    Single.just(
                        result.purchasesList ?: emptyList()
                    )
                } else {
                    Single.error(RuntimeException(result.billingResult.debugMessage))
                }
            }
            .flatMap { purchases ->
                // Check if we have all the sku in the cache, if not get them
                val allItemsLoaded =
                    purchases.all { purchaseDetail -> skuDetailsCache.containsKey(purchaseDetail.sku) }
                // If any purchased SKU lacks cached details, details are fetched for all purchased
                // SKUs; the fetch result itself is discarded and the original purchases continue,
                // so a failed fetch still yields the list. An empty purchase list counts as fully
                // loaded.
                if (allItemsLoaded) {
                    Single.just(purchases)
                } else {
                    getSubscriptionSkuDetails(purchases.map { it.sku }).map { purchases }
                }
            }
            .map { purchases ->
                // Map google library purchases object into our own object
                purchases.map { purchase ->
                    val cached = skuDetailsCache[purchase.sku]
                    // Price stays empty when the SKU is still missing from the cache, for example
                    // when the detail fetch above returned an error.
                    val price = cached?.priceAndSymbol?.price ?: ""
                    IapPurchaseDetails(
                        purchase.sku,
                        purchase.originalJson,
                        price,
                        purchase.isAutoRenewing,
                        purchase.purchaseToken
                    )
                }
            }
    }

    override fun getPurchaseHistory(): Single<PurchaseHistory> {
        return prepareBillingClient()
            .flatMap { billingClient ->
                billingClient.queryPurchaseHistoryAsync(BillingClient.SkuType.SUBS)

            }.map { (result, purchaseHistoryRecordList) ->
                when (result.responseCode) {
                    // Each history record keeps only its SKU and purchase time; any non-OK code
                    // yields Error.
                    BillingClient.BillingResponseCode.OK -> {
                        val skuDetails =
                            purchaseHistoryRecordList.map {
                                IapPurchaseHistory(
                                    it.sku,
                                    it.purchaseTime
                                )
                            }
                        PurchaseHistory.Success(skuDetails)
                    }

                    else -> PurchaseHistory.Error(result.toBillingError())
                }
            }
    }

    // Looks up the single SKU's details, then opens the billing screen; the returned BillingError
    // describes the launch, with code OK when the screen started, while the purchase itself
    // arrives later through purchaseUpdates.
    override fun launchPurchaseFlow(activity: Activity, sku: String): Single<BillingError> {
        return prepareBillingClient()
                .flatMap { billingClient ->
                    val skuDetailsParams = SkuDetailsParams.newBuilder()
                            .setType(BillingClient.SkuType.SUBS)
                            .setSkusList(listOf(sku))
                            .build()
                    billingClient.querySkuDetailsAsync(skuDetailsParams)
                }
                .map { (result, skuDetailsList) ->

                    when {
                        result.responseCode != BillingClient.BillingResponseCode.OK -> {
                            result.toBillingError()
                        }

                        // The query succeeded but returned no subscription for this SKU, so no
                        // flow is launched.
                        skuDetailsList.isEmpty() -> {
                            BillingError(BillingResponseCode.ITEM_UNAVAILABLE, "Subscription not found")
                        }

                        else -> {
                            // Only the first returned detail is used, since the query asked for
                            // one SKU.
                            val billingFlowParams =
                                BillingFlowParams.newBuilder()
                                    .setSkuDetails(skuDetailsList[0])
                                    .build()
                            // Uses the repository's billingClient field; it is the same object
                            // prepareBillingClient emitted, since that method only ever emits this
                            // field.
                            val res = billingClient.launchBillingFlow(activity, billingFlowParams)
                            res.toBillingError()
                        }
                    }
                }
    }

    override fun purchaseUpdates(): Observable<PurchaseStatus> = newPurchaseRelay

    // Returns the client at once when ready. Otherwise the first caller creates a subject and
    // starts one connection; callers arriving before it finishes get the same subject, so
    // startConnection runs once per attempt. A caller that subscribes after the subject completed
    // still receives its cached result or error.
    private fun prepareBillingClient(): Single<BillingClient> {
        if (billingClient.isReady)
            return Single.just(billingClient)
        var subject = billingClientSubject
        if (subject == null) {
            subject = SingleSubject.create()
            billingClientSubject = subject
            billingClient.startConnection(object : BillingClientStateListener {

                // Fails callers still waiting on setup; once setup has finished the field is
                // already null, so a later disconnect emits nothing here and the next call starts
                // a fresh connection if the client is no longer ready.
                override fun onBillingServiceDisconnected() {
                    billingClientSubject?.onError(RuntimeException("onBillingServiceDisconnected"))
                    billingClientSubject = null
                }

                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    when (billingResult.responseCode) {
                        BillingClient.BillingResponseCode.OK -> {

                            // A connected client is still rejected when subscriptions are not
                            // supported, since every query here is for subscriptions.
                            val featureSupported = billingClient
                                    .isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS)

                            if (featureSupported.responseCode == BillingClient.BillingResponseCode.OK)
                                billingClientSubject?.onSuccess(billingClient)
                            else
                                billingClientSubject?.onError(RuntimeException(featureSupported.debugMessage))

                        }

                        else -> {
                            billingClientSubject?.onError(RuntimeException(billingResult.debugMessage))
                        }
                    }
                    // Cleared after either outcome, so the next call sees a ready client or starts
                    // a new attempt instead of reusing a completed subject.
                    billingClientSubject = null
                }
            })
        }
        return subject
    }

    // Called by the billing client with the outcome of a purchase flow; a non-OK code such as
    // USER_CANCELED is emitted as Error.
    override fun onPurchasesUpdated(billingResult: BillingResult, newPurchases: MutableList<Purchase>?) {
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            newPurchaseRelay.accept(PurchaseStatus.Error(billingResult.toBillingError()))
        } else {
            val purchases = newPurchases?.map {
                val cachedValue = skuDetailsCache[it.sku]
                val price = cachedValue?.priceAndSymbol?.price ?: ""
                IapPurchaseDetails(it.sku, it.originalJson, price, it.isAutoRenewing, it.purchaseToken)
            } ?: emptyList()

            // An OK result with a null or empty list is still emitted as Error, carrying the OK
            // code and its debug message.
            if (purchases.isEmpty()) {
                newPurchaseRelay.accept(PurchaseStatus.Error(billingResult.toBillingError()))
            } else {
                newPurchaseRelay.accept(PurchaseStatus.Success(purchases))
            }
        }
    }

    // Calls the client directly, without prepareBillingClient, and turns the library result into a
    // status value rather than an error signal.
    override fun acknowledgePurchase(purchase: IapPurchaseDetails): Single<AcknowledgementStatus> {

        val params =
            AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.receipt).build()
        return billingClient.acknowledgePurchase(params)
            .map {
                when (it.responseCode) {
                    BillingClient.BillingResponseCode.OK -> AcknowledgementStatus.Success(purchase)
                    BillingClient.BillingResponseCode.DEVELOPER_ERROR -> {
                        // This exact debug text on DEVELOPER_ERROR is reported as ITEM_NOT_OWNED;
                        // any other DEVELOPER_ERROR keeps its translated code and message.
                        if (it.debugMessage == "Item is not owned by the user.") {
                            AcknowledgementStatus.Error(
                                BillingError(
                                    BillingResponseCode.ITEM_NOT_OWNED)
                            )
                        } else {
                            AcknowledgementStatus.Error(it.toBillingError())
                        }
                    }
                    else -> AcknowledgementStatus.Error(it.toBillingError())
                }
            }
    }
}
