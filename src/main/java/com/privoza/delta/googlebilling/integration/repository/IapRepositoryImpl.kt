/*
 * Adapts the VelsaVio coroutine billing API to the app's IapInteractor contract, turning each
 * VelsaVio result into the app's own response models through injected mappers and IAPHelper. Most
 * calls switch to the IO dispatcher, branch on a Success or Failure result and map status codes or
 * build BillingError values. Subscription product details fetched by getSubscriptionDetails are
 * kept in an in-memory cache keyed by SKU. The purchase-mapping helpers read prices from that
 * cache and refill it first when a purchased product is missing. The backend update and purchase
 * launch flows each query product details themselves before calling into VelsaVio.
 */
package com.privoza.delta.googlebilling.integration.repository

import android.app.Activity

import com.privoza.delta.common.iap.AddSubscriptionStatus
import com.privoza.delta.common.iap.BillingError
import com.privoza.delta.common.iap.IapPurchaseDetails
import com.privoza.delta.common.iap.IapPurchaseHistory
import com.privoza.delta.common.iap.IapSkuDetails
import com.privoza.delta.common.iap.PurchaseHistory
import com.privoza.delta.common.iap.SubscriptionsStatus
import com.privoza.delta.common.iap.callbacks.IapFoxPurchaseUpdateCallback
import com.privoza.delta.common.iap.interactors.IapInteractor
import com.privoza.delta.common.iap.model.FoxBillingResponse
import com.privoza.delta.common.iap.model.PurchaseSubscriptionStatus
import com.privoza.delta.common.iap.model.requests.LaunchFlowRequest
import com.privoza.delta.common.iap.model.responses.LaunchFlowResponse
import com.privoza.delta.common.iap.model.responses.QueryPurchasesAndAcknowledgeResponse
import com.privoza.delta.common.iap.model.responses.UpdateFoxBackEndResponse
import com.privoza.delta.common.model.AppData
import com.privoza.delta.common.scheduler.CoroutineDispatcherProvider
import com.privoza.delta.googlebilling.helper.IAPHelper
import com.privoza.delta.googlebilling.integration.mapper.FoxBillingStatusCodeMapper
import com.privoza.delta.googlebilling.integration.mapper.IApSkuDetailsMapper
import com.privoza.delta.googlebilling.integration.mapper.IapFoxGoogleCallbackMapper
import com.privoza.delta.googlebilling.integration.mapper.IapPurchaseDetailsMapper
import com.privoza.delta.googlebilling.integration.mapper.PurchaseSubscriptionStatusMapper
import com.valroto.android.velsavio.core.http.error.VelsaVioErrorItem
import com.valroto.android.velsavio.iap.api.coroutines.VelsaVioIapApiCoroutineInterface
import com.valroto.android.velsavio.iap.api.inappbilling.BILLING_RESPONSE_RESULT_OK
import com.valroto.android.velsavio.iap.api.inappbilling.VelsaVioBillingResponse
import com.valroto.android.velsavio.iap.api.inappbilling.google.model.GooglePurchase
import com.valroto.android.velsavio.iap.api.inappbilling.google.responses.GoogleBillingPurchaseAcknowledgeResponse
import com.valroto.android.velsavio.iap.api.requests.GetPurchasesRequest
import com.valroto.android.velsavio.iap.api.requests.GoogleLaunchFlowRequest
import com.valroto.android.velsavio.iap.api.responses.GoogleLaunchFlowResponse
import com.valroto.android.velsavio.iap.api.responses.RestorePurchaseResponse

import javax.inject.Inject

import kotlinx.coroutines.withContext

/**
 * The only state kept across calls is skuDetailsCache; every other result comes from a fresh
 * VelsaVio call made per method invocation.
 */
