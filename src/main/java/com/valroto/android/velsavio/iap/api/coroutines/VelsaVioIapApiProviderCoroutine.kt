/*
 * Turns the callback-based VelsaVioIapApiInterface into suspend functions using
 * suspendCancellableCoroutine. Calls that take a per-request callback (entitlements, purchases,
 * launch flows, restore, acknowledge) resume their continuation from that callback. Billing
 * queries instead store their continuation in a per-event field. The forwarding callbacks handed
 * to the client at start connection pass each event to the caller's listener, then resume and
 * clear that field. Each field holds one pending call, so a second query of the same kind replaces
 * the first one's continuation.
 */
package com.valroto.android.velsavio.iap.api.coroutines

import android.app.Activity

import com.valroto.android.velsavio.common.logger.Logger
import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.valroto.android.velsavio.core.response.VelsaVioResponse
import com.valroto.android.velsavio.core.response.VelsaVioResponse.Failure
import com.valroto.android.velsavio.core.response.VelsaVioResponse.Success
import com.valroto.android.velsavio.core.response.VelsaVioResponseCallback
import com.valroto.android.velsavio.iap.api.annotation.DeprecatedInfo
import com.valroto.android.velsavio.iap.api.callbacks.VelsaVioCompleteCallback
import com.valroto.android.velsavio.iap.api.client.VelsaVioIapApiInterface
import com.valroto.android.velsavio.iap.api.configuration.EventTrackingConfiguration
import com.valroto.android.velsavio.iap.api.configuration.IapClientConfiguration
import com.valroto.android.velsavio.iap.api.inappbilling.VelsaVioBillingResponse
import com.valroto.android.velsavio.iap.api.inappbilling.amazon.interfaces.VelsaVioAmazonBillingCallback
import com.valroto.android.velsavio.iap.api.inappbilling.amazon.model.AmazonSkuDetails
import com.valroto.android.velsavio.iap.api.inappbilling.amazon.responses.AmazonBillingPurchaseHistoryResponse
import com.valroto.android.velsavio.iap.api.inappbilling.amazon.responses.AmazonBillingPurchaseResponse
import com.valroto.android.velsavio.iap.api.inappbilling.amazon.responses.AmazonBillingSkuDetailsResponse
import com.valroto.android.velsavio.iap.api.inappbilling.amazon.responses.AmazonBillingStatusResponse
import com.valroto.android.velsavio.iap.api.inappbilling.amazon.responses.AmazonBillingUserDataResponse
import com.valroto.android.velsavio.iap.api.inappbilling.google.interfaces.VelsaVioGoogleBillingCallback
import com.valroto.android.velsavio.iap.api.inappbilling.google.model.GoogleProductDetails
import com.valroto.android.velsavio.iap.api.inappbilling.google.model.GooglePurchase
import com.valroto.android.velsavio.iap.api.inappbilling.google.responses.GoogleBillingProductDetailsResponse
import com.valroto.android.velsavio.iap.api.inappbilling.google.responses.GoogleBillingPurchaseAcknowledgeResponse
import com.valroto.android.velsavio.iap.api.inappbilling.google.responses.GoogleBillingPurchaseHistoryResponse
import com.valroto.android.velsavio.iap.api.inappbilling.google.responses.GoogleBillingPurchasePendingResponse
import com.valroto.android.velsavio.iap.api.inappbilling.google.responses.GoogleBillingPurchaseResponse
import com.valroto.android.velsavio.iap.api.inappbilling.google.responses.GoogleBillingStatusResponse
import com.valroto.android.velsavio.iap.api.provider.VelsaVioIapApiProvider
import com.valroto.android.velsavio.iap.api.requests.EntitlementsRequest
import com.valroto.android.velsavio.iap.api.requests.GetPurchasesRequest
import com.valroto.android.velsavio.iap.api.requests.GoogleLaunchFlowRequest
import com.valroto.android.velsavio.iap.api.responses.AddPurchaseResponse
import com.valroto.android.velsavio.iap.api.responses.EntitlementsResponse
import com.valroto.android.velsavio.iap.api.responses.GetPurchasesResponse
import com.valroto.android.velsavio.iap.api.responses.GoogleLaunchFlowResponse
import com.valroto.android.velsavio.iap.api.responses.RestorePurchaseResponse
import com.valroto.android.velsavio.iap.api.responses.models.Entitlement

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

