/*
 * Wraps the Play Billing client in one process-wide instance: startConnection builds a
 * BillingClient whose listener forwards every callback through the static INSTANCE to private
 * handlers, which turn BillingResult and Purchase data into VelsaVioBillingResponse values for the
 * registered VelsaVioGoogleBillingCallback. Product details and purchase history are requested
 * once for INAPP and once for SUBS, and the results are pooled in BillingResponseManager until it
 * reports them ready. Purchases from the purchase flow or from a purchase query pass through
 * processPurchases, which checks signatures, reports pending ones, and splits the rest by
 * consumableSkus into a consume path and an acknowledge path. startConnection must run before
 * launchBillingFlow, and endConnection or a service disconnect clears the client and callbacks.
 */
package com.valroto.android.velsavio.iap.api.inappbilling

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesResult
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.queryPurchasesAsync
import com.valroto.android.velsavio.common.logger.Logger
import com.valroto.android.velsavio.iap.api.callbacks.VelsaVioCompleteCallback
import com.valroto.android.velsavio.iap.api.client.BillingEndpointIdentifier
import com.valroto.android.velsavio.iap.api.client.internal.adapter.adaptError
import com.valroto.android.velsavio.iap.api.client.internal.adapter.adaptProductDetails
import com.valroto.android.velsavio.iap.api.client.internal.adapter.adaptPurchase
import com.valroto.android.velsavio.iap.api.client.internal.adapter.adaptPurchaseHistory
import com.valroto.android.velsavio.iap.api.client.internal.adapter.adaptPurchases
import com.valroto.android.velsavio.iap.api.client.internal.adapter.adaptPurchasesForGoogle
import com.valroto.android.velsavio.iap.api.client.internal.adapter.adaptResult
import com.valroto.android.velsavio.iap.api.inappbilling.google.interfaces.VelsaVioGoogleBillingCallback
import com.valroto.android.velsavio.iap.api.inappbilling.google.interfaces.VelsaVioGooglePurchaseCallback
import com.valroto.android.velsavio.iap.api.inappbilling.google.manager.BillingResponseManager
import com.valroto.android.velsavio.iap.api.inappbilling.google.model.GoogleProductDetails
import com.valroto.android.velsavio.iap.api.inappbilling.google.model.GooglePurchase
import com.valroto.android.velsavio.iap.api.inappbilling.google.responses.GoogleBillingProductDetailsResponse
import com.valroto.android.velsavio.iap.api.inappbilling.google.responses.GoogleBillingPurchaseAcknowledgeResponse
import com.valroto.android.velsavio.iap.api.inappbilling.google.responses.GoogleBillingPurchaseHistoryResponse
import com.valroto.android.velsavio.iap.api.inappbilling.google.responses.GoogleBillingPurchasePendingResponse
import com.valroto.android.velsavio.iap.api.inappbilling.google.responses.GoogleBillingPurchaseResponse
import com.valroto.android.velsavio.iap.api.inappbilling.google.responses.GoogleBillingStatusResponse
import com.valroto.android.velsavio.iap.api.inappbilling.google.security.Security
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * The static INSTANCE keeps this object alive for the whole process; it holds the Application,
 * while the Activity is held only weakly by the listener.
 */