class IapRepositoryImpl @Inject internal constructor(
    private val iapHelper: IAPHelper,
    private val dispatcherProvider: CoroutineDispatcherProvider,
    private val velsaVioIapInterface: VelsaVioIapApiCoroutineInterface,
    private val purchaseSubscriptionStatusMapper: PurchaseSubscriptionStatusMapper,
    private val iapFoxGoogleCallbackMapperFactory: IapFoxGoogleCallbackMapper.Factory,
    private val foxBillingStatusCodeMapper: FoxBillingStatusCodeMapper,
    private val iApSkuDetailsMapper: IApSkuDetailsMapper,
    private val iapPurchaseDetailsMapper: IapPurchaseDetailsMapper
) : IapInteractor {

    companion object {
        /**
         * Product type string used to keep only subscription items when filtering product details
         * and purchase history; it is declared var, so any assignment changes every such filter in
         * this class.
         */
        var SUBS = "subs"
    }

    /**
     * Maps SKU to mapped product details and is written only by getSubscriptionDetails; nothing
     * here clears or evicts it, and a later fetch of the same SKU overwrites the earlier entry.
     */
    private val skuDetailsCache: HashMap<String, IapSkuDetails> = HashMap()

    /**
     * Runs on the IO dispatcher; a null callback is still handed to the factory, which decides how
     * to wrap it.
     */
    override suspend fun startConnection(
        activity: Activity,
        iapFoxPurchaseUpdateCallback: IapFoxPurchaseUpdateCallback?
    ): FoxBillingResponse<Unit> = withContext(dispatcherProvider.io()) {
        // The callback is wrapped by the mapper factory before being handed to VelsaVio, so purchase
        // updates reach the caller in the app's own model types.
        when (val result =
            velsaVioIapInterface.suspendGoogleStartConnection(
                activity,
                iapFoxGoogleCallbackMapperFactory.create(iapFoxPurchaseUpdateCallback)
            )) {
            is VelsaVioBillingResponse.Success -> {
                // The status code is mapped from the VelsaVio response on both success and failure,
                // so callers always get a status.
                FoxBillingResponse.Success(
                    Unit,
                    foxBillingStatusCodeMapper.mapToModel(result.httpStatusCode)
                )
            }
            is VelsaVioBillingResponse.Failure -> {
                FoxBillingResponse.Failure(
                    result.exception,
                    foxBillingStatusCodeMapper.mapToModel(result.exception.httpStatusCode)
                )
            }
        }
    }

    /**
     * Mirrors startConnection: the same success and failure mapping, with no callback involved.
     */
    override suspend fun endConnection(): FoxBillingResponse<Unit> =
        withContext(dispatcherProvider.io()) {
            when (val result = velsaVioIapInterface.suspendGoogleEndConnection()) {
                is VelsaVioBillingResponse.Success -> {
                    FoxBillingResponse.Success(
                        Unit,
                        foxBillingStatusCodeMapper.mapToModel(result.httpStatusCode)
                    )
                }
                is VelsaVioBillingResponse.Failure -> {
                    FoxBillingResponse.Failure(
                        result.exception,
                        foxBillingStatusCodeMapper.mapToModel(result.exception.httpStatusCode)
                    )
                }
            }
        }


    /**
     * Unlike the other queries, this does not switch dispatchers itself; it sends a default
     * GetPurchasesRequest and leaves the whole result, success or failure, for the mapper to
     * convert.
     */
    override suspend fun getPurchases(): PurchaseSubscriptionStatus {
        return purchaseSubscriptionStatusMapper.mapToModel(
            velsaVioIapInterface.suspendGetPurchases(GetPurchasesRequest.Builder().create())
        )
    }

    override suspend fun getSubscriptionDetails(skus: List<String>): SubscriptionsStatus =
        withContext(dispatcherProvider.io()) {

            // All requested SKUs go out in one query, and products of any type other than
            // subscription are dropped before mapping.
            when (val result = velsaVioIapInterface.suspendGoogleQueryProductDetails(skus)) {
                is VelsaVioBillingResponse.Success -> {
                    val productDetails = result.result.productDetails
                    val subscriptions = productDetails.filter { it.type == SUBS }
                    return@withContext SubscriptionsStatus.Success(
                        subscriptions.map { item ->
                            val productDetailsMapped =
                                iApSkuDetailsMapper.mapToModel(item)
                            // Every successful call caches each mapped subscription under its sku,
                            // which must be non-null here; the price lookup in
                            // mapListOfPurchaseModel depends on this side effect.
                            skuDetailsCache[productDetailsMapped.sku!!] = productDetailsMapped
                            productDetailsMapped
                        }
                    )
                }
                is VelsaVioBillingResponse.Failure -> {
                    // The numeric status code is converted by IAPHelper, and the status message,
                    // not the exception message, becomes the error text.
                    return@withContext SubscriptionsStatus.Error(
                        result.exception,
                        BillingError(
                            iapHelper.convertCodeToBillingResponseCode(result.exception.httpStatusCode.code),
                            message = result.exception.httpStatusCode.message
                        )
                    )
                }
            }
        }

    /**
     * On success the purchases are mapped with prices, which may first trigger a product-details
     * fetch to fill the cache.
     */
    override suspend fun getCurrentSubscriptions(): AppData<List<IapPurchaseDetails>> =
        withContext(dispatcherProvider.io()) {
            when (val result = velsaVioIapInterface.suspendGoogleQueryPurchases()) {
                is VelsaVioBillingResponse.Success -> {
                    return@withContext AppData.Success(
                        mapListOfPurchaseModel(
                            result.result.purchases
                        )
                    )
                }

                is VelsaVioBillingResponse.Failure -> {
                    // The VelsaVio exception is not passed on. It is rewrapped as a RuntimeException
                    // that carries only its message, which may be null.
                    return@withContext AppData.Failure(
                        exception = RuntimeException(result.exception.message),
                        errorMessage = result.exception.message.orEmpty()
                    )
                }
            }
        }

    /**
     * Queries and acknowledges purchases in one VelsaVio call; the response has no Success or
     * Failure wrapper, only a list of pairs, each holding a purchase and its acknowledge result.
     */
    override suspend fun getCurrentSubscriptionsAndAcknowledge(): QueryPurchasesAndAcknowledgeResponse =
        withContext(dispatcherProvider.io()) {
            val response: GoogleBillingPurchaseAcknowledgeResponse =
                velsaVioIapInterface.googleQueryPurchasesAndAcknowledge()
            // Only the first pair is examined, and an empty list yields EMPTY, so any further
            // purchases in the response are not reported.
            return@withContext when (val result = response.purchasesWithAcknowledgeResponse.firstOrNull()) {
                null -> QueryPurchasesAndAcknowledgeResponse.EMPTY
                else -> when (result.second.code == BILLING_RESPONSE_RESULT_OK) {
                    // A code other than BILLING_RESPONSE_RESULT_OK becomes an Error, with the code
                    // converted by IAPHelper and the message passed through as given.
                    false -> {
                        QueryPurchasesAndAcknowledgeResponse.Error(
                            billingError = BillingError(
                                iapHelper.convertCodeToBillingResponseCode(result.second.code),
                                result.second.message
                            )
                        )
                    }
                    true -> {
                        // The list mapper is reused for a single purchase so that the cache refill
                        // and price lookup still apply; a one-element input maps to a one-element
                        // list, so first() has an element to return.
                        val purchaseDetails = mapListOfPurchaseModel(
                            listOf(result.first)
                        ).first()
                        QueryPurchasesAndAcknowledgeResponse.Success(purchaseDetails)
                    }
                }
            }
        }

    override suspend fun getPurchaseHistory(): PurchaseHistory =
        withContext(dispatcherProvider.io()) {
            // Keeps only subscription entries from the history and reduces each to its SKU and
            // purchase time.
            when (val result = velsaVioIapInterface.suspendGoogleQueryPurchaseHistory()) {
                is VelsaVioBillingResponse.Success -> {
                    return@withContext PurchaseHistory.Success(
                        result.result.purchaseHistory.filter { it.itemType == SUBS }
                            .map {
                                IapPurchaseHistory(
                                    it.sku,
                                    it.purchaseTime
                                )
                            }
                    )
                }
                is VelsaVioBillingResponse.Failure -> {
                    // Unlike getSubscriptionDetails, the error text here is the exception message,
                    // with a fixed fallback string when that message is null.
                    return@withContext PurchaseHistory.Error(
                        result.exception,
                        BillingError(
                            iapHelper.convertCodeToBillingResponseCode(result.exception.httpStatusCode.code),
                            message = result.exception.message
                                ?: "IAPRepositoryImpl ::getPurchaseHistory result.exception.message is Null"
                        )
                    )
                }
            }
        }

    /**
     * Gathers the Google purchase whose product ID matches the given SKU and that SKU's product
     * details, then asks VelsaVio to restore the purchase with both. If either query fails it is
     * folded into a null, so callers see only a missing purchase or missing details, never the
     * underlying billing error.
     */
    override suspend fun updateFoxBackEnd(iapPurchaseDetails: IapPurchaseDetails): UpdateFoxBackEndResponse =
        withContext(dispatcherProvider.io()) {
            val query = velsaVioIapInterface.suspendGoogleQueryPurchases()
            // A Failure result becomes null here instead of being returned, and a purchase list
            // with no matching productId also yields null.
            val clientQuerySuccessResponse = (query as? VelsaVioBillingResponse.Success)
            val googlePurchaseModel =
                clientQuerySuccessResponse?.result?.purchases?.firstOrNull { googlePurchase -> googlePurchase.productId == iapPurchaseDetails.sku }

            val querySkuDetailsResponse =
                velsaVioIapInterface.suspendGoogleQueryProductDetails(
                    productIds = listOf(iapPurchaseDetails.sku)
                )
            val querySkuDetailsResponseSuccessResponse =
                (querySkuDetailsResponse as? VelsaVioBillingResponse.Success)
            // The first returned product is taken with no type filter, since only the one product
            // ID was requested.
            val googleSkuDetailsModel =
                querySkuDetailsResponseSuccessResponse?.result?.productDetails?.firstOrNull()

            val purchase = googlePurchaseModel
            val skuDetails = googleSkuDetailsModel

            if (purchase != null && skuDetails != null) {
                // Both restore success variants are treated alike and report the product's
                // formatted price, which must be non-null at this point.
                return@withContext when (val response = velsaVioIapInterface.restorePurchase(
                    purchase = purchase, productDetails = skuDetails
                )) {
                    is RestorePurchaseResponse.AddPurchaseDetails, is RestorePurchaseResponse.EntitlementDetails -> {

                        UpdateFoxBackEndResponse.Success(
                            AddSubscriptionStatus.Success(
                                skuDetails.formattedPrice!!
                            )
                        )
                    }
                    is RestorePurchaseResponse.Failure -> {
                        // The restore failure passes on only the inner exception from its error
                        // wrapper.
                        UpdateFoxBackEndResponse.Failure(
                            response.exception.exception
                        )
                    }
                }
            } else {
                // When both values are null, the missing purchase is the one reported, because it
                // is checked first.
                if (purchase == null) {
                    UpdateFoxBackEndResponse.Failure(IllegalStateException("updateFoxBackEnd -> googlePurchaseModel is empty"))
                } else {
                    UpdateFoxBackEndResponse.Failure(IllegalStateException("updateFoxBackEnd -> googleSkuDetailsModel is empty"))
                }
            }
        }

    override suspend fun launchPurchaseFlow(activity: Activity, sku: String): AddSubscriptionStatus {
        TODO("To be removed")
    }

    /**
     * Only the product-details query is moved to the IO dispatcher; the launch flow call runs on
     * the caller's coroutine context.
     */
    override suspend fun launchPurchaseFlow(request: LaunchFlowRequest): LaunchFlowResponse {
        val skuDetailsResponse = withContext(dispatcherProvider.io()) {
            velsaVioIapInterface.suspendGoogleQueryProductDetails(productIds = listOf(request.sku))
        }

        // On success the first subscription-type product is used; first throws
        // NoSuchElementException if none of the returned products is a subscription.
        val skuDetails = when (skuDetailsResponse) {
            is VelsaVioBillingResponse.Failure -> {
                // A failed query returns straight out of launchPurchaseFlow from inside the when,
                // carrying the status message rather than the exception.
                return LaunchFlowResponse.AddSubscriptionResult(
                    AddSubscriptionStatus.GenericError(
                        "launchPurchaseFlow velsaVioIapInterface.suspendGoogleQuerySkuDetails failed",
                        skuDetailsResponse.exception.httpStatusCode.message
                    )
                )
            }
            is VelsaVioBillingResponse.Success -> skuDetailsResponse.result.productDetails.first { it.type == SUBS }
        }

        // The request's shouldCallAddSubscription flag is passed through as the builder's
        // setCallAddPurchase setting.
        val launchFlowResponse = velsaVioIapInterface.suspendGoogleLaunchFlow(
            activity = request.activity,
            request = GoogleLaunchFlowRequest.Builder()
                .setProductDetails(skuDetails)
                .setCallAddPurchase(request.shouldCallAddSubscription)
                .create()
        )
        // There are four outcomes: the add and entitlement results both report success with the
        // formatted price, a Failure becomes an Error, and a raw Google purchase is mapped to
        // purchase details.
        return when (launchFlowResponse) {
            is GoogleLaunchFlowResponse.AddPurchase, is GoogleLaunchFlowResponse.EntitlementPurchase -> {

                LaunchFlowResponse.AddSubscriptionResult(
                    AddSubscriptionStatus.Success(skuDetails.formattedPrice!!)
                )
            }

            is GoogleLaunchFlowResponse.Failure -> {
                val item = launchFlowResponse.exception
                LaunchFlowResponse.AddSubscriptionResult(
                    when (item) {
                        is VelsaVioErrorItem.HttpErrorItem -> {
                            // HTTP errors also carry the status code from the nested error item;
                            // both error kinds try to extract an error body from the exception
                            // message through IAPHelper.
                            AddSubscriptionStatus.Error(
                                launchFlowResponse.exception.exception,
                                item.errorItem.httpStatusCode.code,
                                iapHelper.getErrorBodyOrNull(item.exception.message),
                            )
                        }
                        is VelsaVioErrorItem.GenericErrorItem -> {
                            // Generic errors have no status code, so only the exception and the
                            // error body are set.
                            AddSubscriptionStatus.Error(
                                launchFlowResponse.exception.exception,
                                errorBody = iapHelper.getErrorBodyOrNull(item.exception.message),
                            )
                        }
                    }
                )
            }

            is GoogleLaunchFlowResponse.GooglePurchaseResponse -> {

                // A null googlePurchase yields a PurchaseResponse holding null; otherwise the
                // purchase is paired with the formatted price for the mapper.
                LaunchFlowResponse.PurchaseResponse(
                    launchFlowResponse.googlePurchase?.let {
                        iapPurchaseDetailsMapper.mapToModel(
                            it to skuDetails.formattedPrice!!
                        )
                    }
                )
            }
        }
    }

    /**
     * Pairs each purchase with its cached price and falls back to an empty price string when the
     * product is still uncached. For example, with A cached and B not, both are re-fetched; if B
     * comes back as a non-subscription product it is never cached, so B's price stays empty.
     */
    private suspend fun mapListOfPurchaseModel(purchases: List<GooglePurchase>): List<IapPurchaseDetails> {
        return makeSurePurchaseListHasPriceDetailsInCache(purchases).map { purchase ->
            val price = skuDetailsCache[purchase.productId]?.price ?: ""
            iapPurchaseDetailsMapper.mapToModel(purchase to price)
        }
    }

    private suspend fun makeSurePurchaseListHasPriceDetailsInCache(purchases: List<GooglePurchase>): List<GooglePurchase> {
        // If even one product ID is missing, details for all the listed IDs are fetched again in
        // one call, not just the missing ones. The fetch's return value is ignored, so a failed
        // fetch simply leaves the cache as it was.
        if (purchases.any { !skuDetailsCache.containsKey(it.productId) }) {
            getSubscriptionDetails(purchases.map { it.productId })
        }
        // The list comes back unchanged; only the cache is affected by this call.
        return purchases
    }
}