private val TAG = "VelsaVioIapApiProviderCoroutine"

/**
 * velsaVioIapApiClient does the actual work. This class holds only the pending continuations and
 * the caller listeners it needs to route callback results back to suspended callers.
 */
class VelsaVioIapApiProviderCoroutine(private val velsaVioIapApiClient: VelsaVioIapApiInterface) : VelsaVioIapApiInterfaceCoroutine {

    /**
     * One slot per billing event kind. A slot is filled just before the matching client call. The
     * forwarding callback clears it whether or not the continuation was still active, so a
     * cancelled caller leaves no entry behind once its event arrives.
     */
    private var onAmazonQueryPurchaseHistoryContinuation: CancellableContinuation<VelsaVioBillingResponse<AmazonBillingPurchaseHistoryResponse>>? = null
    private var onAmazonQueryPurchasesContinuation: CancellableContinuation<VelsaVioBillingResponse<AmazonBillingPurchaseResponse>>? = null
    private var onAmazonQuerySkuDetailsContinuation: CancellableContinuation<VelsaVioBillingResponse<AmazonBillingSkuDetailsResponse>>? = null
    private var onAmazonQueryUserDataContinuation: CancellableContinuation<VelsaVioBillingResponse<AmazonBillingUserDataResponse>>? = null
    private var onAmazonSetupFinishedContinuation: CancellableContinuation<VelsaVioBillingResponse<AmazonBillingStatusResponse>>? = null
    private var onGoogleProductDetailsContinuation: CancellableContinuation<VelsaVioBillingResponse<GoogleBillingProductDetailsResponse>>? = null
    /**
     * Filled by suspendGoogleConsume. Any onPurchaseUpdate event that arrives while it is set
     * resumes it with that event's response.
     */
    private var onGooglePurchaseUpdateContinuation: CancellableContinuation<VelsaVioBillingResponse<GoogleBillingPurchaseResponse>>? = null
    /**
     * Filled by suspendGoogleEndConnection and resumed only by onServiceDisconnected.
     */
    private var onGoogleServiceDisconnectedContinuation: CancellableContinuation<VelsaVioBillingResponse<GoogleBillingStatusResponse>>? = null
    private var onGoogleQueryPurchaseHistoryContinuation: CancellableContinuation<VelsaVioBillingResponse<GoogleBillingPurchaseHistoryResponse>>? = null
    private var onGoogleQueryPurchasesContinuation: CancellableContinuation<VelsaVioBillingResponse<GoogleBillingPurchaseResponse>>? = null
    private var onGoogleSetupFinishedContinuation: CancellableContinuation<VelsaVioBillingResponse<GoogleBillingStatusResponse>>? = null

    /**
     * Caller listeners that receive every forwarded event. Each is replaced on the matching
     * start-connection call. The Amazon one is set to null in suspendAmazonEndConnection and the
     * Google one in onServiceDisconnected.
     */
    internal var velsaVioAmazonBillingCallback: VelsaVioAmazonBillingCallback? = null
    internal var velsaVioGoogleBillingCallback: VelsaVioGoogleBillingCallback? = null

    companion object {

        @Volatile
        private var instance: VelsaVioIapApiProviderCoroutine? = null

        @JvmStatic
        fun getInstance(): VelsaVioIapApiInterfaceCoroutine {
            // Double-checked locking. Once instance is set, the fast path returns it without
            // locking. The re-check inside synchronized stops two threads that both saw null from
            // each creating an instance.
            return instance ?: synchronized(this) {
                // Wraps the shared VelsaVioIapApiProvider singleton, so configuration set through
                // either object goes to the same client.
                instance ?: VelsaVioIapApiProviderCoroutine(VelsaVioIapApiProvider.getInstance()).also { instance = it }
            }
        }
    }

    /**
     * This and the configuration methods below pass straight through to the wrapped client without
     * suspending, so the client, not this class, holds the values.
     */
    override fun updateJwtAccessToken(token: String?) {
        velsaVioIapApiClient.updateJwtAccessToken(token)
    }

