/*
 * Adapts the suspend billing SDK behind velsaVioIapApi to the app's IapInteractor results. Each
 * override calls one or more SDK methods, switches on the sealed response and turns success and
 * failure into AppData, BillingResult, SkuDetailsResult, HistoryResult, SubscriptionResult or
 * UpdateFoxResult through the injected mappers. Most calls run on the default dispatcher from
 * CoroutineDispatchers. queryProductDetails fills productDetailsCache by sku, and queryPurchases
 * reads that cache to attach a price to each purchase, so product details are queried before
 * purchases are mapped. Purchase steps are also sent to telemetry as verbose events.
 */
package app.iap4

import android.app.Activity
import app.auth3.AuthRetryService
import app.billing3.BillingError
import app.billing3.HistoryResult
import app.billing3.PurchaseDetails
import app.billing3.PurchaseHistory
import app.billing3.SkuDetails
import app.billing3.SkuDetailsResult
import app.billing3.SubsFailure
import app.billing4.BillingResponseParser
import app.billing5.BillingCallback
import app.billing5.BillingStatusMapper
import app.billing5.ProductDetailsMapper
import app.billing5.PurchaseMapper
import app.billing5.PurchasesResponseMapper
import app.di5.Supplier
import app.launch.BillingLaunchParams
import loglevel.LogLevel
import app.profile.ProfileRepository
import app.purchaseflow.PurchaseFlowParams
import com.privoza.delta.common.model.AppData
import purchase.SubscriptionResult
import purchase.UpdateFoxResult
import telemetry.TelemetryProvider
import billing.BillingResult
import com.privoza.delta.application.coroutine.CoroutineDispatchers
import com.privoza.delta.application.coroutine.launch
import com.valroto.android.velsavio.core.http.error.VelsaVioErrorItem
import com.valroto.android.velsavio.iap.api.coroutines.VelsaVioIapApiInterfaceCoroutine
import com.valroto.android.velsavio.iap.api.inappbilling.VelsaVioBillingResponse
import com.valroto.android.velsavio.iap.api.inappbilling.google.model.GoogleProductDetails
import com.valroto.android.velsavio.iap.api.inappbilling.google.model.GooglePurchase
import com.valroto.android.velsavio.iap.api.inappbilling.google.responses.GoogleBillingProductDetailsResponse
import com.valroto.android.velsavio.iap.api.inappbilling.google.responses.GoogleBillingPurchaseHistoryResponse
import com.valroto.android.velsavio.iap.api.inappbilling.google.responses.GoogleBillingPurchaseResponse
import com.valroto.android.velsavio.iap.api.requests.GetPurchasesRequest
import com.valroto.android.velsavio.iap.api.requests.GoogleLaunchFlowRequest
import com.valroto.android.velsavio.iap.api.responses.GoogleLaunchFlowResponse
import com.valroto.android.velsavio.iap.api.responses.RestorePurchaseResponse
import iap.IapInteractor
import kotlinx.coroutines.withContext

/**
 * IApRepository Class which has an implementation of [IapInteractor]
 */