@SuppressLint("StaticFieldLeak")
class VelsaVioGoogleBillingClient private constructor(
    private val application: Application
) {
    /**
     * Passed to Security.verifyPurchase for each purchased item; set by startConnection and reset
     * to null by cleanResources.
     */
    private var base64PublicKey: String? = null
    /**
     * Null before startConnection and after endConnection or a disconnect; each use goes through a
     * safe call or let, so calls made in that state skip the billing request.
     */
    internal var billingClient: BillingClient? = null
    /**
     * Receives setup, purchase update, query, pending and disconnect results; set by
     * startConnection and cleared by cleanResources.
     */
    internal var velsaVioGoogleBillingCallback: VelsaVioGoogleBillingCallback? = null
    /**
     * Replaced on every launchBillingFlow; gets the raw BillingResult for each consumed or
     * acknowledged purchase and for failed purchase flows.
     */
    private var velsaVioGooglePurchaseCallback: VelsaVioGooglePurchaseCallback? = null
    /**
     * Set by queryPurchases and called once per acknowledge batch; cleanResources leaves it in
     * place.
     */
    private var velsaVioPurchaseAcknowledgeCallback: VelsaVioCompleteCallback<GoogleBillingPurchaseAcknowledgeResponse>? =
        null
    /**
     * Shared accumulator for the separate INAPP and SUBS responses; launchBillingFlow also reads
     * the product details cached here.
     */
    private var billingManager = BillingResponseManager.getInstance()
    /**
     * launchBillingFlow reads this directly, so calling it before startConnection throws
     * UninitializedPropertyAccessException; the other reads sit behind a null billingClient until
     * then.
     */
    private lateinit var googleBillingListenerImpl: GoogleBillingListenerImpl
    /**
     * Product ids marked as consumable from outside this class; processPurchases reads them to
     * split a batch and then empties the list, so they must be set again before each batch.
     */
    internal val consumableSkus = ArrayList<String>()

    companion object {
        private const val TAG = "VelsaVioBillingClient"

        // Volatile so a thread skipping the lock still sees a fully assigned instance.
        @Volatile
        private var INSTANCE: VelsaVioGoogleBillingClient? = null

        @JvmStatic
        fun getInstance(application: Application): VelsaVioGoogleBillingClient {
            // Double-checked locking: the lock is taken only while INSTANCE is null, and the
            // application argument is ignored once an instance exists.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: VelsaVioGoogleBillingClient(application).also {
                    INSTANCE = it
                }
            }
        }
    }



    /**
     * Acknowledges the purchases one after another, suspending on each request, and records a
     * (purchase, status) pair for every non-null result. The acknowledge callback then fires once
     * with all pairs, even when the list is empty or billingClient is null. Example: three
     * purchases where the second fails give three pairs, two onPurchaseCompleted calls and one
     * debug log.
     */
    internal suspend fun acknowledgeNonConsumablePurchasesAsync(nonConsumables: List<Purchase>) {
        val purchasesWithResults = mutableListOf<Pair<GooglePurchase, BillingStatusCode>>()
        for (purchase in nonConsumables) {
            // Acknowledge Non-Consumables Asynchronously
            val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken).build()
            billingClient?.let {
                val acknowledgePurchaseResult = it.acknowledgePurchase(acknowledgePurchaseParams)
                if (acknowledgePurchaseResult != null) {
                    purchasesWithResults.add(Pair(purchase.adaptPurchase(), acknowledgePurchaseResult.adaptResult()))

                    // Response code 0 is BillingResponseCode.OK; only then is the purchase treated
                    // as acknowledged.
                    if (acknowledgePurchaseResult.responseCode == 0) {
                        Logger.d(
                            TAG, "Product (non-consumable) " +
                                    "successfully acknowledged. Purchase token: ${purchase.purchaseToken}"
                        )
                        velsaVioGooglePurchaseCallback?.onPurchaseCompleted(acknowledgePurchaseResult, purchase)
                    } else {
                        Logger.d(
                            TAG,
                            "acknowledgeNonConsumablePurchasesAsync response is ${acknowledgePurchaseResult.debugMessage}"
                        )
                    }
                }
            }
        }
        // Runs after the loop, so the callback sees successes and failures together in one
        // response.
        velsaVioPurchaseAcknowledgeCallback?.onComplete(
            GoogleBillingPurchaseAcknowledgeResponse(
                purchasesWithResults
            )
        )
    }

    /**
     * Leaves consumableSkus, the acknowledge callback, billingManager and the listener untouched.
     */
    private fun cleanResources() {
        billingClient = null
        base64PublicKey = null
        velsaVioGoogleBillingCallback = null
        velsaVioGooglePurchaseCallback = null
    }

    private fun connectToBillingService() {
        // With a null client isReady is null rather than false, so no connection is attempted; the
        // result of a started connection arrives at the listener's onBillingSetupFinished.
        if (billingClient?.isReady == false) {
            billingClient?.startConnection(googleBillingListenerImpl)
        }
    }

    /**
     * Builds one Product per id, all with the same type; an empty id list yields an empty product
     * list.
     */
    private fun createProductList(productIds: List<String>, billingProductType: String):
            List<QueryProductDetailsParams.Product> {
        val result = mutableListOf<QueryProductDetailsParams.Product>()
        for (productId in productIds) {
            val product = QueryProductDetailsParams.Product.newBuilder()
                .setProductId(productId)
                .setProductType(billingProductType)
                .build()
            result.add(product)
        }
        return result
    }

    /**
     * Picks the callback method from the endpoint that failed and wraps the adapted error in a
     * Failure tagged with that endpoint's name; END_CONNECTION, any other identifier and null fall
     * through to the empty branch and are dropped.
     */
    private fun handleBillingError(billingResult: BillingResult, eventName: BillingEndpointIdentifier?) {
        val exception = billingResult.adaptResult().adaptError()
        when (eventName) {
            BillingEndpointIdentifier.START_CONNECTION -> {
                velsaVioGoogleBillingCallback?.onSetupFinished(
                    VelsaVioBillingResponse.Failure(
                        exception = exception,
                        identifier = eventName.name
                    )
                )
            }
            // A failed purchase flow reaches both callbacks: the general one gets the Failure, the
            // purchase callback gets a BillingResult.
            BillingEndpointIdentifier.LAUNCH_BILLING_FLOW -> {
                val timeoutException = VelsaVioBillingResponse.Failure<GoogleBillingPurchaseResponse>(
                    exception = exception,
                    identifier = eventName.name
                )
                velsaVioGoogleBillingCallback?.onPurchaseUpdate(timeoutException)
                // When the billing result has no debug message, a copy is built with the same code
                // and the adapted exception's message, so the purchase callback still gets text.
                if (billingResult.debugMessage.isEmpty()) {
                    velsaVioGooglePurchaseCallback?.onPurchaseCompleted(
                        BillingResult
                            .newBuilder()
                            .setResponseCode(billingResult.responseCode)
                            .setDebugMessage(timeoutException.exception.message ?: "")
                            .build()
                    )
                } else {
                    velsaVioGooglePurchaseCallback?.onPurchaseCompleted(billingResult)
                }
            }
            BillingEndpointIdentifier.QUERY_PURCHASES -> {
                velsaVioGoogleBillingCallback?.onQueryPurchases(
                    VelsaVioBillingResponse.Failure(
                        exception = exception,
                        identifier = eventName.name
                    )
                )
            }
            BillingEndpointIdentifier.QUERY_SKU_DETAILS -> {
                velsaVioGoogleBillingCallback?.onQueryProductDetails(
                    VelsaVioBillingResponse.Failure(
                        exception = exception,
                        identifier = eventName.name
                    )
                )
            }
            BillingEndpointIdentifier.QUERY_PURCHASE_HISTORY -> {
                velsaVioGoogleBillingCallback?.onQueryPurchaseHistory(
                    VelsaVioBillingResponse.Failure(
                        exception = exception,
                        identifier = eventName.name
                    )
                )
            }
            else -> {
            }
        }
    }

    /**
     * Reports the disconnect as a Success with code 0 before clearing state; afterwards
     * billingClient is null, so connectToBillingService does nothing until startConnection runs
     * again.
     */
    private fun handleBillingServiceDisconnected() {
        Logger.d(TAG, "Billing service disconnected.")

        velsaVioGoogleBillingCallback?.onServiceDisconnected(
            VelsaVioBillingResponse.Success(
                httpStatusCode = BillingStatusCode(0, "OK"),
                result = GoogleBillingStatusResponse.EMPTY,
                identifier = BillingEndpointIdentifier.END_CONNECTION.toString()
            )
        )

        cleanResources()
    }

    /**
     * Only OK counts as a finished setup; a disconnect during setup takes the disconnect path, and
     * every other code is reported as a START_CONNECTION failure.
     */
    private fun handleBillingSetupFinished(billingResult: BillingResult) {
        val eventName = BillingEndpointIdentifier.START_CONNECTION
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                Logger.d(TAG, "Billing service connected.")

                velsaVioGoogleBillingCallback?.onSetupFinished(
                    VelsaVioBillingResponse.Success(
                        httpStatusCode = billingResult.adaptResult(),
                        result = GoogleBillingStatusResponse.EMPTY,
                        identifier = eventName.toString()
                    )
                )
            }
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> {
                handleBillingServiceDisconnected()

            }
            else -> {
                handleBillingError(billingResult, eventName)
            }
        }
    }

    /**
     * Starts one consumeAsync per purchase and returns right away; counter counts every finished
     * callback, while eligiblePurchases keeps only the successful ones. With isConsume true, the
     * combined purchase update is sent when the last callback to arrive succeeds. Example: three
     * purchases whose callbacks return OK, OK, OK send one update listing three purchases on the
     * third callback; if the last one to arrive fails, no combined update is sent.
     */
    internal fun handleConsumablePurchasesAsync(consumables: List<Purchase>, isConsume: Boolean) {
        Logger.d(TAG, "handleConsumablePurchasesAsync called")
        val eligiblePurchases = mutableListOf<Purchase>()
        var counter = 0
        for (purchase in consumables) {
            Logger.d(TAG, "handleConsumablePurchasesAsync foreach it is $purchase")
            val consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
            billingClient?.consumeAsync(
                consumeParams
            )
            { billingResult, outToken ->
                counter++
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    Logger.d(
                        TAG, "Product (consumable) " +
                                "successfully consumed. Token: $outToken"
                    )
                    eligiblePurchases.add(purchase)
                    if (isConsume && counter == consumables.size) {
                        // Runs before onPurchaseCompleted for the same purchase, so the general
                        // callback hears about the batch first.
                        handlePurchaseResponse(billingResult, eligiblePurchases)
                    }
                    velsaVioGooglePurchaseCallback?.onPurchaseCompleted(billingResult, purchase)

                } else {
                    Logger.d(
                        TAG,
                        "handleConsumablePurchasesAsync response is ${billingResult.debugMessage}"
                    )
                }
            }
        }
    }

    /**
     * Always reports a Success to onPurchaseUpdate; a non-OK code travels only inside
     * httpStatusCode and is also logged as an error. The purchase list may be null and is handed
     * to adaptPurchases as it is.
     */
    private fun handlePurchaseResponse(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            Logger.e(TAG, billingResult.debugMessage)
        }
        this.velsaVioGoogleBillingCallback?.onPurchaseUpdate(
            VelsaVioBillingResponse.Success(
                httpStatusCode = billingResult.adaptResult(),
                result = GoogleBillingPurchaseResponse(purchases.adaptPurchases()),
                identifier = BillingEndpointIdentifier.LAUNCH_BILLING_FLOW.toString()
            )
        )
    }

    private fun handlePurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?
    ) {
        // OK reports and then processes the purchases; ITEM_ALREADY_OWNED and USER_CANCELED are
        // reported without processing; a disconnect only reconnects and reports nothing; every
        // other code becomes a LAUNCH_BILLING_FLOW failure.
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                handlePurchaseResponse(billingResult, purchases)
                // The list is turned into a Set, so processPurchases handles duplicate Purchase
                // entries once.
                purchases?.let { processPurchases(it.toSet()) }
            }
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                handlePurchaseResponse(billingResult, purchases)
            }
            BillingClient.BillingResponseCode.USER_CANCELED -> {
                handlePurchaseResponse(billingResult, purchases)
            }
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> {
                connectToBillingService()
            }
            else -> {
                handleBillingError(billingResult, BillingEndpointIdentifier.LAUNCH_BILLING_FLOW)
            }
        }
    }

    /**
     * Verifies the purchase JSON against its signature with the key stored by startConnection.
     */
    internal fun isSignatureValid(purchase: Purchase): Boolean {
        return Security.verifyPurchase(
            base64PublicKey,
            purchase.originalJson,
            purchase.signature
        )
    }

    /**
     * Returns true only for an OK answer. A null client gives a null code and lands in the logging
     * branch; a disconnect starts a reconnect but still returns false for this call.
     */
    private fun isSubscriptionSupported(): Boolean {
        var succeeded = false
        val billingResult =
            billingClient?.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS)
        when (billingResult?.responseCode) {
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> connectToBillingService()
            BillingClient.BillingResponseCode.OK -> {
                succeeded = true
            }
            else -> Logger.v(
                TAG,
                "isSubscriptionSupported() error: ${billingResult?.debugMessage}"
            )
        }
        return succeeded
    }

    /**
     * Scans every pricing phase of every offer and keeps the offer that contains the cheapest
     * single phase; the strict comparison keeps the first offer on ties. Example: offer A with
     * phases 0 and 9990000 micros and offer B with one phase of 4990000 micros picks A, because of
     * its 0-micro phase. With no offers the initial value is returned.
     */
    private fun leastPricedOfferToken(offerDetails: List<ProductDetails.SubscriptionOfferDetails>?): String {
        var offerToken = ""
        if (!offerDetails.isNullOrEmpty()) {
            var leastPricedOffer: ProductDetails.SubscriptionOfferDetails
            var lowestPrice = Long.MAX_VALUE

            for (offer in offerDetails) {
                for (price in offer.pricingPhases.pricingPhaseList) {
                    if (price.priceAmountMicros < lowestPrice) {
                        lowestPrice = price.priceAmountMicros
                        leastPricedOffer = offer
                        offerToken = leastPricedOffer.offerToken
                    }
                }
            }
        }
        return offerToken
    }

    /**
     * Each call starts its own coroutine on a fresh scope backed by the IO dispatcher; the
     * returned Job is not kept by the callers here.
     */
    private fun processPurchases(purchasesResult: Set<Purchase>): Job =
        CoroutineScope(Job() + Dispatchers.IO).launch {
            Logger.d(TAG, "processPurchases called")
            val newBatch = HashSet<Purchase>(purchasesResult.size)
            Logger.d(TAG, "processPurchases newBatch content $purchasesResult")
            for (purchase in purchasesResult) {
                // PURCHASED items with a valid signature go into the batch, PENDING ones are
                // reported to onPurchasePending, and other states are skipped.
                when (purchase.purchaseState) {
                    Purchase.PurchaseState.PURCHASED -> {
                        if (isSignatureValid(purchase)) {
                            newBatch.add(purchase)
                        }
                    }
                    Purchase.PurchaseState.PENDING -> {
                        Logger.d(TAG, "Received a pending purchase of SKU: ${purchase.products}")
                        velsaVioGoogleBillingCallback?.onPurchasePending(
                            VelsaVioBillingResponse.Success(
                                httpStatusCode = BillingStatusCode(0, "OK"),
                                result = GoogleBillingPurchasePendingResponse(
                                    purchase.adaptPurchase()
                                ),
                                identifier = BillingEndpointIdentifier.LAUNCH_BILLING_FLOW.toString()
                            )
                        )
                    }
                }
            }
            // A purchase counts as consumable if any of its product ids is in consumableSkus;
            // everything else in the batch is acknowledged.
            var (consumables, nonConsumables) = newBatch.partition { purchase ->
                purchase.products.any { consumableSkus.contains(it) }
            }

            // Clearing right after the split makes the consumable marking apply to this batch
            // only.
            consumableSkus.clear()

            Logger.d(TAG, "processPurchases consumables content $consumables")
            Logger.d(TAG, "processPurchases non-consumables content $nonConsumables")
            // Passing false means no combined purchase update is sent for these consumptions; the
            // call returns after scheduling them, while acknowledging suspends on each purchase in
            // turn.
            handleConsumablePurchasesAsync(consumables, false)
            acknowledgeNonConsumablePurchasesAsync(nonConsumables)
        }

    /**
     * Results arrive at the listener's onProductDetailsResponse, which forwards them to
     * handleProductDetailsResponse.
     */
    private fun queryProductDetailsAsync(
        products: List<QueryProductDetailsParams.Product>
    ) {
        Logger.d(TAG, "Retrieving product details.")
        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(products)
        billingClient?.queryProductDetailsAsync(
            params.build(),
            googleBillingListenerImpl
        )
    }

    /**
     * Adds every response to billingManager, then asks whether results for this response's product
     * type complete the set; an empty list passes a null type. Nothing is reported until it is
     * ready, and then the callback gets all pooled details, or a failure built from the result
     * that completed the set.
     */
    internal fun handleProductDetailsResponse(
        billingResult: BillingResult,
        productDetails: List<ProductDetails>
    ) {
        Logger.d(TAG, "Billing service sku query completed.")
        val eventName = BillingEndpointIdentifier.QUERY_SKU_DETAILS
        billingManager.addProductDetailsResponse(productDetails)

        val isReady = billingManager.isProductDetailsResponseReady(type = productDetails.firstOrNull()?.productType)
        if (isReady) {
            when (billingResult.responseCode) {
                BillingClient.BillingResponseCode.OK -> {
                    velsaVioGoogleBillingCallback?.onQueryProductDetails(
                        VelsaVioBillingResponse.Success(
                            httpStatusCode = billingResult.adaptResult(),
                            result = GoogleBillingProductDetailsResponse(
                                billingManager.getProductDetails().adaptProductDetails()
                            ),
                            identifier = eventName.toString()
                        )
                    )
                }
                else -> {
                    handleBillingError(billingResult, eventName)
                }
            }
        }
    }

    /**
     * Works like the product details path: each history response is pooled in billingManager, and
     * only the response that makes it ready triggers a success or failure callback.
     */
    private fun queryPurchaseHistoryAsync(params: QueryPurchaseHistoryParams) {
        Logger.d(TAG, "Querying purchase history.")
        val eventName = BillingEndpointIdentifier.QUERY_PURCHASE_HISTORY
        billingClient?.queryPurchaseHistoryAsync(params) { billingResult, purchaseHistoryRecordList ->
            billingManager.addPurchaseHistoryResponse(purchaseHistoryRecordList)
            val isReady = billingManager.isPurchaseHistoryResponseReady()
            if (isReady) {
                when (billingResult.responseCode) {
                    BillingClient.BillingResponseCode.OK -> {
                        velsaVioGoogleBillingCallback?.onQueryPurchaseHistory(
                            VelsaVioBillingResponse.Success(
                                httpStatusCode = billingResult.adaptResult(),
                                result = GoogleBillingPurchaseHistoryResponse(
                                    billingManager.getPurchaseHistory().adaptPurchaseHistory()
                                ),
                                identifier = eventName.toString()
                            )
                        )
                    }
                    else -> {
                        handleBillingError(billingResult, eventName)
                    }
                }
            }

        }
    }

    /**
     * runBlocking holds the calling thread until each query finishes: INAPP first, then SUBS when
     * subscriptions are supported. purchasesResult is overwritten, so the reported status code
     * comes from the last query run, while purchases collects both lists. isQueryPurchases chooses
     * between reporting the list and processing it.
     */
    private fun queryPurchasesAsync(isQueryPurchases: Boolean) {
        var purchasesResult: PurchasesResult? = null
        Logger.d(TAG, "Retrieving purchase details for bought items.")
        val purchases = mutableListOf<Purchase>()

        runBlocking(Dispatchers.IO) {
            purchasesResult =
                billingClient?.queryPurchasesAsync(
                    QueryPurchasesParams.newBuilder()
                        .setProductType(BillingClient.ProductType.INAPP).build()
                )
        }
        Logger.d(
            TAG,
            "queryPurchasesAsync INAPP results: ${purchasesResult?.purchasesList?.size}"
        )
        purchasesResult?.purchasesList?.let { purchases.addAll(it) }

        if (isSubscriptionSupported()) {
            runBlocking(Dispatchers.IO) {
                purchasesResult =
                    billingClient?.queryPurchasesAsync(
                        QueryPurchasesParams.newBuilder()
                            .setProductType(BillingClient.ProductType.SUBS).build()
                    )
            }
            Logger.d(
                TAG,
                "queryPurchasesAsync SUBS results: ${purchasesResult?.purchasesList?.size}"
            )
            purchasesResult?.purchasesList?.let { purchases.addAll(it) }
        }

        if (isQueryPurchases) {
            velsaVioGoogleBillingCallback?.onQueryPurchases(
                VelsaVioBillingResponse.Success(
                    httpStatusCode = purchasesResult?.billingResult.adaptResult(),
                    result = GoogleBillingPurchaseResponse(purchases.adaptPurchases()),
                    identifier = BillingEndpointIdentifier.QUERY_PURCHASES.toString()
                )
            )
        } else {
            // Routes the stored purchases through the same check, consume and acknowledge path as
            // new purchases.
            processPurchases(purchases.toSet())
        }
    }

    /**
     * Consumes caller-supplied purchases with isConsume true, so a combined purchase update
     * follows when the last consumption to finish succeeds.
     */
    internal fun consumeAsync(purchases: List<GooglePurchase>) {
        Logger.d(TAG, "Consuming purchase item.")
        val purchasesForGoogle = purchases.adaptPurchasesForGoogle()
        handleConsumablePurchasesAsync(purchasesForGoogle, true)
    }

    /**
     * Ends the connection and then drops the client and callbacks; startConnection is needed
     * before further use.
     */
    internal fun endConnection() {
        Logger.d(TAG, "Unbinding from in-app billing service.")
        billingClient?.endConnection()
        cleanResources()
    }

    /**
     * Logs a warning but still goes on when the client is not ready. The purchase callback is
     * stored before the flow starts, and the outcome arrives later at the listener's
     * onPurchasesUpdated; the BillingResult returned here is only logged.
     */
    internal fun launchBillingFlow(
        activity: Activity,
        productDetails: GoogleProductDetails,
        velsaVioGooglePurchaseCallback: VelsaVioGooglePurchaseCallback?
    ) {
        if (billingClient?.isReady == false) {
            Logger.e(TAG, "launchBillingFlow: BillingClient is not ready")
        }
        Logger.d(TAG, "Launching in-app billing service UI.")

        this.velsaVioGooglePurchaseCallback = velsaVioGooglePurchaseCallback
        val productDetailsParamsList = mutableListOf<BillingFlowParams.ProductDetailsParams>()
        // Only the first matching product is offered in the flow
        for (productDetail in billingManager.getProductDetails()) {
            // Only details cached by an earlier queryProductDetails can match; with no match the
            // flow gets an empty product list.
            if (productDetails.productId != productDetail.productId) {
                continue
            }
            // INAPP details are added as they are, SUBS details with the cheapest offer token; any
            // other type is skipped and the search goes on.
            when (productDetail.productType) {
                BillingClient.ProductType.INAPP -> {
                    productDetailsParamsList.add(
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                            .setProductDetails(productDetail)
                            .build()
                    )
                    break
                }
                BillingClient.ProductType.SUBS -> {
                    productDetailsParamsList.add(
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                            .setProductDetails(productDetail)
                            .setOfferToken(leastPricedOfferToken(productDetail.subscriptionOfferDetails))
                            .build()
                    )
                    break
                }
            }
        }

        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productDetailsParamsList)
            .build()

        val billingResult: BillingResult?
        var responseCode: Int? = null
        var debugMessage: String? = null

        // Prefers the Activity given to startConnection while it is still alive and falls back to
        // the argument once it has been collected.
        val reference = googleBillingListenerImpl.weakReference.get()

        billingResult = billingClient?.launchBillingFlow(reference ?: activity, billingFlowParams)

        responseCode = billingResult?.responseCode
        debugMessage = billingResult?.debugMessage

        Logger.d(
            TAG,
            "launchBillingFlow: BillingResponse $responseCode $debugMessage"
        )
    }

    /**
     * Sends the same ids twice, once as INAPP and once as SUBS; billingManager pools both answers
     * before the callback fires.
     */
    internal fun queryProductDetails(
        productIds: List<String>
    ) {
        queryProductDetailsAsync(
            createProductList(productIds, BillingClient.ProductType.INAPP)
        )
        queryProductDetailsAsync(
            createProductList(
                productIds,
                BillingClient.ProductType.SUBS
            )
        )
    }

    /**
     * Requests INAPP and SUBS history separately; the callback fires once billingManager holds
     * enough responses.
     */
    internal fun queryPurchaseHistory() {
        Logger.d(TAG, "Retrieving recently purchased items history.")
        val inAppParams = QueryPurchaseHistoryParams.newBuilder()
            .setProductType(BillingClient.ProductType.INAPP)
            .build()
        val subsParams = QueryPurchaseHistoryParams.newBuilder()
            .setProductType(BillingClient.ProductType.SUBS)
            .build()

        queryPurchaseHistoryAsync(inAppParams)
        queryPurchaseHistoryAsync(subsParams)
    }

    /**
     * With the default true the combined purchase list is reported to onQueryPurchases; with false
     * it is checked, consumed or acknowledged, and the acknowledge callback receives the results.
     */
    internal fun queryPurchases(
        isQueryPurchases: Boolean = true,
        velsaVioPurchaseAcknowledgeCallback: VelsaVioCompleteCallback<GoogleBillingPurchaseAcknowledgeResponse>? =
            null
    ) {
        Logger.d(TAG, "Retrieving purchase details for bought items.")
        this.velsaVioPurchaseAcknowledgeCallback = velsaVioPurchaseAcknowledgeCallback
        queryPurchasesAsync(isQueryPurchases)
    }

    /**
     * Order matters: key and callback are stored and the listener is created before the client is
     * built, because the client takes the listener. A newly built client is not ready, so
     * connectToBillingService starts the connection.
     */
    internal fun startConnection(
        activity: Activity,
        base64PublicKey: String?,
        velsaVioGoogleBillingCallback: VelsaVioGoogleBillingCallback
    ) {
        Logger.d(TAG, "Starting in-app billing service setup.")
        this.base64PublicKey = base64PublicKey
        this.velsaVioGoogleBillingCallback = velsaVioGoogleBillingCallback
        googleBillingListenerImpl = GoogleBillingListenerImpl(activity)

        billingClient = BillingClient.newBuilder(application.applicationContext)
            .enablePendingPurchases()
            .setListener(googleBillingListenerImpl)
            .build()

        connectToBillingService()

    }

    /**
     * A nested class rather than an inner one, so it holds no reference to the client object; each
     * callback reaches the handlers through INSTANCE and does nothing while INSTANCE is null.
     */
    class GoogleBillingListenerImpl(
        activity: Activity
    ) : PurchasesUpdatedListener, PurchasesResponseListener,
        ProductDetailsResponseListener, BillingClientStateListener {

        /**
         * Weak so the Activity can still be garbage-collected while the listener lives on inside
         * the BillingClient.
         */
        internal val weakReference: WeakReference<Activity> = WeakReference(activity)

        override fun onBillingServiceDisconnected() {
            INSTANCE?.handleBillingServiceDisconnected()
        }

        override fun onBillingSetupFinished(result: BillingResult) {
            INSTANCE?.handleBillingSetupFinished(result)
        }

        override fun onProductDetailsResponse(
            result: BillingResult,
            productDetails: MutableList<ProductDetails>
        ) {
            INSTANCE?.handleProductDetailsResponse(result, productDetails)
        }

        override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {
            INSTANCE?.handlePurchasesUpdated(result, purchases)
        }

        /**
         * Purchase query responses take the same route as purchase flow updates, including
         * reporting and processing on OK.
         */
        override fun onQueryPurchasesResponse(result: BillingResult, purchases: MutableList<Purchase>) {
            INSTANCE?.handlePurchasesUpdated(result, purchases)
        }
    }
}