    override fun updateApiKey(apiKey: String?) {
        velsaVioIapApiClient.updateApiKey(apiKey)
    }

    override fun updateApplicationId(applicationId: String) {
        velsaVioIapApiClient.updateApplicationId(applicationId)
    }

    override fun updateBase64PublicKey(base64PublicKey: String?) {
        velsaVioIapApiClient.updateBase64PublicKey(base64PublicKey)
    }

    override fun updateBaseUrl(baseUrl: String?) {
        velsaVioIapApiClient.updateBaseUrl(baseUrl)
    }

    override fun updateEventLogging(eventLogging: Boolean) {
        velsaVioIapApiClient.updateEventLogging(eventLogging)
    }

    override fun updateEventLoggingPercentage(percent: Float) {
        velsaVioIapApiClient.updateEventLoggingPercentage(percent)
    }

    override fun updateSessionId(sessionId: String) {
        velsaVioIapApiClient.updateSessionId(sessionId)
    }

    override fun updateClientConfiguration(clientConfiguration: IapClientConfiguration) {
        velsaVioIapApiClient.updateClientConfiguration(clientConfiguration)
    }
    
    override fun getClientConfiguration(): IapClientConfiguration {
        return velsaVioIapApiClient.getClientConfiguration()
    }

    override fun updateEventTrackingConfiguration(eventTrackingConfiguration: EventTrackingConfiguration) {
        velsaVioIapApiClient.updateEventTrackingConfiguration(eventTrackingConfiguration)
    }

    override fun getEventTrackingConfiguration(): EventTrackingConfiguration {
        return velsaVioIapApiClient.getEventTrackingConfiguration()
    }

    override suspend fun googleQueryPurchasesAndAcknowledge(): GoogleBillingPurchaseAcknowledgeResponse {
        // Completes only through onComplete, so the result is always the response object passed
        // there; this wrapper has no separate failure branch.
        return suspendCancellableCoroutine { continuation ->
            velsaVioIapApiClient.googleQueryPurchasesAndAcknowledge(object :
                VelsaVioCompleteCallback<GoogleBillingPurchaseAcknowledgeResponse> {
                override fun onComplete(response: GoogleBillingPurchaseAcknowledgeResponse) {
                    handleSuccess(continuation, response)
                }
            })
        }
    }

    @DeprecatedInfo(forRemoval = true, since = "2.10.0")
    override suspend fun restorePurchase(
        purchase: GooglePurchase,
        productDetails: GoogleProductDetails
    ): RestorePurchaseResponse {
        // Resumes with whatever RestorePurchaseResponse the client completes with. If the caller
        // was cancelled first, handleSuccess sees an inactive continuation and skips the resume.
        return suspendCancellableCoroutine { continuation ->
            velsaVioIapApiClient.restorePurchase(purchase, productDetails, object :
                VelsaVioCompleteCallback<RestorePurchaseResponse> {
                override fun onComplete(response: RestorePurchaseResponse) {
                    handleSuccess(continuation, response)
                }
            })
        }
    }

    override suspend fun restorePurchaseV2(
        purchase: GooglePurchase,
        productDetails: GoogleProductDetails
    ): RestorePurchaseResponse {
        // Same flow as restorePurchase, but routed to the client's restorePurchaseV2.
        return suspendCancellableCoroutine { continuation ->
            velsaVioIapApiClient.restorePurchaseV2(purchase, productDetails, object :
                VelsaVioCompleteCallback<RestorePurchaseResponse> {
                override fun onComplete(response: RestorePurchaseResponse) {
                    handleSuccess(continuation, response)
                }
            })
        }
    }

    override suspend fun suspendAmazonEndConnection(): VelsaVioBillingResponse<AmazonBillingStatusResponse> {
        return suspendCancellableCoroutine { continuation ->
            velsaVioAmazonBillingCallback = null
            velsaVioIapApiClient.amazonEndConnection()
        }
    }

    override suspend fun suspendAmazonIsSandboxMode(): Boolean {
        // No continuation is created. The client's sandbox flag is returned directly.
        return velsaVioIapApiClient.amazonIsSandboxMode()
    }