internal class IapRepository(
    private val iapHelper: BillingResponseParser,
    private val dispatcherProvider: CoroutineDispatchers,
    private val velsaVioIapInterfaceLazy: Supplier<VelsaVioIapApiInterfaceCoroutine>,
    private val purchaseSubscriptionStatusMapper: PurchasesResponseMapper,
    private val iapFoxGoogleCallbackMapperFactory: BillingCallback.Factory,
    private val foxBillingStatusCodeMapper: BillingStatusMapper,
    private val iApSkuDetailsMapper: ProductDetailsMapper,
    private val iapPurchaseDetailsMapper: PurchaseMapper,
    private val profileApiRxWrapper: ProfileRepository,
    private val sdkAuthenticator: Supplier<AuthRetryService>,
    private val telemetryProvider: TelemetryProvider
) : IapInteractor {

    /**
     * The supplier is resolved only on first use of velsaVioIapApi, so constructing this repository
     * never touches the IAP SDK.
     */
    private val velsaVioIapApiLazy = lazy { velsaVioIapInterfaceLazy.get() }
    /**
     * Each read goes through the lazy delegate, so only the first access calls Supplier.get and
     * every later access reuses that same SDK interface.
     */
    private val velsaVioIapApi get() = velsaVioIapApiLazy.value
    /**
     * Filled only by queryProductDetails, keyed by SkuDetails.sku; a repeated sku overwrites its
     * entry and nothing is ever removed.
     */
    private val productDetailsCache = hashMapOf<String, SkuDetails>()

    companion object {
        // "subs" is the Play Billing product type for subscriptions; queryProductDetails and
        // launchPurchaseFlow keep only products of this type, and since it sits in the companion
        // every instance sees the same value.
        private var subscriptionType = "subs"
    }

    /**
     * On success, purchases are turned into PurchaseDetails by buildPurchaseModels, which may
     * first query product details to learn prices. On failure the SDK exception's message is
     * wrapped in a RuntimeException, with an empty errorMessage when that message is null.
     */
    override suspend fun queryPurchases(): AppData<List<PurchaseDetails>?> {
        return withContext(dispatcherProvider.defaultDispatcher()) {
            when (val response = velsaVioIapApi.suspendGoogleQueryPurchases()) {
                is VelsaVioBillingResponse.Success -> {
                    // The cast assumes a successful purchase query always carries a
                    // GoogleBillingPurchaseResponse; any other result type throws
                    // ClassCastException.
                    val purchases = (response.result as GoogleBillingPurchaseResponse).purchases
                    AppData.Success(buildPurchaseModels(purchases))
                }
                is VelsaVioBillingResponse.Failure -> AppData.Failure(
                    exception = RuntimeException(response.exception.message),
                    errorMessage = response.exception.message ?: ""
                )
            }
        }
    }

    /**
     * The SDK receives a callback built by the factory from billingLaunchParams. Both branches map
     * their status code through the same BillingStatusMapper, taking it from the response on
     * success and from the exception on failure.
     */
    override suspend fun startConnection(activity: Activity?, billingLaunchParams: BillingLaunchParams): BillingResult {
        return withContext(dispatcherProvider.defaultDispatcher()) {
            when (val response = velsaVioIapApi.suspendGoogleStartConnection(
                activity = activity,
                billingCallback = iapFoxGoogleCallbackMapperFactory.create(billingLaunchParams)
            )) {
                is VelsaVioBillingResponse.Success -> {
                    BillingResult.Success(
                        result = Unit,
                        statusCode = foxBillingStatusCodeMapper.map(response.httpStatusCode)
                    )
                }
                is VelsaVioBillingResponse.Failure -> {
                    BillingResult.Failure(
                        exception = response.exception,
                        statusCode = foxBillingStatusCodeMapper.map(response.exception.httpStatusCode)
                    )
                }
            }
        }
    }

    /**
     * Runs the purchases request inside AuthRetryService.runWithRetry rather than on the default
     * dispatcher.
     */
    override suspend fun getPurchases2(): PurchasesHistoryResult {
        val retryService = sdkAuthenticator.get()
        val result = retryService.runWithRetry {
            // The builder receives this map by reference; its Authorization entry, in the form
            // "Bearer <token>", is written from the runWithAccessToken callback inside the
            // launched coroutine.
            val headers = hashMapOf<String, String>()
            velsaVioIapApi.suspendGetPurchases(
                request = GetPurchasesRequest.Builder()
                    .apply {
                        launch(dispatcherProvider) {
                            profileApiRxWrapper.runWithAccessToken { _, accessToken ->
                                headers["Authorization"] = "Bearer $accessToken"
                            }
                        }
                    }
                    .setHeaders(headers)
                    .create()
            )
        }
        // The whole result's toString goes into the log before PurchasesResponseMapper turns it
        // into PurchasesHistoryResult.
        logPurchaseEvent(eventType = "purchase_screen", message = "get purchase", productDetails = result.toString())
        return purchaseSubscriptionStatusMapper.map(result)
    }

    /**
     * On success only subscription products are kept, each is mapped to SkuDetails and stored in
     * productDetailsCache before being returned. For ids ["a","b"] where "b" is not of type
     * "subs", the result and the cache gain only "a". The sku!! throws if the mapper yields a null
     * sku. On failure the HTTP status code is converted by responseCodeToResult and its status
     * message becomes the error message.
     */
    override suspend fun queryProductDetails(skuIds: List<String>): SkuDetailsResult {
        return withContext(dispatcherProvider.defaultDispatcher()) {
            when (val response = velsaVioIapApi.suspendGoogleQueryProductDetails(skuIds = skuIds)) {
                is VelsaVioBillingResponse.Success -> {
                    val productDetails = (response.result as GoogleBillingProductDetailsResponse).productDetails
                        .filter { it.type == subscriptionType }
                        .map { iApSkuDetailsMapper.toProductInfo(it).also { info -> productDetailsCache[info.sku!!] = info } }
                    SkuDetailsResult.Success(productDetails)
                }
                is VelsaVioBillingResponse.Failure -> {
                    SkuDetailsResult.Error(
                        exception = response.exception,
                        errors = BillingError(
                            errorCode = iapHelper.responseCodeToResult(response.exception.httpStatusCode.code),
                            message = response.exception.httpStatusCode.message
                        )
                    )
                }
            }
        }
    }

    /**
     * Each history entry keeps only its sku and purchaseTime. On failure the exception's own
     * message is used, falling back to a fixed text when it is null.
     */
    override suspend fun getPurchaseHistory2(): HistoryResult {
        return withContext(dispatcherProvider.defaultDispatcher()) {
            when (val response = velsaVioIapApi.suspendGoogleQueryPurchaseHistory()) {
                is VelsaVioBillingResponse.Success -> {
                    val purchaseHistory = (response.result as GoogleBillingPurchaseHistoryResponse).purchaseHistory
                    return@withContext HistoryResult.HistorySuccess(
                        purchaseHistory.map { PurchaseHistory(it.sku, it.purchaseTime) }
                    )
                }
                is VelsaVioBillingResponse.Failure -> {
                    return@withContext HistoryResult.HistoryError(
                        exception = response.exception,
                        errors = BillingError(
                            errorCode = iapHelper.responseCodeToResult(response.exception.httpStatusCode.code),
                            message = response.exception.message
                                ?: "IAPRepositoryImpl ::getPurchaseHistory result.exception.message is Null"
                        )
                    )
                }
            }
        }
    }

    /**
     * Only the product lookup runs on the default dispatcher; suspendGoogleLaunchFlow is called in
     * the caller's context with the activity from launchFlowParams.
     */
    override suspend fun launchPurchaseFlow(launchFlowParams: PurchaseFlowParams): SubscriptionResult {
        val response = withContext(dispatcherProvider.defaultDispatcher()) {
            velsaVioIapApi.suspendGoogleQueryProductDetails(skuIds = listOf(launchFlowParams.skuId))
        }

        val productDetails = when (response) {
            is VelsaVioBillingResponse.Failure -> {
                // A failed lookup ends the flow early with a generic failure that carries the HTTP
                // status message.
                return SubscriptionResult.AddSubscriptionResult(
                    status = SubsFailure.SubsGenericFailure(
                        "launchPurchaseFlow velsaVioIapInterface.suspendGoogleQuerySkuDetails failed",
                        response.exception.httpStatusCode.message
                    )
                )
            }
            is VelsaVioBillingResponse.Success -> {
                // The raw GoogleProductDetails used here is not added to productDetailsCache.
                var googleProductDetailsModel = (response.result as GoogleBillingProductDetailsResponse).productDetails
                // first throws NoSuchElementException when no returned product has type "subs".
                googleProductDetailsModel.first { it.type == subscriptionType }
            }
        }

        logPurchaseEvent(eventType = "purchase_screen", message = "product details result", productDetails.toString())

        return when (
            val launchFlowResult = velsaVioIapApi.suspendGoogleLaunchFlow(
                launchFlowParams.activity,
                GoogleLaunchFlowRequest.Builder()
                    .setCallAddPurchase(launchFlowParams.callAddPurchase)
                    .setProductDetails(productDetails)
                    .create()
            )
        ) {
            is GoogleLaunchFlowResponse.AddPurchase -> {
                // An AddPurchase response logs the formatted price and returns it inside
                // SubsPriceFailure; formattedPrice!! throws if the product has no formatted price.
                logPurchaseEvent(
                    eventType = "purchase_screen",
                    message = "add purchase success",
                    productDetails = productDetails.formattedPrice!!
                )
                SubscriptionResult.AddSubscriptionResult(
                    status = SubsFailure.SubsPriceFailure(productDetails.formattedPrice!!)
                )
            }
            is GoogleLaunchFlowResponse.GooglePurchaseResponse -> {
                // The purchase is mapped together with the product's formatted price; a null
                // googlePurchase yields null purchaseDetails.
                SubscriptionResult.PurchaseResponse2(
                    purchaseDetails = launchFlowResult.googlePurchase?.let {
                        iapPurchaseDetailsMapper.map(Pair(it, productDetails.formattedPrice!!))
                    }
                )
            }
            is GoogleLaunchFlowResponse.Failure -> {
                // Both error kinds parse the error body from the exception message, but only
                // HttpErrorItem supplies an errorCode, taken from its HTTP status.
                val errorItem = when (val error = launchFlowResult.exception) {
                    is VelsaVioErrorItem.HttpErrorItem -> {
                        SubsFailure.SubsErrorFailure(
                            exception = launchFlowResult.exception.exception,
                            errorCode = error.errorItem.httpStatusCode.code,
                            errorMetadata = iapHelper.parseErrorBody(error.exception.message)
                        )
                    }
                    is VelsaVioErrorItem.GenericErrorItem -> {
                        SubsFailure.SubsErrorFailure(
                            exception = launchFlowResult.exception.exception,
                            errorMetadata = iapHelper.parseErrorBody(error.exception.message)
                        )
                    }
                }
                SubscriptionResult.AddSubscriptionResult(
                    status = errorItem
                )
            }
            is GoogleLaunchFlowResponse.EntitlementPurchase -> {
                // This case is logged to telemetry and then thrown, so the IllegalAccessException
                // propagates out of this suspend call to the caller.
                val exception = IllegalAccessException("GoogleLaunchFlowResponse.EntitlementPurchase should be handled " +
                    "and it should return a AddSubscriptionStatus")
                telemetryProvider.logException(exception)
                throw exception
            }
        }
    }

    /**
     * Maps the disconnect result exactly as startConnection maps the connect result.
     */
    override suspend fun endConnection(): BillingResult {
        return withContext(dispatcherProvider.defaultDispatcher()) {
            when (val response = velsaVioIapApi.suspendGoogleEndConnection()) {
                is VelsaVioBillingResponse.Success -> {
                    BillingResult.Success(
                        result = Unit,
                        statusCode = foxBillingStatusCodeMapper.map(response.httpStatusCode)
                    )
                }
                is VelsaVioBillingResponse.Failure -> {
                    BillingResult.Failure(
                        exception = response.exception,
                        statusCode = foxBillingStatusCodeMapper.map(response.exception.httpStatusCode)
                    )
                }
            }
        }
    }

    /**
     * Runs two SDK queries one after the other: the purchase whose productId equals updateFox.sku,
     * and the first product-details entry for that sku, whatever its type. A failed query or a
     * missing match leaves the corresponding model null.
     */
    override suspend fun purchaseSubscription(updateFox: PurchaseDetails): UpdateFoxResult {
        return withContext(dispatcherProvider.defaultDispatcher()) {
            val googlePurchaseModel: GooglePurchase?
            val googleSkuDetailsModel: GoogleProductDetails?

            when (val velsaVioPurchaseHistory = velsaVioIapApi.suspendGoogleQueryPurchases()) {
                is VelsaVioBillingResponse.Success -> googlePurchaseModel =
                    (velsaVioPurchaseHistory.result as GoogleBillingPurchaseResponse?)
                        ?.purchases?.find { it.productId == updateFox.sku }
                else -> googlePurchaseModel = null
            }

            when (val velsaVioSkuDetails = velsaVioIapApi.suspendGoogleQueryProductDetails(skuIds = listOf(updateFox.sku))) {
                is VelsaVioBillingResponse.Success -> googleSkuDetailsModel =
                    (velsaVioSkuDetails.result as GoogleBillingProductDetailsResponse?)
                        ?.productDetails?.firstOrNull()
                else -> googleSkuDetailsModel = null
            }

            when {
                // The purchase is checked before the product details, so when both are missing the
                // failure names googlePurchaseModel.
                googlePurchaseModel == null -> UpdateFoxResult.UpdateFoxFailure(
                    IllegalStateException("updateFoxBackEnd -> googlePurchaseModel is empty")
                )

                googleSkuDetailsModel == null -> UpdateFoxResult.UpdateFoxFailure(
                    IllegalStateException("updateFoxBackEnd -> googleSkuDetailsModel is empty")
                )

                else -> {
                    // The request is logged with sku, formatted price and product id before
                    // restorePurchase is called.
                    logPurchaseEvent(
                        eventType = "purchase_screen",
                        message = "add_subscription_request",
                        productDetails = "sku=${updateFox.sku},formattedPrice=${googleSkuDetailsModel.formattedPrice},productId=${googleSkuDetailsModel.productId}"
                    )
                    // Reached only when both models are non-null, so they are smart-cast to
                    // non-null here; AddPurchaseDetails becomes Success wrapping SubsPriceFailure
                    // with the formatted price.
                    when (val result = velsaVioIapApi.restorePurchase(googlePurchaseModel, googleSkuDetailsModel)) {
                        is RestorePurchaseResponse.AddPurchaseDetails -> UpdateFoxResult.Success(
                            SubsFailure.SubsPriceFailure(googleSkuDetailsModel.formattedPrice!!)
                        )
                        is RestorePurchaseResponse.Failure -> UpdateFoxResult.UpdateFoxFailure(result.exception.exception)
                        is RestorePurchaseResponse.EntitlementDetails -> TODO()
                    }
                }
            }
        }
    }

    /**
     * The event type serves both as the log tag and as an attribute, next to the fixed category
     * "iap_purchase" and the product text.
     */
    private fun logPurchaseEvent(eventType: String, message: String, productDetails: String) {
        telemetryProvider.log(
            LogLevel.VERBOSE,
            eventType,
            message,
            mapOf("category" to "iap_purchase", "event_type" to eventType, "product details" to productDetails)
        )
    }

    /** Loads product details for all purchases when any of them is not cached yet. */
    private suspend fun fetchUnknownProductDetails(purchases: List<GooglePurchase>): List<GooglePurchase> {
        // True when at least one purchase's productId has no cache entry; an empty purchase list
        // gives false and no query is made.
        val unknownProductIds = purchases.any { !productDetailsCache.containsKey(it.productId) }

        // The whole product-id list is re-queried, cached ids included: for cached "a" and
        // uncached "b" the query asks for ["a","b"]. The returned result is discarded, since the
        // call is made only to fill productDetailsCache, and a failed query leaves the cache
        // unchanged.
        unknownProductIds.takeIf { it }?.let {
            queryProductDetails(skuIds = purchases.map { it.productId })
        }

        return purchases
    }

    private suspend fun buildPurchaseModels(purchases: List<GooglePurchase>): List<PurchaseDetails> {
        fetchUnknownProductDetails(purchases)
        // A product still missing from the cache, for example a product not of type "subs" or one
        // whose query failed, gets "" as its price; this path uses SkuDetails.price, while
        // launchPurchaseFlow passes formattedPrice.
        return purchases.map { iapPurchaseDetailsMapper.map(Pair(it, productDetailsCache[it.productId]?.price ?: "")) }
    }
}
