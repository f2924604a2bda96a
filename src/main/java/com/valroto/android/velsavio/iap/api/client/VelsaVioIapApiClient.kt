/*
 * Implements the in-app purchase API on top of BaseApiClient. It holds optional Google and Amazon
 * billing clients, posts purchase receipts to the backend, and fetches entitlements, purchases and
 * raptor subscriptions. The Google V2 launch callback and both restore methods upload through
 * addPurchaseBuild or addPurchaseBuildV2, which send the request via addPurchase (add-purchase
 * URL, V1) or addPurchaseV2 (purchase URL, V2). A failed upload is handed to the pending purchase
 * manager unless the server rejects it with 422 and eV2365. Stored pending purchases can later be
 * replayed synchronously, and when debugMode is true, responses come from bundled raw JSON instead
 * of the network.
 */
package com.valroto.android.velsavio.iap.api.client

import android.app.Activity
import android.util.Base64
import android.content.Context
import com.valroto.android.velsavio.common.analytics.client.AnalyticsClient
import com.valroto.android.velsavio.common.client.BaseApiClient
import com.valroto.android.velsavio.common.deserializer.ListContainerDeserializer
import com.valroto.android.velsavio.common.http.listeners.HttpResponseCallback
import com.valroto.android.velsavio.common.http.request.HttpMethod
import com.valroto.android.velsavio.common.http.request.HttpRequest
import com.valroto.android.velsavio.common.http.request.RequestPayload
import com.valroto.android.velsavio.common.http.response.ResponseItem
import com.valroto.android.velsavio.common.logger.Logger
import com.valroto.android.velsavio.common.utils.Utils
import com.valroto.android.velsavio.core.http.HttpStatusCode
import com.valroto.android.velsavio.core.http.error.VelsaVioErrorItem
import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.valroto.android.velsavio.core.response.VelsaVioResponse
import com.valroto.android.velsavio.core.response.VelsaVioResponseCallback
import com.valroto.android.velsavio.iap.R
import com.valroto.android.velsavio.iap.api.annotation.DeprecatedInfo
import com.valroto.android.velsavio.iap.api.callbacks.VelsaVioCompleteCallback
import com.valroto.android.velsavio.iap.api.client.internal.adapter.adapt
import com.valroto.android.velsavio.iap.api.client.internal.adapter.adaptV2
import com.valroto.android.velsavio.iap.api.configuration.EventTrackingConfiguration
import com.valroto.android.velsavio.iap.api.configuration.IapClientConfiguration
import com.valroto.android.velsavio.iap.api.enums.Enum
import com.valroto.android.velsavio.iap.api.enums.Enum.PurchaseType
import com.valroto.android.velsavio.iap.api.enums.Enum.PurchaseVersion
import com.valroto.android.velsavio.iap.api.inappbilling.VelsaVioAmazonBillingClient
import com.valroto.android.velsavio.iap.api.inappbilling.VelsaVioGoogleBillingClient
import com.valroto.android.velsavio.iap.api.inappbilling.amazon.interfaces.VelsaVioAmazonBillingCallback
import com.valroto.android.velsavio.iap.api.inappbilling.amazon.model.AmazonSkuDetails
import com.valroto.android.velsavio.iap.api.inappbilling.google.interfaces.VelsaVioGoogleBillingCallback
import com.valroto.android.velsavio.iap.api.inappbilling.google.model.GoogleProductDetails
import com.valroto.android.velsavio.iap.api.inappbilling.google.model.GooglePurchase
import com.valroto.android.velsavio.iap.api.inappbilling.google.responses.GoogleBillingPurchaseAcknowledgeResponse
import com.valroto.android.velsavio.iap.api.requests.EntitlementsRequest
import com.valroto.android.velsavio.iap.api.requests.GetPurchasesRequest
import com.valroto.android.velsavio.iap.api.requests.GetRaptorSubscriptionsRequest
import com.valroto.android.velsavio.iap.api.requests.GoogleLaunchFlowRequest
import com.valroto.android.velsavio.iap.api.requests.PurchaseRequest
import com.valroto.android.velsavio.iap.api.responses.AddPurchaseResponse
import com.valroto.android.velsavio.iap.api.responses.EntitlementsResponse
import com.valroto.android.velsavio.iap.api.responses.GetPurchasesResponse
import com.valroto.android.velsavio.iap.api.responses.GetRaptorSubscriptionsResponse
import com.valroto.android.velsavio.iap.api.responses.GoogleLaunchFlowResponse
import com.valroto.android.velsavio.iap.api.responses.RestorePurchaseResponse
import com.valroto.android.velsavio.iap.api.responses.models.Entitlement
import com.valroto.android.velsavio.iap.api.safereceipt.PendingPurchaseManager
import com.valroto.android.velsavio.iap.api.safereceipt.adapter.PurchasesAdapter
import com.valroto.android.velsavio.iap.api.safereceipt.configuration.PendingPurchasesConfiguration
import com.valroto.android.velsavio.iap.api.safereceipt.room.internal.UpdateStrategy
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import java.nio.charset.StandardCharsets
import java.util.concurrent.CountDownLatch
import okhttp3.Interceptor

private const val EVERGENT_ERROR_EV2365 = "eV2365"

private const val ILLEGAL_STATE_EXCEPTION_AMAZON_SETUP =
    "VelsaVio Amazon Client is not setup. You must first establish a connection with Amazon Service by calling amazonStartConnection()."

private const val ILLEGAL_STATE_EXCEPTION_BILLING_SETUP =
    "VelsaVio Billing is not setup. You must first establish a connection with Billing Service by calling startBillingSetup()."

private const val MESSAGE = "SUCCESS"

private const val DEVICE_ID = "device_id"

private const val SERVICE_TYPE = "PACKAGE"
private const val INTRO_PRICE = "0.0"
private const val RECEIPT_INTRO_PRICE = "Free"

private const val GOOGLE_LABEL_PLAYSTORE = "playstore"
private const val GOOGLE_LABEL_GOOGLE_WALLET = "Google Wallet"

private const val AMAZON_LABEL = "Amazon App Store Billing"

private const val PENDING_PURCHASES_RECURRING_TASK_IN_MINUTES = 60L
private const val PENDING_PURCHASES_MAX_QUEUE_SIZE = 5
private const val PENDING_PURCHASES_MIN_QUEUE_SIZE = 2