    @DeprecatedInfo(forRemoval = true, since = "2.10.0")
    override suspend fun suspendAmazonLaunchFlow(skuDetails: AmazonSkuDetails, velsaVioResponseCallback: VelsaVioResponseCallback<AddPurchaseResponse>?): VelsaVioResponse<AddPurchaseResponse> {
        return suspendCancellableCoroutine { continuation ->
            velsaVioIapApiClient.amazonLaunchFlow(skuDetails, velsaVioResponseCallback)
        }
    }

    override suspend fun suspendAmazonLaunchFlowV2(skuDetails: AmazonSkuDetails, velsaVioResponseCallback: VelsaVioResponseCallback<Entitlement>?): VelsaVioResponse<Entitlement> {
        // The caller's response callback is handed to the client unchanged, so it is invoked by
        // the client itself rather than through this class.
        return suspendCancellableCoroutine { continuation ->
            velsaVioIapApiClient.amazonLaunchFlowV2(skuDetails, velsaVioResponseCallback)
        }
    }

    override suspend fun suspendAmazonQueryPurchaseHistory(reset: Boolean): VelsaVioBillingResponse<AmazonBillingPurchaseHistoryResponse> {
        return suspendCancellableCoroutine { continuation ->
            onAmazonQueryPurchaseHistoryContinuation = continuation
            velsaVioIapApiClient.amazonQueryPurchaseHistory(reset)
        }
    }

    override suspend fun suspendAmazonQuerySkuDetails(skus: Set<String>): VelsaVioBillingResponse<AmazonBillingSkuDetailsResponse> {
        return suspendCancellableCoroutine { continuation ->
            onAmazonQuerySkuDetailsContinuation = continuation
            velsaVioIapApiClient.amazonQuerySkuDetails(skus)
        }
    }

    override suspend fun suspendAmazonQueryUserData(): VelsaVioBillingResponse<AmazonBillingUserDataResponse> {
        return suspendCancellableCoroutine { continuation ->
            onAmazonQueryUserDataContinuation = continuation
            velsaVioIapApiClient.amazonQueryUserData()
        }
    }

    override suspend fun suspendAmazonStartConnection(
        activity: Activity,
        velsaVioAmazonBillingCallback: VelsaVioAmazonBillingCallback?
    ): VelsaVioBillingResponse<AmazonBillingStatusResponse> {
        return suspendCancellableCoroutine { continuation ->
            this.velsaVioAmazonBillingCallback = velsaVioAmazonBillingCallback
            onAmazonSetupFinishedContinuation = continuation
            // The client receives the forwarding callback, never the caller's listener directly.
            // That lets every later Amazon event resume a stored continuation as well as reach the
            // listener.
            velsaVioIapApiClient.amazonStartConnection(activity, suspendAmazonContinuableCallback)
        }
    }

    override suspend fun suspendEntitlements(request: EntitlementsRequest): VelsaVioResponse<EntitlementsResponse> {
        // The continuation resumes from whichever of onSuccess or onFailure the client calls
        // first. If the other were called later, isActive would already be false and the resume
        // would be skipped.
        return suspendCancellableCoroutine { continuation ->
            velsaVioIapApiClient.entitlements(request, object : VelsaVioResponseCallback<EntitlementsResponse> {
                override fun onFailure(velsaVioFailure: Failure<EntitlementsResponse>) {
                    handleFailure(continuation, velsaVioFailure)
                }

                override fun onSuccess(velsaVioResponse: Success<EntitlementsResponse>) {
                    handleSuccess(continuation, velsaVioResponse)
                }
            })
        }
    }

    @DeprecatedInfo(forRemoval = true, since = "2.10.0")
    override suspend fun suspendGetPurchases(request: GetPurchasesRequest): VelsaVioResponse<GetPurchasesResponse> {
        // Same Success/Failure routing as suspendEntitlements, for the deprecated purchases
        // request.
        return suspendCancellableCoroutine { continuation ->
            velsaVioIapApiClient.getPurchases(request, object : VelsaVioResponseCallback<GetPurchasesResponse> {
                override fun onFailure(velsaVioFailure: Failure<GetPurchasesResponse>) {
                    handleFailure(continuation, velsaVioFailure)
                }

                override fun onSuccess(velsaVioResponse: Success<GetPurchasesResponse>) {
                    handleSuccess(continuation, velsaVioResponse)
                }
            })
        }
    }

    override suspend fun suspendGoogleConsume(purchases: List<GooglePurchase>): VelsaVioBillingResponse<GoogleBillingPurchaseResponse> {
        return suspendCancellableCoroutine { continuation ->
            onGooglePurchaseUpdateContinuation = continuation
            velsaVioIapApiClient.googleConsume(purchases)
        }
    }

    override suspend fun suspendGoogleEndConnection(): VelsaVioBillingResponse<GoogleBillingStatusResponse> {
        return suspendCancellableCoroutine { continuation ->
            onGoogleServiceDisconnectedContinuation = continuation
            velsaVioIapApiClient.googleEndConnection()
        }
    }

    @DeprecatedInfo(forRemoval = true, since = "2.10.0")
    override suspend fun suspendGoogleLaunchFlow(activity: Activity, request: GoogleLaunchFlowRequest): GoogleLaunchFlowResponse {
        // Replaced by suspendGoogleLaunchFlowV2. Both resume with the response passed to
        // onComplete, routed to the client's matching launch method.
        return suspendCancellableCoroutine { continuation ->
            velsaVioIapApiClient.googleLaunchFlow(activity, request, object : VelsaVioCompleteCallback<GoogleLaunchFlowResponse> {
                override fun onComplete(response: GoogleLaunchFlowResponse) {
                    handleSuccess(continuation, response)
                }
            })
        }
    }

    override suspend fun suspendGoogleLaunchFlowV2(activity: Activity, request: GoogleLaunchFlowRequest): GoogleLaunchFlowResponse {
        return suspendCancellableCoroutine { continuation ->
            velsaVioIapApiClient.googleLaunchFlowV2(activity, request, object : VelsaVioCompleteCallback<GoogleLaunchFlowResponse> {
                override fun onComplete(response: GoogleLaunchFlowResponse) {
                    handleSuccess(continuation, response)
                }
            })
        }
    }

    override suspend fun suspendGoogleQueryProductDetails(productIds: List<String>): VelsaVioBillingResponse<GoogleBillingProductDetailsResponse> {
        return suspendCancellableCoroutine { continuation ->
            onGoogleProductDetailsContinuation = continuation
            velsaVioIapApiClient.googleQueryProductDetails(productIds)
        }
    }

    override suspend fun suspendGoogleQueryPurchaseHistory(): VelsaVioBillingResponse<GoogleBillingPurchaseHistoryResponse> {
        return suspendCancellableCoroutine { continuation ->
            onGoogleQueryPurchaseHistoryContinuation = continuation
            velsaVioIapApiClient.googleQueryPurchaseHistory()
        }
    }

    override suspend fun suspendGoogleQueryPurchases(): VelsaVioBillingResponse<GoogleBillingPurchaseResponse> {
        return suspendCancellableCoroutine { continuation ->
            onGoogleQueryPurchasesContinuation = continuation
            velsaVioIapApiClient.googleQueryPurchases()
        }
    }

    override suspend fun suspendGoogleStartConnection(
        activity: Activity,
        velsaVioGoogleBillingCallback: VelsaVioGoogleBillingCallback
    ): VelsaVioBillingResponse<GoogleBillingStatusResponse> {
        return suspendCancellableCoroutine { continuation ->
            this.velsaVioGoogleBillingCallback = velsaVioGoogleBillingCallback
            onGoogleSetupFinishedContinuation = continuation
            // The qualified this@ refers to the class property holding the forwarding callback,
            // which is what the client is given.
            velsaVioIapApiClient.googleStartConnection(activity, this@VelsaVioIapApiProviderCoroutine.suspendGoogleContinuableCallback)
        }
    }