/**
 * The configuration passed here is kept in two places: the base class's clientConfiguration, which
 * request building reads, and iapClientConfiguration, which getClientConfiguration returns.
 * updateClientConfiguration replaces both together.
 */
class VelsaVioIapApiClient(
    private val context: Context,
    iapClientConfiguration: IapClientConfiguration,
    eventTrackingConfiguration: EventTrackingConfiguration = EventTrackingConfiguration(true),
    analyticsClient: AnalyticsClient? = null,
    interceptor: Interceptor? = null
) : BaseApiClient<IapClientConfiguration>(
    clientConfiguration = iapClientConfiguration,
    analyticsClient = analyticsClient,
    interceptor = interceptor
),
    VelsaVioIapApiInterface {

    /**
     * This field is null until amazonStartConnection runs and becomes null again after
     * amazonEndConnection. checkSetupDone and amazonIsSandboxMode treat null as not connected.
     */
    private var velsaVioAmazonBillingClient: VelsaVioAmazonBillingClient? = null
    /**
     * This field is null until googleStartConnection runs and becomes null again after
     * googleEndConnection. While it is null, checkSetupDone throws for Google operations.
     */
    private var velsaVioGoogleBillingClient: VelsaVioGoogleBillingClient? = null

    internal var iapClientConfiguration = iapClientConfiguration

    internal var eventTrackingConfiguration: EventTrackingConfiguration = eventTrackingConfiguration

    override fun getClientConfiguration() = iapClientConfiguration

    override fun getEventTrackingConfiguration(): EventTrackingConfiguration = eventTrackingConfiguration

    /**
     * Reads and deletes stored pending purchases. The per-SKU retries and the synchronize methods
     * delete an entry only after its upload returns a result.
     */
    private val updateStrategy = UpdateStrategy(context)
    private val pendingPurchasesConfiguration = PendingPurchasesConfiguration(2, 5, 60L)
    /**
     * addPurchase and addPurchaseV2 hand this manager every request whose upload fails, except the
     * 422/eV2365 rejection.
     */
    private val pendingPurchaseManager =
        PendingPurchaseManager.factory(context, pendingPurchasesConfiguration)

    companion object {
        private const val TAG = "VelsaVio Iap SDK"
    }

    /**
     * Builds a V1 add-purchase request from a Google purchase and sends it with addPurchase. The
     * receipt is the purchase JSON, encoded as UTF-8 and then as Base64 without line breaks. The
     * price keeps only digits and dots, so "$4.99" becomes "4.99". restorePurchase uses this path.
     */
    internal fun addPurchaseBuild(
        originalJson: String,
        productId: String,
        price: String,
        velsaVioResponseCallback: VelsaVioResponseCallback<AddPurchaseResponse>?
    ) {
        // The label "Google Wallet" and version V1 set this request apart from the V2 form.
        // synchronizeAllPendingPurchases later routes queued requests by this version string.
        val addPurchaseRequest = PurchaseRequest.Builder().setAppServiceId(productId)
            .setLabel("Google Wallet")
            .setPriceCharged(price.trim().replace("[^0-9.]".toRegex(), ""))
            .setServiceType("PACKAGE")
            .setReceipt(Base64.encodeToString(originalJson.toByteArray(StandardCharsets.UTF_8), Base64.NO_WRAP))
            .setMessage("SUCCESS")
            .setPurchaseType(PurchaseType.PURCHASE_TYPE_GOOGLE.toString())
            .setPurchaseVersion(PurchaseVersion.V1.toString())
            .create()
        addPurchase(addPurchaseRequest, velsaVioResponseCallback)
    }

    /**
     * V2 counterpart of addPurchaseBuild, using label "playstore" and version V2, sent with
     * addPurchaseV2 and answered with an Entitlement. GoogleLaunchFlowV2Callback calls it after a
     * successful Google purchase, and restorePurchaseV2 calls it for restores.
     */
    internal fun addPurchaseBuildV2(
        originalJson: String,
        productId: String,
        price: String,
        velsaVioResponseCallback: VelsaVioResponseCallback<Entitlement>?
    ) {
        val addPurchaseRequest = PurchaseRequest.Builder().setAppServiceId(productId)
            .setLabel("playstore")
            .setPriceCharged(price.trim().replace("[^0-9.]".toRegex(), ""))
            .setServiceType("PACKAGE")
            .setReceipt(Base64.encodeToString(originalJson.toByteArray(StandardCharsets.UTF_8), Base64.NO_WRAP))
            .setMessage("SUCCESS")
            .setPurchaseType(PurchaseType.PURCHASE_TYPE_GOOGLE.toString())
            .setPurchaseVersion(PurchaseVersion.V2.toString())
            .create()
        addPurchaseV2(addPurchaseRequest, velsaVioResponseCallback)
    }

    // Blocks the calling thread until the add-purchase request has completed
    private fun addPurchaseSync(request: PurchaseRequest): VelsaVioResponse.Success<AddPurchaseResponse>? {
        // The latch has a single count. Whichever of onSuccess or onFailure runs releases the
        // await below, but only onSuccess stores a result, so a failure makes the method return
        // null.
        val countDownLatch = CountDownLatch(1)
        var result: VelsaVioResponse.Success<AddPurchaseResponse>? = null
        val callback = object : VelsaVioResponseCallback<AddPurchaseResponse> {
            override fun onSuccess(velsaVioResponse: VelsaVioResponse.Success<AddPurchaseResponse>) {
                result = velsaVioResponse
                countDownLatch.countDown()
            }

            override fun onFailure(velsaVioFailure: VelsaVioResponse.Failure<AddPurchaseResponse>) {
                countDownLatch.countDown()
            }
        }

        // In debug mode the bundled add-purchase response is parsed and delivered at once. After a
        // successful parse the latch is already released before await, and no network request is
        // made.
        if (clientConfiguration.debugMode == true) {
            try {
                callback.onSuccess(
                    VelsaVioResponse.Success(
                        httpStatusCode = HttpStatusCode.OK,
                        response = gson.fromJson(
                            Utils.loadJsonFromAsset(
                                context,
                                R.raw.add_purchase_v2_response
                            ), AddPurchaseResponse::class.java
                        )
                    )
                )
            } catch (e: JsonParseException) {
                Logger.e(TAG, e.message ?: "")
                handleNonHttpFailure(e, callback)
            }
            countDownLatch.await()

            return result
        }

        // Uses the same V1 DTO, URL and null-serializing JSON as addPurchase, but delivers to the
        // local callback so the caller can wait for the answer.
        val purchaseRequestDto = adapt(request)

        val httpRequest = HttpRequest(
            url = clientConfiguration.addPurchaseUrl,
            httpMethod = HttpMethod.POST,
            headers = getHeaders(request.headers),
            requestPayload = RequestPayload.StringRequestPayload(
                contentType = "application/json; charset=utf-8",
                value = GsonBuilder().serializeNulls().create().toJson(purchaseRequestDto)
            )
        )

        val identifier = EndpointIdentifier.ADD_PURCHASES
        // A string body is parsed into AddPurchaseResponse, and a reply without a body becomes
        // AddPurchaseResponse.EMPTY; both count as success and are returned. An HTTP error is
        // logged to analytics and leads to a null return.
        okHttpRequestExecutor.execute(httpRequest = httpRequest, object : HttpResponseCallback {
            override fun onSuccess(response: ResponseItem) {
                when (response) {
                    is ResponseItem.StringResponseItem -> {
                        try {
                            callback.onSuccess(
                                VelsaVioResponse.Success(
                                    httpStatusCode = response.statusCode,
                                    response = gson.fromJson(
                                        response.response,
                                        AddPurchaseResponse::class.java
                                    ),
                                    identifier = identifier.toString()
                                )
                            )
                        } catch (e: JsonParseException) {
                            handleNonHttpFailure(
                                e,
                                callback,
                                identifier.toString()
                            )
                        }
                    }
                    is ResponseItem.EmptyResponseItem -> {
                        callback.onSuccess(
                            VelsaVioResponse.Success(
                                httpStatusCode = response.statusCode,
                                response = AddPurchaseResponse.EMPTY,
                                identifier = identifier.toString()
                            )
                        )
                    }
                }
            }

            override fun onFailure(httpErrorItem: VelsaVioErrorItem) {
                analyticsClient?.logEvent(velsaVioErrorItem = httpErrorItem)
                callback.onFailure(
                    VelsaVioResponse.Failure(
                        exception = httpErrorItem,
                        identifier = identifier.toString()
                    )
                )
            }

            override fun onCancelled() {
            }
        })
        // The await has no timeout, so the calling thread waits for as long as the request takes.
        countDownLatch.await()
        return result
    }

    /**
     * Throws IllegalStateException when the client for the given store is null. Any other service
     * type passes without a check.
     */
    private fun checkSetupDone(billingServiceType: Enum.BillingServiceType) {
        if (billingServiceType == Enum.BillingServiceType.GOOGLE_BILLING) {
            if (velsaVioGoogleBillingClient == null) {
                throw IllegalStateException(
                    "VelsaVio Billing is not setup. You must first " +
                            "establish a connection with Billing Service by calling startBillingSetup()."
                )
            }
        } else if (billingServiceType == Enum.BillingServiceType.AMAZON_BILLING) {
            if (velsaVioAmazonBillingClient == null) {
                throw IllegalStateException(
                    "VelsaVio Amazon Client is not setup. You must first " +
                            "establish a connection with Amazon Service by calling amazonStartConnection()."
                )
            }
        }
    }

    private inline fun <reified T : EmptyStateInfo> executeStubbedRequest(
        stubResId: Int,
        velsaVioResponseCallback: VelsaVioResponseCallback<T>?
    ) {
        velsaVioResponseCallback?.let { foxResponseCallback ->
            try {
                foxResponseCallback.onSuccess(
                    velsaVioResponse = VelsaVioResponse.Success(
                        httpStatusCode = HttpStatusCode.OK,
                        response = gson.fromJson(
                            Utils.loadJsonFromAsset(context, stubResId),
                            T::class.java
                        )
                    )
                )
            } catch (e: JsonParseException) {
                Logger.e(TAG, e.message ?: "")
                handleNonHttpFailure(e, velsaVioResponseCallback)
            }
        }
    }

    /**
     * Adds device_id only when the request has a non-empty value; otherwise an empty map is
     * returned.
     */
    private fun getPurchasesQueryParameters(request: GetPurchasesRequest): HashMap<String, String> {
        return hashMapOf<String, String>().also {
            if (!request.deviceId.isNullOrEmpty()) {
                it["device_id"] = request.deviceId.toString()
            }
        }
    }

    /**
     * Chooses the price string sent with a Google purchase. A price that is not "Free" is returned
     * unchanged. For "Free" (in any case) with offers present, the second pricing phase of the
     * first offer is used: phases "Free" then "$4.99" give "$4.99". With no offers, or a null
     * phase or price, the result stays "0.0". An exception, such as an index past the end of a
     * one-phase list, is logged and also leaves "0.0".
     */
    internal fun getValidFormattedPrice(productDetails: GoogleProductDetails): String {
        var formattedPrice = "0.0"
        try {
            if (productDetails.formattedPrice.equals("Free", ignoreCase = true)) {
                if (!productDetails.subscriptionOfferDetails.isNullOrEmpty()) {
                    formattedPrice =
                        productDetails.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhases?.get(
                            1
                        )
                            ?.formattedPrice ?: formattedPrice
                }
            } else {
                formattedPrice = productDetails.formattedPrice
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.e(TAG, e.message, e)
        }

        return formattedPrice
    }

    /**
     * Serializes any value with the client-wide gson into a UTF-8 JSON payload, instead of the
     * fresh serializeNulls instance the purchase posts use.
     */
    private fun <T> T.jsonPayload(): RequestPayload.StringRequestPayload {
        return RequestPayload.StringRequestPayload(
            contentType = "application/json; charset=utf-8",
            value = gson.toJson(this)
        )
    }

    // Blocks the calling thread until the purchase request has completed
    private fun purchaseSync(request: PurchaseRequest): VelsaVioResponse.Success<Entitlement>? {
        // Follows the same latch pattern as addPurchaseSync, but for the V2 purchase endpoint. A
        // success returns the Entitlement response, and a failure returns null.
        val countDownLatch = CountDownLatch(1)
        var result: VelsaVioResponse.Success<Entitlement>? = null
        val callback = object : VelsaVioResponseCallback<Entitlement> {
            override fun onSuccess(velsaVioResponse: VelsaVioResponse.Success<Entitlement>) {
                result = velsaVioResponse
                countDownLatch.countDown()
            }

            override fun onFailure(velsaVioFailure: VelsaVioResponse.Failure<Entitlement>) {
                countDownLatch.countDown()
            }
        }

        // Debug mode answers from the bundled entitlements response without sending a request.
        if (clientConfiguration.debugMode == true) {
            try {
                callback.onSuccess(
                    VelsaVioResponse.Success(
                        httpStatusCode = HttpStatusCode.OK,
                        response = gson.fromJson(
                            Utils.loadJsonFromAsset(
                                context,
                                R.raw.entitlements_response
                            ), Entitlement::class.java
                        )
                    )
                )
            } catch (e: JsonParseException) {
                Logger.e(TAG, e.message ?: "")
                handleNonHttpFailure(e, callback)
            }
            countDownLatch.await()

            return result
        }

        // The V2 DTO is posted to the purchase URL with nulls serialized, the same way
        // addPurchaseV2 does it.
        val purchaseRequestDto = adaptV2(request)

        val httpRequest = HttpRequest(
            url = clientConfiguration.purchaseUrl,
            httpMethod = HttpMethod.POST,
            headers = getHeaders(request.headers),
            requestPayload = RequestPayload.StringRequestPayload(
                contentType = "application/json; charset=utf-8",
                value = GsonBuilder().serializeNulls().create().toJson(purchaseRequestDto)
            )
        )

        // A parse error in a string body goes to handleNonHttpFailure with the PURCHASE
        // identifier. An empty body yields Entitlement.EMPTY as a success, and an HTTP error is
        // logged to analytics before the failure callback runs.
        okHttpRequestExecutor.execute(httpRequest = httpRequest, object : HttpResponseCallback {
            override fun onSuccess(response: ResponseItem) {
                when (response) {
                    is ResponseItem.StringResponseItem -> {
                        try {
                            callback.onSuccess(
                                VelsaVioResponse.Success(
                                    httpStatusCode = response.statusCode,
                                    response = gson.fromJson(
                                        response.response,
                                        Entitlement::class.java
                                    ),
                                    identifier = EndpointIdentifier.PURCHASE.toString()
                                )
                            )
                        } catch (e: JsonParseException) {
                            handleNonHttpFailure(
                                e,
                                callback,
                                EndpointIdentifier.PURCHASE.toString()
                            )
                        }
                    }
                    is ResponseItem.EmptyResponseItem -> {
                        callback.onSuccess(
                            VelsaVioResponse.Success(
                                httpStatusCode = response.statusCode,
                                response = Entitlement.EMPTY,
                                identifier = EndpointIdentifier.PURCHASE.toString()
                            )
                        )
                    }
                }
            }

            override fun onFailure(httpErrorItem: VelsaVioErrorItem) {
                analyticsClient?.logEvent(velsaVioErrorItem = httpErrorItem)
                callback.onFailure(
                    VelsaVioResponse.Failure(
                        exception = httpErrorItem,
                        identifier = EndpointIdentifier.PURCHASE.toString()
                    )
                )
            }

            override fun onCancelled() {
            }
        })
        countDownLatch.await()
        return result
    }

    /**
     * Finds the first stored pending purchase whose appServiceId equals the SKU and uploads it
     * synchronously to the V2 endpoint. It returns the success, or null when nothing matches or
     * the upload fails. A failure is logged and the entry stays stored. The calling thread is
     * blocked during the upload.
     */
    private fun retryForPendingEntitlements(sku: String): VelsaVioResponse.Success<Entitlement>? {
        var result: VelsaVioResponse.Success<Entitlement>? = null
        val pendingPurchase = updateStrategy.getPendingPurchases().firstOrNull { it.appServiceId == sku }

        pendingPurchase?.let {
            try {
                result = synchronizePendingEntitlement(purchase = it)
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.e(TAG, e.message, e)
            }
        }
        return result
    }

    /**
     * V1 twin of retryForPendingEntitlements: the matching stored request is uploaded through
     * addPurchaseSync to the add-purchase URL.
     */
    private fun retryForPendingPurchases(sku: String): VelsaVioResponse.Success<AddPurchaseResponse>? {
        var result: VelsaVioResponse.Success<AddPurchaseResponse>? = null
        val pendingPurchase = updateStrategy.getPendingPurchases().firstOrNull { it.appServiceId == sku }

        pendingPurchase?.let {
            try {
                result = synchronizePendingPurchase(purchase = it)
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.e(TAG, e.message, e)
            }
        }
        return result
    }

    /**
     * Uploads one stored request and deletes its stored entity only when a result comes back, so a
     * failed upload keeps it for another attempt. A null result is turned into a RuntimeException,
     * which the retry methods and synchronizeAllPendingPurchases catch and log.
     */
    private fun synchronizePendingEntitlement(purchase: PurchaseRequest): VelsaVioResponse.Success<Entitlement> {
        val resultBlock: () -> VelsaVioResponse.Success<Entitlement>? = {
            purchaseSync(request = purchase)
        }
        val result = resultBlock()

        if (result != null) {
            updateStrategy.deletePendingPurchase(PurchasesAdapter.adaptToPendingPurchaseRoomEntity(purchase))

            return result
        } else {
            throw RuntimeException("Purchase not uploaded")
        }
    }

    /**
     * Does the same as synchronizePendingEntitlement for V1 requests, using addPurchaseSync and
     * the add-purchase URL.
     */
    private fun synchronizePendingPurchase(purchase: PurchaseRequest): VelsaVioResponse.Success<AddPurchaseResponse> {
        val resultBlock: () -> VelsaVioResponse.Success<AddPurchaseResponse>? = {
            addPurchaseSync(request = purchase)
        }

        val result = resultBlock()

        if (result != null) {
            updateStrategy.deletePendingPurchase(PurchasesAdapter.adaptToPendingPurchaseRoomEntity(purchase))

            return result
        } else {
            throw RuntimeException("Purchase not uploaded")
        }
    }

    /**
     * Posts a V1 purchase request asynchronously. The caller's callback is wrapped so that each
     * failure is first considered for queuing and then forwarded, while successes pass straight
     * through.
     */
    internal fun addPurchase(
        request: PurchaseRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<AddPurchaseResponse>?
    ) {
        val responseCallback = object: VelsaVioResponseCallback<AddPurchaseResponse> {
            override fun onSuccess(velsaVioResponse: VelsaVioResponse.Success<AddPurchaseResponse>) {
                velsaVioResponseCallback?.onSuccess(velsaVioResponse)
            }
            override fun onFailure(velsaVioFailure: VelsaVioResponse.Failure<AddPurchaseResponse>) {
                // Example: an HttpErrorItem with status 422 whose message contains "eV2365" is
                // forwarded without queuing. A 422 with another message, a 500, or a non-HTTP
                // error is queued and then forwarded.
                val error = velsaVioFailure.exception
                val errMsg = error.exception.message
                // Queue the purchase for a later retry unless the server rejected it with 422 / eV2365
                if (
                    !(
                            error is VelsaVioErrorItem.HttpErrorItem
                                    && error.errorItem.httpStatusCode.code == 422
                                    && !errMsg.isNullOrEmpty()
                                    && errMsg.contains("eV2365")
                            )
                ) {
                    pendingPurchaseManager.addPendingPurchase(request)
                }
                velsaVioResponseCallback?.onFailure(velsaVioFailure)
            }
        }

        // Debug mode gives the bundled response straight to the caller's callback and bypasses the
        // wrapper, so nothing is queued. With a null callback nothing happens at all.
        if (clientConfiguration.debugMode == true) {
            velsaVioResponseCallback?.let { foxResponseCallback ->
                try {
                    foxResponseCallback.onSuccess(
                        velsaVioResponse = VelsaVioResponse.Success(
                            httpStatusCode = HttpStatusCode.OK,
                            response = gson.fromJson(
                                Utils.loadJsonFromAsset(
                                    context,
                                    R.raw.add_purchase_v2_response
                                ), AddPurchaseResponse::class.java
                            )
                        )
                    )
                } catch (e: JsonParseException) {
                    Logger.e(TAG, e.message ?: "")
                    handleNonHttpFailure(e, velsaVioResponseCallback)
                }
            }
            return
        }

        val purchaseRequestDto = adapt(request)

        val httpRequest = HttpRequest(
            url = clientConfiguration.addPurchaseUrl,
            httpMethod = HttpMethod.POST,
            headers = getHeaders(request.headers),
            requestPayload = RequestPayload.StringRequestPayload(
                contentType = "application/json; charset=utf-8",
                value = GsonBuilder().serializeNulls().create().toJson(purchaseRequestDto)
            )
        )

        // The shared response handler receives the wrapper rather than the caller's callback, so
        // HTTP failures reach the queuing rule above.
        okHttpRequestExecutor.execute(
            httpRequest = httpRequest,
            callback = getHttpResponseCallback(
                emptyResponse = AddPurchaseResponse.EMPTY,
                velsaVioResponseCallback = responseCallback,
                identifier = EndpointIdentifier.ADD_PURCHASES.toString(),
                tClass = AddPurchaseResponse::class.java
            )
        )
    }

    /**
     * V2 counterpart of addPurchase. The request is adapted with adaptV2, posted to the purchase
     * URL, and answered with an Entitlement. The same 422/eV2365 rule decides whether a failure is
     * queued, and debug mode answers from the bundled entitlements response.
     */
    internal fun addPurchaseV2(
        request: PurchaseRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<Entitlement>?
    ) {
        val responseCallback = object : VelsaVioResponseCallback<Entitlement> {
            override fun onSuccess(velsaVioResponse: VelsaVioResponse.Success<Entitlement>) {
                velsaVioResponseCallback?.onSuccess(velsaVioResponse)
            }
            override fun onFailure(velsaVioFailure: VelsaVioResponse.Failure<Entitlement>) {
                val error = velsaVioFailure.exception
                val errMsg = error.exception.message
                // Queue the purchase for a later retry unless the server rejected it with 422 / eV2365
                if (
                    !(
                            error is VelsaVioErrorItem.HttpErrorItem
                                    && error.errorItem.httpStatusCode.code == 422
                                    && !errMsg.isNullOrEmpty()
                                    && errMsg.contains("eV2365")
                            )
                ) {
                    pendingPurchaseManager.addPendingPurchase(request)
                }
                velsaVioResponseCallback?.onFailure(velsaVioFailure)
            }
        }

        if (clientConfiguration.debugMode == true) {
            velsaVioResponseCallback?.let { foxResponseCallback ->
                try {
                    foxResponseCallback.onSuccess(
                        velsaVioResponse = VelsaVioResponse.Success(
                            httpStatusCode = HttpStatusCode.OK,
                            response = gson.fromJson(
                                Utils.loadJsonFromAsset(
                                    context,
                                    R.raw.entitlements_response
                                ), Entitlement::class.java
                            )
                        )
                    )
                } catch (e: JsonParseException) {
                    Logger.e(TAG, e.message ?: "")
                    handleNonHttpFailure(e, velsaVioResponseCallback)
                }
            }
            return
        }

        val purchaseRequestDto = adaptV2(request)

        val httpRequest = HttpRequest(
            url = clientConfiguration.purchaseUrl,
            httpMethod = HttpMethod.POST,
            headers = getHeaders(request.headers),
            requestPayload = RequestPayload.StringRequestPayload(
                contentType = "application/json; charset=utf-8",
                value = GsonBuilder().serializeNulls().create().toJson(purchaseRequestDto)
            )
        )

        okHttpRequestExecutor.execute(
            httpRequest = httpRequest,
            callback = getHttpResponseCallback(
                emptyResponse = Entitlement.EMPTY,
                velsaVioResponseCallback = responseCallback,
                identifier = EndpointIdentifier.PURCHASE.toString(),
                tClass = Entitlement::class.java
            )
        )
    }

    /**
     * Ends the Amazon connection and clears the field. Until amazonStartConnection runs again,
     * Amazon queries throw from checkSetupDone.
     */
    override fun amazonEndConnection() {
        velsaVioAmazonBillingClient?.endConnection()
        velsaVioAmazonBillingClient = null
    }

    /**
     * Throws IllegalStateException when no Amazon client is set; otherwise it reports the client's
     * sandbox flag.
     */
    override fun amazonIsSandboxMode(): Boolean {
        if (velsaVioAmazonBillingClient == null) {
            throw IllegalStateException(
                "VelsaVio Amazon Client is not setup. You must first " +
                        "establish a connection with Amazon Service by calling amazonStartConnection()."
            )
        }
        return velsaVioAmazonBillingClient?.isSandBoxMode() ?: false
    }

    /**
     * Before opening the Amazon purchase, uploads any stored pending V1 purchase for the same SKU.
     * If that upload succeeds, its result goes to the callback and no new store purchase starts. A
     * null SKU skips the retry and is passed to the store as an empty string. The retry blocks the
     * calling thread.
     */
    @DeprecatedInfo(forRemoval = true, since = "2.10.0")
    override fun amazonLaunchFlow(
        skuDetails: AmazonSkuDetails,
        velsaVioResponseCallback: VelsaVioResponseCallback<AddPurchaseResponse>?
    ) {
        val result = skuDetails.sku?.let { retryForPendingPurchases(sku = it) }

        result?.let {
            velsaVioResponseCallback?.onSuccess(velsaVioResponse = it)
            return
        }

        velsaVioAmazonBillingClient?.purchase(
            sku = skuDetails.sku ?: "",
            velsaVioAmazonPurchaseCallback = AmazonPurchaseHandler(
                skuDetails,
                this,
                velsaVioResponseCallback
            )
        )
    }

    /**
     * V2 form of amazonLaunchFlow: the stored-purchase retry uses the purchase endpoint, and
     * AmazonPurchaseV2Handler, which receives this client, handles the store result.
     */
    override fun amazonLaunchFlowV2(
        skuDetails: AmazonSkuDetails,
        velsaVioResponseCallback: VelsaVioResponseCallback<Entitlement>?
    ) {
        val result = skuDetails.sku?.let { retryForPendingEntitlements(sku = it) }

        result?.let {
            velsaVioResponseCallback?.onSuccess(velsaVioResponse = it)
            return
        }

        velsaVioAmazonBillingClient?.purchase(
            sku = skuDetails.sku ?: "",
            velsaVioAmazonPurchaseCallback = AmazonPurchaseV2Handler(
                skuDetails,
                this,
                velsaVioResponseCallback
            )
        )
    }

    /**
     * Each Amazon query first calls checkSetupDone, so it throws IllegalStateException when
     * amazonStartConnection has not run or the connection has been ended.
     */
    override fun amazonQueryPurchaseHistory(reset: Boolean) {
        checkSetupDone(billingServiceType = Enum.BillingServiceType.AMAZON_BILLING)
        velsaVioAmazonBillingClient?.getPurchaseUpdates(reset = reset)
    }

    /**
     * Returns whatever product data string the client produces, falling back to an empty string if
     * the client call yields null.
     */
    override fun amazonQuerySkuDetails(skus: Set<String>): String {
        checkSetupDone(billingServiceType = Enum.BillingServiceType.AMAZON_BILLING)
        return velsaVioAmazonBillingClient?.getProductData(skus = skus) ?: ""
    }

    override fun amazonQueryUserData() {
        checkSetupDone(billingServiceType = Enum.BillingServiceType.AMAZON_BILLING)
        velsaVioAmazonBillingClient?.getUserData()
    }

    /**
     * Obtains the Amazon client from the application rather than the activity and stores it before
     * calling startConnection. A null instance leaves the client unset, and later Amazon queries
     * then throw.
     */
    override fun amazonStartConnection(
        activity: Activity,
        velsaVioAmazonCallback: VelsaVioAmazonBillingCallback
    ) {
        val billingClient = VelsaVioAmazonBillingClient.getInstance(activity.application)
        this.velsaVioAmazonBillingClient = billingClient
        billingClient?.startConnection(velsaVioAmazonBillingCallback = velsaVioAmazonCallback)
    }

    /**
     * Replaces the client-wide gson with one that reads EntitlementsResponse through
     * ListContainerDeserializer and EntitlementsResponseMapper. The assignment persists, so every
     * later parse by this client uses that instance too. Debug mode answers from the bundled
     * entitlements response.
     */
    override fun entitlements(
        request: EntitlementsRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<EntitlementsResponse>?
    ) {
        gson = GsonBuilder()
                .registerTypeAdapter(
                    EntitlementsResponse::class.java,
                    ListContainerDeserializer(Entitlement::class.java, EntitlementsResponseMapper)
                ).create()

        if (clientConfiguration.debugMode == true) {
            velsaVioResponseCallback?.let { foxResponseCallback ->
                try {
                    foxResponseCallback.onSuccess(
                        velsaVioResponse = VelsaVioResponse.Success(
                            httpStatusCode = HttpStatusCode.OK,
                            response = gson.fromJson(
                                Utils.loadJsonFromAsset(
                                    context,
                                    R.raw.entitlements_response
                                ), EntitlementsResponse::class.java
                            )
                        )
                    )
                } catch (e: JsonParseException) {
                    Logger.e(TAG, e.message ?: "")
                    handleNonHttpFailure(e, velsaVioResponseCallback)
                }
            }
            return
        }

        // The body is the adapted request serialized by jsonPayload with the replaced gson.
        val httpRequest = HttpRequest(
            url = clientConfiguration.entitlementsUrl,
            httpMethod = HttpMethod.POST,
            headers = getHeaders(request.headers),
            requestPayload = adapt(request).jsonPayload()
        )

        okHttpRequestExecutor.execute(
            httpRequest = httpRequest,
            callback = getHttpResponseCallback(
                emptyResponse = EntitlementsResponse.EMPTY,
                velsaVioResponseCallback = velsaVioResponseCallback,
                identifier = EndpointIdentifier.ENTITLEMENT.toString(),
                tClass = EntitlementsResponse::class.java
            )
        )
    }

    /**
     * Sends a POST whose parameters are carried in a UrlQueryParameters payload built by
     * getPurchasesQueryParameters, not in a JSON body. Debug mode returns the bundled get-purchase
     * response.
     */
    @DeprecatedInfo(forRemoval = true, since = "2.10.0")
    override fun getPurchases(
        request: GetPurchasesRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<GetPurchasesResponse>?
    ) {
        if (clientConfiguration.debugMode == true) {
            velsaVioResponseCallback?.let { foxResponseCallback ->
                try {
                    foxResponseCallback.onSuccess(
                        velsaVioResponse = VelsaVioResponse.Success(
                            httpStatusCode = HttpStatusCode.OK,
                            response = gson.fromJson(
                                Utils.loadJsonFromAsset(
                                    context,
                                    R.raw.get_purchase_response
                                ), GetPurchasesResponse::class.java
                            )
                        )
                    )
                } catch (e: JsonParseException) {
                    Logger.e(TAG, e.message ?: "")
                    handleNonHttpFailure(e, velsaVioResponseCallback)
                }
            }
            return
        }

        val httpGetRequest = HttpRequest(
            url = clientConfiguration.getPurchasesUrl,
            httpMethod = HttpMethod.POST,
            headers = getHeaders(request.headers),
            requestPayload = RequestPayload.UrlQueryParameters(
                queryParameters = getPurchasesQueryParameters(request = request)
            )
        )

        okHttpRequestExecutor.execute(
            httpGetRequest,
            callback = getHttpResponseCallback(
                emptyResponse = GetPurchasesResponse.EMPTY,
                velsaVioResponseCallback = velsaVioResponseCallback,
                identifier = EndpointIdentifier.GET_PURCHASES.toString(),
                tClass = GetPurchasesResponse::class.java
            )
        )
    }

    /**
     * Builds the raptor subscriptions URL from the configured template. For DEV, STAGE and PROD,
     * every "{env}" is replaced by that environment's envName. For TEST, the raptor base URL part
     * is swapped for baseUrl, which must be non-null, or requireNotNull throws
     * IllegalArgumentException. There is no debug-mode stub here.
     */
    override fun getRaptorSubscriptions(
        request: GetRaptorSubscriptionsRequest,
        onSuccess: ((response: VelsaVioResponse.Success<GetRaptorSubscriptionsResponse>) -> Unit)?,
        onFailure: ((response: VelsaVioResponse.Failure<GetRaptorSubscriptionsResponse>) -> Unit)?
    ) {
        val httpGetRequest = HttpRequest(
            url = when(request.environment) {
                Enum.Environment.DEV -> clientConfiguration.raptorSubscriptionsUrl.replace(
                    oldValue = "{env}",
                    newValue = Enum.Environment.DEV.envName
                )
                Enum.Environment.STAGE -> clientConfiguration.raptorSubscriptionsUrl.replace(
                    oldValue = "{env}",
                    newValue = Enum.Environment.STAGE.envName
                )
                Enum.Environment.PROD -> clientConfiguration.raptorSubscriptionsUrl.replace(
                    oldValue = "{env}",
                    newValue = Enum.Environment.PROD.envName
                )
                Enum.Environment.TEST -> clientConfiguration.raptorSubscriptionsUrl.replace(
                    oldValue = clientConfiguration.raptorBaseUrl,
                    newValue = requireNotNull(clientConfiguration.baseUrl))
            },
            httpMethod = HttpMethod.GET,
            headers = getHeaders(request.headers),
            requestPayload = RequestPayload.EmptyRequestPayload
        )

        // The two optional lambdas are adapted into a response callback; a null lambda turns that
        // outcome into a no-op.
        okHttpRequestExecutor.execute(
            httpGetRequest,
            callback = getHttpResponseCallback(
                emptyResponse = GetRaptorSubscriptionsResponse.EMPTY,
                velsaVioResponseCallback = VelsaVioRaptorResponseCallback<GetRaptorSubscriptionsResponse>(
                    onSuccessResponse = { onSuccess?.invoke(it) },
                    onFailureResponse = { onFailure?.invoke(it) }
                ),
                identifier = EndpointIdentifier.GET_RAPTOR_SUBSCRIPTIONS.toString(),
                tClass = GetRaptorSubscriptionsResponse::class.java
            )
        )
    }

    /**
     * Adapts a pair of function values to VelsaVioResponseCallback, so callers that pass lambdas
     * can use the same shared response handler as the callback-based methods.
     */
    private class VelsaVioRaptorResponseCallback<T: EmptyStateInfo>(
        val onSuccessResponse: (response: VelsaVioResponse.Success<T>) -> Unit,
        val onFailureResponse: (response: VelsaVioResponse.Failure<T>) -> Unit
    ): VelsaVioResponseCallback<T> {
        override fun onSuccess(velsaVioResponse: VelsaVioResponse.Success<T>) {
            onSuccessResponse(velsaVioResponse)
        }

        override fun onFailure(velsaVioFailure: VelsaVioResponse.Failure<T>) {
            onFailureResponse(velsaVioFailure)
        }
    }

    /**
     * Passes the purchases to the Google client's consumeAsync once checkSetupDone confirms that
     * googleStartConnection has run.
     */
    override fun googleConsume(purchases: List<GooglePurchase>) {
        checkSetupDone(billingServiceType = Enum.BillingServiceType.GOOGLE_BILLING)
        velsaVioGoogleBillingClient?.consumeAsync(purchases)
    }

    /**
     * Ends the Google connection and clears the field. Until a new connection is made, Google
     * queries throw from checkSetupDone.
     */
    override fun googleEndConnection() {
        velsaVioGoogleBillingClient?.endConnection()
        velsaVioGoogleBillingClient = null
    }

    /**
     * Starts the Google purchase UI for the request's product details, with
     * GoogleLaunchFlowPurchaseCallback receiving the result. No setup check is made here; the call
     * is skipped when no Google client is set.
     */
    @DeprecatedInfo(forRemoval = true, since = "2.10.0")
    override fun googleLaunchFlow(
        activity: Activity,
        request: GoogleLaunchFlowRequest,
        velsaVioResponseCallback: VelsaVioCompleteCallback<GoogleLaunchFlowResponse>?
    ) {

        val productDetails = request.productDetails
        velsaVioGoogleBillingClient?.launchBillingFlow(
            activity = activity,
            productDetails = productDetails,
            velsaVioGooglePurchaseCallback = GoogleLaunchFlowPurchaseCallback(
                request,
                this,
                productDetails,
                velsaVioResponseCallback
            )
        )
    }

    /**
     * Works like googleLaunchFlow but uses GoogleLaunchFlowV2Callback. When the request asks for
     * it, that callback uploads a successful purchase through addPurchaseBuildV2; otherwise it
     * returns the Google purchase directly.
     */
    override fun googleLaunchFlowV2(
        activity: Activity,
        request: GoogleLaunchFlowRequest,
        velsaVioResponseCallback: VelsaVioCompleteCallback<GoogleLaunchFlowResponse>?
    ) {

        val productDetails = request.productDetails
        velsaVioGoogleBillingClient?.launchBillingFlow(
            activity = activity,
            productDetails = productDetails,
            velsaVioGooglePurchaseCallback = GoogleLaunchFlowV2Callback(
                request,
                this,
                productDetails,
                velsaVioResponseCallback
            )
        )
    }

    /**
     * Like every Google query below, this throws IllegalStateException through checkSetupDone when
     * no Google client is connected.
     */
    override fun googleQueryProductDetails(productIds: List<String>) {
        checkSetupDone(billingServiceType = Enum.BillingServiceType.GOOGLE_BILLING)
        velsaVioGoogleBillingClient?.queryProductDetails(productIds = productIds)
    }

    override fun googleQueryPurchaseHistory() {
        checkSetupDone(billingServiceType = Enum.BillingServiceType.GOOGLE_BILLING)
        velsaVioGoogleBillingClient?.queryPurchaseHistory()
    }

    override fun googleQueryPurchases() {
        checkSetupDone(billingServiceType = Enum.BillingServiceType.GOOGLE_BILLING)
        velsaVioGoogleBillingClient?.queryPurchases()
    }

    /**
     * Reuses the Google client's queryPurchases with isQueryPurchases set to false and passes the
     * acknowledge callback along.
     */
    override fun googleQueryPurchasesAndAcknowledge(velsaVioPurchaseAcknowledgeCallback: VelsaVioCompleteCallback<GoogleBillingPurchaseAcknowledgeResponse>) {
        checkSetupDone(billingServiceType = Enum.BillingServiceType.GOOGLE_BILLING)
        velsaVioGoogleBillingClient?.queryPurchases(
            isQueryPurchases = false,
            velsaVioPurchaseAcknowledgeCallback
        )
    }

    /**
     * Stores the application-scoped Google client before connecting it. The Base64 public key is
     * read from the configuration at this moment, so a later updateBase64PublicKey is picked up by
     * the next call here.
     */
    override fun googleStartConnection(
        activity: Activity,
        velsaVioBillingCallback: VelsaVioGoogleBillingCallback
    ) {
        val billingClient = VelsaVioGoogleBillingClient.getInstance(activity.application)
        this.velsaVioGoogleBillingClient = billingClient
        billingClient?.startConnection(
            activity = activity,
            base64PublicKey = clientConfiguration.base64PublicKey,
            velsaVioGoogleBillingCallback = velsaVioBillingCallback
        )
    }

    /**
     * Re-uploads an existing Google purchase as a V1 add-purchase request after the setup check.
     * The price comes from getValidFormattedPrice, as for a new purchase. RestorePurchaseCallback
     * turns the backend outcome into a RestorePurchaseResponse for the caller.
     */
    @DeprecatedInfo(forRemoval = true, since = "2.10.0")
    override fun restorePurchase(
        purchase: GooglePurchase,
        productDetails: GoogleProductDetails,
        velsaVioResponseCallback: VelsaVioCompleteCallback<RestorePurchaseResponse>?
    ) {
        checkSetupDone(billingServiceType = Enum.BillingServiceType.GOOGLE_BILLING)

        addPurchaseBuild(
            purchase.originalJson,
            productDetails.productId,
            getValidFormattedPrice(productDetails),
            velsaVioResponseCallback = RestorePurchaseCallback(
                velsaVioResponseCallback,
                purchase
            )
        )
    }

    /**
     * V2 restore: uploads through addPurchaseBuildV2 to the purchase endpoint and reports through
     * RestorePurchaseV2Callback as EntitlementDetails or Failure.
     */
    override fun restorePurchaseV2(
        purchase: GooglePurchase,
        productDetails: GoogleProductDetails,
        velsaVioResponseCallback: VelsaVioCompleteCallback<RestorePurchaseResponse>?
    ) {
        checkSetupDone(billingServiceType = Enum.BillingServiceType.GOOGLE_BILLING)

        addPurchaseBuildV2(
            purchase.originalJson,
            productDetails.productId,
            getValidFormattedPrice(productDetails),
            velsaVioResponseCallback = RestorePurchaseV2Callback(
                velsaVioResponseCallback,
                purchase
            )
        )
    }

    /**
     * Uploads each queued request synchronously, routing V1 to the add-purchase endpoint and V2 to
     * the purchase endpoint; successful ones are deleted from storage. A failure is logged and
     * makes the result false but does not stop the loop: for three requests where the second
     * fails, all three are tried and false is returned. Other version strings are skipped, and an
     * empty list returns true.
     */
    internal fun synchronizeAllPendingPurchases(purchases: List<PurchaseRequest>): Boolean {
        var result = true
        purchases.forEach {
            try {
                if (it.purchaseVersion == PurchaseVersion.V1.toString()) {
                    synchronizePendingPurchase(purchase = it)
                } else if (it.purchaseVersion == PurchaseVersion.V2.toString()) {
                    synchronizePendingEntitlement(purchase = it)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.e(TAG, e.message, e)
                result = false
            }
        }
        return result
    }

    /**
     * Changes the current configuration object in place rather than replacing it.
     */
    override fun updateApiKey(apiKey: String?) {
        clientConfiguration.apiKey = apiKey
    }

    /**
     * This method and the similar updaters below change the local event tracking configuration and
     * forward the same value to the analytics client when one was supplied.
     */
    override fun updateApplicationId(applicationId: String) {
        eventTrackingConfiguration.applicationId = applicationId
        analyticsClient?.updateApplicationId(applicationId)
    }

    override fun updateBase64PublicKey(base64PublicKey: String?) {
        clientConfiguration.base64PublicKey = base64PublicKey
    }

    override fun updateBaseUrl(baseUrl: String?) {
        clientConfiguration.baseUrl = baseUrl
    }

    /**
     * Replaces both references, so getClientConfiguration and the base class request code use the
     * same new object.
     */
    override fun updateClientConfiguration(clientConfiguration: IapClientConfiguration) {
        this.iapClientConfiguration = clientConfiguration
        super.clientConfiguration = clientConfiguration
    }

    override fun updateEventLogging(eventLogging: Boolean) {
        eventTrackingConfiguration.eventLogging = eventLogging
        analyticsClient?.updateEventLogging(eventLogging)
    }

    override fun updateEventLoggingPercentage(percent: Float) {
        eventTrackingConfiguration.eventLoggingPercentage = percent
        analyticsClient?.updateEventLoggingPercentage(percent)
    }

    /**
     * Replaces the whole object but forwards only its eventLogging flag to the analytics client.
     */
    override fun updateEventTrackingConfiguration(eventTrackingConfiguration: EventTrackingConfiguration) {
        this.eventTrackingConfiguration = eventTrackingConfiguration
        analyticsClient?.updateEventLogging(this.eventTrackingConfiguration.eventLogging)
    }

    override fun updateJwtAccessToken(token: String?) {
        clientConfiguration.jwtAccessToken = token
    }

    override fun updateSessionId(sessionId: String) {
        eventTrackingConfiguration.sessionId = sessionId
        analyticsClient?.updateSessionId(sessionId)
    }
}