    // Forwards each billing event to the caller's callback and resumes the matching pending continuation.
    private val suspendGoogleContinuableCallback: VelsaVioGoogleBillingCallback = object : VelsaVioGoogleBillingCallback {
        // Pending purchases go only to the caller's listener. No suspend method here waits on this
        // event, so there is no slot to resume.
        override fun onPurchasePending(velsaVioBillingResponse: VelsaVioBillingResponse<GoogleBillingPurchasePendingResponse>) {
            velsaVioGoogleBillingCallback?.onPurchasePending(velsaVioBillingResponse)
        }

        override fun onPurchaseUpdate(velsaVioBillingResponse: VelsaVioBillingResponse<GoogleBillingPurchaseResponse>) {
            velsaVioGoogleBillingCallback?.onPurchaseUpdate(velsaVioBillingResponse)
            // Forwarding comes first, so the listener sees the event even when no call is waiting.
            // For example, a null slot or a cancelled continuation makes isCoroutineActive false
            // and the resume is skipped. The slot is cleared in every case.
            if (isCoroutineActive(onGooglePurchaseUpdateContinuation)) {
                onGooglePurchaseUpdateContinuation?.resume(velsaVioBillingResponse)
            }
            onGooglePurchaseUpdateContinuation = null
        }

        override fun onQueryProductDetails(velsaVioBillingResponse: VelsaVioBillingResponse<GoogleBillingProductDetailsResponse>) {
            velsaVioGoogleBillingCallback?.onQueryProductDetails(velsaVioBillingResponse)
            if (isCoroutineActive(onGoogleProductDetailsContinuation)) {
                onGoogleProductDetailsContinuation?.resume(velsaVioBillingResponse)
            }
            onGoogleProductDetailsContinuation = null
        }

        override fun onQueryPurchaseHistory(velsaVioBillingResponse: VelsaVioBillingResponse<GoogleBillingPurchaseHistoryResponse>) {
            velsaVioGoogleBillingCallback?.onQueryPurchaseHistory(velsaVioBillingResponse)
            if (isCoroutineActive(onGoogleQueryPurchaseHistoryContinuation)) {
                onGoogleQueryPurchaseHistoryContinuation?.resume(velsaVioBillingResponse)
            }
            onGoogleQueryPurchaseHistoryContinuation = null
        }

        override fun onQueryPurchases(velsaVioBillingResponse: VelsaVioBillingResponse<GoogleBillingPurchaseResponse>) {
            velsaVioGoogleBillingCallback?.onQueryPurchases(velsaVioBillingResponse)
            if (isCoroutineActive(onGoogleQueryPurchasesContinuation)) {
                onGoogleQueryPurchasesContinuation?.resume(velsaVioBillingResponse)
            }
            onGoogleQueryPurchasesContinuation = null
        }

        override fun onServiceDisconnected(velsaVioBillingResponse: VelsaVioBillingResponse<GoogleBillingStatusResponse>) {
            velsaVioGoogleBillingCallback?.onServiceDisconnected(velsaVioBillingResponse)
            if (isCoroutineActive(onGoogleServiceDisconnectedContinuation)) {
                onGoogleServiceDisconnectedContinuation?.resume(velsaVioBillingResponse)
            }
            onGoogleServiceDisconnectedContinuation = null
            // After a disconnect, Google events reach only pending continuations until the next
            // suspendGoogleStartConnection sets a new listener.
            velsaVioGoogleBillingCallback = null
        }

        override fun onSetupFinished(velsaVioBillingResponse: VelsaVioBillingResponse<GoogleBillingStatusResponse>) {
            velsaVioGoogleBillingCallback?.onSetupFinished(velsaVioBillingResponse)
            if (isCoroutineActive(onGoogleSetupFinishedContinuation)) {
                onGoogleSetupFinishedContinuation?.resume(velsaVioBillingResponse)
            }
            onGoogleSetupFinishedContinuation = null
        }
    }

    /**
     * Amazon counterpart of the Google forwarding callback, handed to the client in
     * suspendAmazonStartConnection. Each handler forwards to the caller's listener, resumes its
     * slot if active, and then clears it.
     */
    private val suspendAmazonContinuableCallback: VelsaVioAmazonBillingCallback = object : VelsaVioAmazonBillingCallback {
        override fun onQueryPurchaseHistory(velsaVioBillingResponse: VelsaVioBillingResponse<AmazonBillingPurchaseHistoryResponse>) {
            velsaVioAmazonBillingCallback?.onQueryPurchaseHistory(velsaVioBillingResponse)
            if (isCoroutineActive(onAmazonQueryPurchaseHistoryContinuation)) {
                onAmazonQueryPurchaseHistoryContinuation?.resume(velsaVioBillingResponse)
            }
            onAmazonQueryPurchaseHistoryContinuation = null
        }

        override fun onQueryPurchases(velsaVioBillingResponse: VelsaVioBillingResponse<AmazonBillingPurchaseResponse>) {
            velsaVioAmazonBillingCallback?.onQueryPurchases(velsaVioBillingResponse)
            if (isCoroutineActive(onAmazonQueryPurchasesContinuation)) {
                onAmazonQueryPurchasesContinuation?.resume(velsaVioBillingResponse)
            }
            onAmazonQueryPurchasesContinuation = null
        }

        override fun onQuerySkuDetails(velsaVioBillingResponse: VelsaVioBillingResponse<AmazonBillingSkuDetailsResponse>) {
            velsaVioAmazonBillingCallback?.onQuerySkuDetails(velsaVioBillingResponse)
            if (isCoroutineActive(onAmazonQuerySkuDetailsContinuation)) {
                onAmazonQuerySkuDetailsContinuation?.resume(velsaVioBillingResponse)
            }
            onAmazonQuerySkuDetailsContinuation = null
        }

        override fun onQueryUserData(velsaVioBillingResponse: VelsaVioBillingResponse<AmazonBillingUserDataResponse>) {
            velsaVioAmazonBillingCallback?.onQueryUserData(velsaVioBillingResponse)
            if (isCoroutineActive(onAmazonQueryUserDataContinuation)) {
                onAmazonQueryUserDataContinuation?.resume(velsaVioBillingResponse)
            }
            onAmazonQueryUserDataContinuation = null
        }

        override fun onSetupFinished(velsaVioBillingResponse: VelsaVioBillingResponse<AmazonBillingStatusResponse>) {
            velsaVioAmazonBillingCallback?.onSetupFinished(velsaVioBillingResponse)
            if (isCoroutineActive(onAmazonSetupFinishedContinuation)) {
                onAmazonSetupFinishedContinuation?.resume(velsaVioBillingResponse)
            }
            onAmazonSetupFinishedContinuation = null
        }
    }

    /**
     * Overload for VelsaVioResponse callbacks. Success and Failure both resume normally with the
     * response object, so a failed request never surfaces as an exception to the suspended caller.
     */
    private fun <T : EmptyStateInfo> handleSuccess(continuation: CancellableContinuation<VelsaVioResponse<T>>?, velsaVioResponse: Success<T>) {
        try {
            if (isCoroutineActive(continuation))
                continuation!!.resume(velsaVioResponse)
        } catch (e: IllegalStateException) {
            e.printStackTrace()
            Logger.e("VelsaVioIapApiProviderCoroutine", e.message, e)
        }
    }

    /**
     * The isActive check already skips null, cancelled or completed continuations. The catch logs
     * an IllegalStateException if resume still throws, so the client's callback thread never sees
     * it.
     */
    private fun <T : EmptyStateInfo> handleFailure(continuation: CancellableContinuation<VelsaVioResponse<T>>?, velsaVioFailure: Failure<T>) {
        try {
            if (isCoroutineActive(continuation))
                continuation!!.resume(velsaVioFailure)
        } catch (e: IllegalStateException) {
            Logger.e("VelsaVioIapApiProviderCoroutine", e.message, e)
        }
    }

    /**
     * Generic overload for VelsaVioCompleteCallback results that arrive as a plain value. A null
     * continuation counts as inactive, so the !! below is reached only when the continuation is
     * non-null.
     */
    private fun <T> handleSuccess(continuation: CancellableContinuation<T>?, response: T) {
        try {
            if (isCoroutineActive(continuation))
                continuation!!.resume(response)
        } catch (e: IllegalStateException) {
            e.printStackTrace()
            Logger.e("VelsaVioIapApiProviderCoroutine", e.message, e)
        }
    }

    /**
     * For example, a null continuation gives null?.isActive as null, and null == true is false. A
     * cancelled or already resumed continuation gives false. Only a live, unresumed continuation
     * gives true.
     */
    private fun isCoroutineActive(continuation: CancellableContinuation<*>?): Boolean = continuation?.isActive == true
}
