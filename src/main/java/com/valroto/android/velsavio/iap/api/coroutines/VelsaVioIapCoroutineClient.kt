/*
 * Turns a callback-based in-app billing client into suspend functions, so callers can await Google
 * and Amazon billing results in coroutines. Calls that take a one-shot completion callback resume
 * their coroutine straight from that callback. Calls whose results arrive as billing events
 * instead park their continuation in a per-kind field and then trigger the client. A long-lived
 * callback object, handed to the client when a connection starts, first forwards each event to the
 * caller's own callback, then resumes and clears the matching field. A start-connection call must
 * come first, because the client receives that callback object only then, and it is the only code
 * here that resumes the parked continuations.
 */
package com.valroto.android.velsavio.iap.api.coroutines

import android.app.Activity

import com.valroto.android.velsavio.common.logger.Logger
import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.valroto.android.velsavio.core.response.VelsaVioResponse
import com.valroto.android.velsavio.core.response.VelsaVioResponseCallback
import com.valroto.android.velsavio.iap.api.callbacks.VelsaVioCompleteCallback
import com.valroto.android.velsavio.iap.api.client.VelsaVioIapApiInterface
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
import com.valroto.android.velsavio.iap.api.requests.GetPurchasesRequest
import com.valroto.android.velsavio.iap.api.requests.GoogleLaunchFlowRequest
import com.valroto.android.velsavio.iap.api.responses.AddPurchaseResponse
import com.valroto.android.velsavio.iap.api.responses.GetPurchasesResponse
import com.valroto.android.velsavio.iap.api.responses.GoogleLaunchFlowResponse
import com.valroto.android.velsavio.iap.api.responses.RestorePurchaseResponse
import com.valroto.android.velsavio.iap.api.responses.models.Entitlement

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

import kotlin.coroutines.resume

import org.json.JSONException

/**
 * Each instance keeps at most one waiting continuation per event kind in its fields. Every caller
 * that goes through getInstance shares the same slots, so a second call of the same kind replaces
 * the continuation stored by the first.
 */
class VelsaVioIapCoroutineClient (
    private val velsaVioIapApiClient: VelsaVioIapApiInterface
) : VelsaVioIapApiCoroutineInterface {

    /**
     * Lazily creates one shared client wrapped around the provider's API instance.
     */
    companion object {
        /**
         * Volatile so a thread that reads INSTANCE outside the lock sees a fully published object.
         */
        @Volatile
        private var INSTANCE: VelsaVioIapCoroutineClient? = null
        /**
         * Exposed as a static method so Java callers can reach it without going through Companion.
         */
        @JvmStatic
        fun getInstance(): VelsaVioIapApiCoroutineInterface {
            // Double-checked locking: the unlocked read covers the common case, and the lock keeps
            // two threads from both building an instance.
            return INSTANCE ?: synchronized(this) {
                // The second null check inside the lock catches an instance that another thread
                // created while this one waited.
                INSTANCE ?: VelsaVioIapCoroutineClient(VelsaVioIapApiProvider.getInstance()).also { INSTANCE = it }
            }
        }
    }

    /**
     * Used as the log tag when a resume fails inside the handle helpers.
     */
    private val TAG = VelsaVioIapCoroutineClient::class.java.simpleName

    /**
     * Set by suspendAmazonStartConnection and resumed only by onSetupFinished below.
     */
    private var onAmazonSetupFinishedContinuation: CancellableContinuation<VelsaVioBillingResponse<AmazonBillingStatusResponse>>?  = null
    /**
     * The caller's own listener. It receives every Amazon event before any continuation is
     * resumed, and it may be null, in which case events only resume continuations.
     */
    internal var velsaVioAmazonBillingCallback: VelsaVioAmazonBillingCallback? = null
    /**
     * The client receives this object in suspendAmazonStartConnection. It reads continuation
     * fields that are declared below it, which works because it reads them only when an event
     * fires, after construction has finished.
     */
    private val suspendAmazonContinuableCallback  = object : VelsaVioAmazonBillingCallback {
        // Every handler follows the same order: forward the event to the listener, resume the
        // parked continuation if it is still active, then clear the field so a later event of the
        // same kind cannot resume it twice.
        override fun onSetupFinished(velsaVioBillingResponse: VelsaVioBillingResponse<AmazonBillingStatusResponse>) {
            // Forwarding happens even when no coroutine is waiting, so the listener still sees
            // events that were not started through a suspend call.
            velsaVioAmazonBillingCallback?.onSetupFinished(velsaVioBillingResponse)
            // If the waiting coroutine was cancelled, or the field is empty, the response is
            // dropped for coroutine purposes but has already been forwarded.
            if (isCoroutineActive(onAmazonSetupFinishedContinuation)) {
                onAmazonSetupFinishedContinuation?.resume(velsaVioBillingResponse)
            }
            // Cleared whether or not a resume happened, so a cancelled continuation does not
            // linger until the next setup event.
            onAmazonSetupFinishedContinuation = null
        }
        // Resumes the continuation parked by suspendAmazonQueryPurchases, which this class does
        // not define. Nothing shown here sets this field, so it is null unless a subclass or
        // another path assigns it.
        override fun onQueryPurchases(velsaVioBillingResponse: VelsaVioBillingResponse<AmazonBillingPurchaseResponse>) {
            velsaVioAmazonBillingCallback?.onQueryPurchases(velsaVioBillingResponse)
            if(isCoroutineActive(onAmazonQueryPurchasesContinuation)) {
                onAmazonQueryPurchasesContinuation?.resume(velsaVioBillingResponse)
            }
            onAmazonQueryPurchasesContinuation = null
        }
        // Answers suspendAmazonQueryPurchaseHistory. For example, a pending history call is
        // resumed with this response, and the field then returns to null.
        override fun onQueryPurchaseHistory(velsaVioBillingResponse: VelsaVioBillingResponse<AmazonBillingPurchaseHistoryResponse>) {
            velsaVioAmazonBillingCallback?.onQueryPurchaseHistory(velsaVioBillingResponse)
            if(isCoroutineActive(onAmazonQueryPurchaseHistoryContinuation)) {
                onAmazonQueryPurchaseHistoryContinuation?.resume(velsaVioBillingResponse)
            }
            onAmazonQueryPurchaseHistoryContinuation = null
        }
        // Answers suspendAmazonQueryUserData in the same forward, resume and clear order.
        override fun onQueryUserData(velsaVioBillingResponse: VelsaVioBillingResponse<AmazonBillingUserDataResponse>) {
            velsaVioAmazonBillingCallback?.onQueryUserData(velsaVioBillingResponse)
            if (isCoroutineActive(onAmazonQueryUserDataContinuation)) {
                onAmazonQueryUserDataContinuation?.resume(velsaVioBillingResponse)
            }
            onAmazonQueryUserDataContinuation = null
        }
        // Answers suspendAmazonQuerySkuDetails in the same forward, resume and clear order.
        override fun onQuerySkuDetails(velsaVioBillingResponse: VelsaVioBillingResponse<AmazonBillingSkuDetailsResponse>) {
            velsaVioAmazonBillingCallback?.onQuerySkuDetails(velsaVioBillingResponse)
            if (isCoroutineActive(onAmazonQuerySkuDetailsContinuation)) {
                onAmazonQuerySkuDetailsContinuation?.resume(velsaVioBillingResponse)
            }
            onAmazonQuerySkuDetailsContinuation = null
        }
    }

    /**
     * The fields from here down each hold the single coroutine waiting on one event kind. Each is
     * set just before the matching client call and nulled by the callback that delivers the
     * result.
     */
    private var onAmazonQueryUserDataContinuation: CancellableContinuation<VelsaVioBillingResponse<AmazonBillingUserDataResponse>>?  = null
    private var onAmazonQuerySkuDetailsContinuation: CancellableContinuation<VelsaVioBillingResponse<AmazonBillingSkuDetailsResponse>>?  = null
    private var onAmazonQueryPurchasesContinuation: CancellableContinuation<VelsaVioBillingResponse<AmazonBillingPurchaseResponse>>?  = null
    private var onAmazonQueryPurchaseHistoryContinuation: CancellableContinuation<VelsaVioBillingResponse<AmazonBillingPurchaseHistoryResponse>>?  = null
    /**
     * Resumed by onSetupFinished in the Google callback object after suspendGoogleStartConnection
     * parks it.
     */
    private var onGoogleSetupFinishedContinuation: CancellableContinuation<VelsaVioBillingResponse<GoogleBillingStatusResponse>>?  = null
    /**
     * Resumed by onServiceDisconnected after suspendGoogleEndConnection parks it.
     */
    private var onGoogleServiceDisconnectedContinuation: CancellableContinuation<VelsaVioBillingResponse<GoogleBillingStatusResponse>>?  = null
    private var onGoogleProductDetailsContinuation: CancellableContinuation<VelsaVioBillingResponse<GoogleBillingProductDetailsResponse>>?  = null
    /**
     * Used by suspendGoogleConsume. The consume result is taken from the next purchase-update
     * event, not from a dedicated consume event.
     */
    private var onGooglePurchaseUpdateContinuation: CancellableContinuation<VelsaVioBillingResponse<GoogleBillingPurchaseResponse>>?  = null
    private var onGoogleQueryPurchasesContinuation: CancellableContinuation<VelsaVioBillingResponse<GoogleBillingPurchaseResponse>>?  = null
    private var onGoogleQueryPurchaseHistoryContinuation: CancellableContinuation<VelsaVioBillingResponse<GoogleBillingPurchaseHistoryResponse>>?  = null
    /**
     * The caller's Google listener, set in suspendGoogleStartConnection and dropped on disconnect.
     */
    internal var velsaVioGoogleBillingCallback: VelsaVioGoogleBillingCallback? = null
    /**
     * Passed to the client by suspendGoogleStartConnection. Every Google query continuation below
     * can only be resumed from this object.
     */
    private val suspendGoogleContinuableCallback  = object : VelsaVioGoogleBillingCallback {
        override fun onSetupFinished(velsaVioBillingResponse: VelsaVioBillingResponse<GoogleBillingStatusResponse>) {
            velsaVioGoogleBillingCallback?.onSetupFinished(velsaVioBillingResponse)
            if (isCoroutineActive(onGoogleSetupFinishedContinuation)) {
                onGoogleSetupFinishedContinuation?.resume(velsaVioBillingResponse)
            }
            onGoogleSetupFinishedContinuation = null
        }
        // On disconnect, the listener is notified before it is released, so it still sees the
        // final status.
        override fun onServiceDisconnected(velsaVioBillingResponse: VelsaVioBillingResponse<GoogleBillingStatusResponse>) {
            velsaVioGoogleBillingCallback?.onServiceDisconnected(velsaVioBillingResponse)
            if (isCoroutineActive(onGoogleServiceDisconnectedContinuation)) {
                onGoogleServiceDisconnectedContinuation?.resume(velsaVioBillingResponse)
            }
            onGoogleServiceDisconnectedContinuation = null
            // After this, later Google events reach only the parked continuations, until the next
            // start connection sets a listener again.
            velsaVioGoogleBillingCallback = null
        }
        override fun onQueryProductDetails(velsaVioBillingResponse: VelsaVioBillingResponse<GoogleBillingProductDetailsResponse>) {
            velsaVioGoogleBillingCallback?.onQueryProductDetails(velsaVioBillingResponse)
            if (isCoroutineActive(onGoogleProductDetailsContinuation)) {
                onGoogleProductDetailsContinuation?.resume(velsaVioBillingResponse)
            }
            onGoogleProductDetailsContinuation = null
        }
        // Also completes suspendGoogleConsume, because that call waits on the purchase-update
        // continuation.
        override fun onPurchaseUpdate(velsaVioBillingResponse: VelsaVioBillingResponse<GoogleBillingPurchaseResponse>) {
            velsaVioGoogleBillingCallback?.onPurchaseUpdate(velsaVioBillingResponse)
            if (isCoroutineActive(onGooglePurchaseUpdateContinuation)) {
                onGooglePurchaseUpdateContinuation?.resume(velsaVioBillingResponse)
            }
            onGooglePurchaseUpdateContinuation = null
        }
        // Pending purchases are only forwarded. No continuation waits on this event kind, so a
        // coroutine suspended in consume keeps waiting for a purchase update.
        override fun onPurchasePending(velsaVioBillingResponse: VelsaVioBillingResponse<GoogleBillingPurchasePendingResponse>) {
            velsaVioGoogleBillingCallback?.onPurchasePending(velsaVioBillingResponse)
        }
        // Example: suspendGoogleQueryPurchases stores cont, and the client reports result r here.
        // The listener gets r, cont is active so it resumes with r, and the field returns to null.
        override fun onQueryPurchases(velsaVioBillingResponse: VelsaVioBillingResponse<GoogleBillingPurchaseResponse>) {
            velsaVioGoogleBillingCallback?.onQueryPurchases(velsaVioBillingResponse)
            if(isCoroutineActive(onGoogleQueryPurchasesContinuation)) {
                onGoogleQueryPurchasesContinuation?.resume(velsaVioBillingResponse)
            }
            onGoogleQueryPurchasesContinuation = null
        }
        override fun onQueryPurchaseHistory(velsaVioBillingResponse: VelsaVioBillingResponse<GoogleBillingPurchaseHistoryResponse>) {
            velsaVioGoogleBillingCallback?.onQueryPurchaseHistory(velsaVioBillingResponse)
            if(isCoroutineActive(onGoogleQueryPurchaseHistoryContinuation)) {
                onGoogleQueryPurchaseHistoryContinuation?.resume(velsaVioBillingResponse)
            }
            onGoogleQueryPurchaseHistoryContinuation = null
        }
    }

    /** Google **/
    override suspend fun googleQueryPurchasesAndAcknowledge(): GoogleBillingPurchaseAcknowledgeResponse = suspendCancellableCoroutine { cont ->
        velsaVioIapApiClient.googleQueryPurchasesAndAcknowledge(object: VelsaVioCompleteCallback<GoogleBillingPurchaseAcknowledgeResponse> {
            // Completion-callback calls need no field: the continuation is captured in this
            // anonymous callback, so overlapping calls do not replace each other.
            override fun onComplete(response: GoogleBillingPurchaseAcknowledgeResponse) {
                handleSuccess(cont, response)
            }
        })
    }

    /**
     * Same pattern as above. The purchase and its product details go to the client unchanged, and
     * the client's response becomes the return value.
     */
    override suspend fun restorePurchase(purchase: GooglePurchase, productDetails: GoogleProductDetails): RestorePurchaseResponse = suspendCancellableCoroutine { cont ->
        velsaVioIapApiClient.restorePurchase(purchase, productDetails, object: VelsaVioCompleteCallback<RestorePurchaseResponse> {
            override fun onComplete(response: RestorePurchaseResponse) {
                handleSuccess(cont, response)
            }
        })
    }

    override suspend fun restorePurchaseV2(purchase: GooglePurchase, productDetails: GoogleProductDetails): RestorePurchaseResponse = suspendCancellableCoroutine { cont ->
        velsaVioIapApiClient.restorePurchaseV2(purchase, productDetails, object: VelsaVioCompleteCallback<RestorePurchaseResponse> {
            override fun onComplete(response: RestorePurchaseResponse) {
                handleSuccess(cont, response)
            }
        })
    }

    /**
     * Declared for Java callers. If googleConsume throws synchronously,
     * suspendCancellableCoroutine rethrows the error to the caller, and the parked continuation is
     * already completed, so the next purchase update skips it and clears the field.
     */
    @Throws(JSONException::class)
    override suspend fun suspendGoogleConsume(purchases: List<GooglePurchase>): VelsaVioBillingResponse<GoogleBillingPurchaseResponse> = suspendCancellableCoroutine { cont ->
        this.onGooglePurchaseUpdateContinuation = cont
        // The continuation is stored before this call so that an update delivered before
        // googleConsume returns still finds it.
        velsaVioIapApiClient.googleConsume(purchases)
    }

    /**
     * Waits for the disconnect event rather than returning as soon as googleEndConnection is
     * called.
     */
    override suspend fun suspendGoogleEndConnection(): VelsaVioBillingResponse<GoogleBillingStatusResponse> = suspendCancellableCoroutine { cont ->
        this.onGoogleServiceDisconnectedContinuation = cont
        velsaVioIapApiClient.googleEndConnection()
    }

    /**
     * The activity and request go to the client unchanged. The coroutine resumes once the
     * completion callback fires, and not before.
     */
    override suspend fun suspendGoogleLaunchFlow(activity: Activity, request: GoogleLaunchFlowRequest): GoogleLaunchFlowResponse = suspendCancellableCoroutine { cont ->
        velsaVioIapApiClient.googleLaunchFlow(activity, request, object: VelsaVioCompleteCallback<GoogleLaunchFlowResponse> {
            override fun onComplete(response: GoogleLaunchFlowResponse) {
                handleSuccess(cont, response)
            }
        })
    }

    override suspend fun suspendGoogleLaunchFlowV2(activity: Activity, request: GoogleLaunchFlowRequest): GoogleLaunchFlowResponse = suspendCancellableCoroutine { cont ->
        velsaVioIapApiClient.googleLaunchFlowV2(activity, request, object: VelsaVioCompleteCallback<GoogleLaunchFlowResponse> {
            override fun onComplete(response: GoogleLaunchFlowResponse) {
                handleSuccess(cont, response)
            }
        })
    }

    /**
     * Resumes through onQueryProductDetails. This works only after a start connection has given
     * the client the forwarding callback object.
     */
    override suspend fun suspendGoogleQueryProductDetails(productIds: List<String>): VelsaVioBillingResponse<GoogleBillingProductDetailsResponse> = suspendCancellableCoroutine { cont ->
        this.onGoogleProductDetailsContinuation = cont
        velsaVioIapApiClient.googleQueryProductDetails(productIds)
    }

    /**
     * Resumes through onQueryPurchaseHistory in the Google callback object.
     */
    override suspend fun suspendGoogleQueryPurchaseHistory(): VelsaVioBillingResponse<GoogleBillingPurchaseHistoryResponse> = suspendCancellableCoroutine { cont ->
        this.onGoogleQueryPurchaseHistoryContinuation = cont
        velsaVioIapApiClient.googleQueryPurchaseHistory()
    }

    /**
     * Resumes through onQueryPurchases in the Google callback object.
     */
    override suspend fun suspendGoogleQueryPurchases(): VelsaVioBillingResponse<GoogleBillingPurchaseResponse> = suspendCancellableCoroutine { cont ->
        this.onGoogleQueryPurchasesContinuation = cont
        velsaVioIapApiClient.googleQueryPurchases()
    }

    /**
     * Keeps the caller's listener for forwarding but gives the client the wrapper instead, so both
     * the listener and this coroutine learn of setup.
     */
    override suspend fun suspendGoogleStartConnection(activity: Activity, velsaVioGoogleBillingCallback: VelsaVioGoogleBillingCallback): VelsaVioBillingResponse<GoogleBillingStatusResponse> = suspendCancellableCoroutine { cont ->
        this.velsaVioGoogleBillingCallback = velsaVioGoogleBillingCallback
        // Parked before the client call, in case setup is reported before googleStartConnection
        // returns.
        this.onGoogleSetupFinishedContinuation = cont
        // From here on, the client's Google events go through suspendGoogleContinuableCallback.
        velsaVioIapApiClient.googleStartConnection(activity, suspendGoogleContinuableCallback)
    }

    /** Amazon **/
    override suspend fun suspendAmazonEndConnection(): VelsaVioBillingResponse<AmazonBillingStatusResponse> = suspendCancellableCoroutine { cont ->
        this.velsaVioAmazonBillingCallback = null
        // With the listener cleared, Amazon events still resume parked continuations but are no
        // longer forwarded to the caller.
        velsaVioIapApiClient.amazonEndConnection()
    }

    override suspend fun suspendAmazonLaunchFlow(skuDetails: AmazonSkuDetails, velsaVioResponseCallback: VelsaVioResponseCallback<AddPurchaseResponse>?): VelsaVioResponse<AddPurchaseResponse> = suspendCancellableCoroutine { cont ->
        velsaVioIapApiClient.amazonLaunchFlow(skuDetails, velsaVioResponseCallback)
    }

    override suspend fun suspendAmazonLaunchFlowV2(skuDetails: AmazonSkuDetails, velsaVioResponseCallback: VelsaVioResponseCallback<Entitlement>?): VelsaVioResponse<Entitlement> = suspendCancellableCoroutine { cont ->
        velsaVioIapApiClient.amazonLaunchFlowV2(skuDetails, velsaVioResponseCallback)
    }

    /**
     * The reset flag is passed through unchanged. The result arrives via onQueryPurchaseHistory in
     * the Amazon callback object.
     */
    override suspend fun suspendAmazonQueryPurchaseHistory(reset: Boolean): VelsaVioBillingResponse<AmazonBillingPurchaseHistoryResponse> = suspendCancellableCoroutine { cont ->
        this.onAmazonQueryPurchaseHistoryContinuation = cont
        velsaVioIapApiClient.amazonQueryPurchaseHistory(reset)
    }

    /**
     * Result arrives via onQuerySkuDetails. The SKU set is passed through as given.
     */
    override suspend fun suspendAmazonQuerySkuDetails(skus: Set<String>): VelsaVioBillingResponse<AmazonBillingSkuDetailsResponse> = suspendCancellableCoroutine { cont ->
        this.onAmazonQuerySkuDetailsContinuation = cont
        velsaVioIapApiClient.amazonQuerySkuDetails(skus)
    }

    /**
     * Result arrives via onQueryUserData in the Amazon callback object.
     */
    override suspend fun suspendAmazonQueryUserData(): VelsaVioBillingResponse<AmazonBillingUserDataResponse> = suspendCancellableCoroutine { cont ->
        this.onAmazonQueryUserDataContinuation = cont
        velsaVioIapApiClient.amazonQueryUserData()
    }

    /**
     * The listener may be null. The client still gets the wrapper, so this coroutine resumes on
     * setup either way.
     */
    override suspend fun suspendAmazonStartConnection(activity: Activity, velsaVioAmazonBillingCallback: VelsaVioAmazonBillingCallback?): VelsaVioBillingResponse<AmazonBillingStatusResponse> = suspendCancellableCoroutine { cont ->
        this.velsaVioAmazonBillingCallback = velsaVioAmazonBillingCallback
        this.onAmazonSetupFinishedContinuation = cont
        // Hands over the wrapper, not the listener, so every later Amazon query can resume through
        // the fields above.
        velsaVioIapApiClient.amazonStartConnection(activity, this.suspendAmazonContinuableCallback)
    }
    // Common
    override suspend fun suspendGetPurchases(request: GetPurchasesRequest): VelsaVioResponse<GetPurchasesResponse> = suspendCancellableCoroutine { cont ->
        velsaVioIapApiClient.getPurchases(request, object: VelsaVioResponseCallback<GetPurchasesResponse> {
            // A failure is returned as a value, not thrown, so callers must check for
            // VelsaVioResponse.Failure.
            override fun onFailure(velsaVioFailure: VelsaVioResponse.Failure<GetPurchasesResponse>) {
                // Failure and success both resume normally with a VelsaVioResponse value, so the
                // coroutine never ends with an exception from this path.
                handleFailure(cont, velsaVioFailure)
            }
            override fun onSuccess(velsaVioResponse: VelsaVioResponse.Success<GetPurchasesResponse>) {
                handleSuccess(cont, velsaVioResponse)
            }
        })
    }

    /**
     * Not suspended on a callback. It returns whatever the client's call returns directly.
     */
    override suspend fun suspendAmazonIsSandboxMode() = velsaVioIapApiClient.amazonIsSandboxMode()
    /**
     * This line and those below pass straight through to the wrapped client. No configuration,
     * key, token or URL is stored in this class.
     */
    override fun getClientConfiguration() = velsaVioIapApiClient.getClientConfiguration()
    override fun updateClientConfiguration(clientConfiguration: IapClientConfiguration) = velsaVioIapApiClient.updateClientConfiguration(clientConfiguration)
    override fun updateApiKey(apiKey: String?) = velsaVioIapApiClient.updateApiKey(apiKey)
    override fun updateJwtAccessToken(token: String?) = velsaVioIapApiClient.updateJwtAccessToken(token)
    override fun updateBase64PublicKey(base64PublicKey: String?) = velsaVioIapApiClient.updateBase64PublicKey(base64PublicKey)
    override fun updateBaseUrl(baseUrl: String?) = velsaVioIapApiClient.updateBaseUrl(baseUrl)

    /**
     * Null-safe check shared by the callback objects and the handle helpers. It is false once the
     * coroutine is cancelled or already resumed.
     */
    private fun isCoroutineActive(continuation: CancellableContinuation<*>?): Boolean {
        // A null continuation counts as inactive, so an event that arrives with no waiting call is
        // simply not resumed.
        return (continuation != null && continuation.isActive)
    }

    /**
     * Resumes with the failure as a normal value. Its T bound matches the VelsaVioResponse
     * payloads used by suspendGetPurchases.
     */
    private fun <T : EmptyStateInfo> handleFailure(
        continuation: CancellableContinuation<VelsaVioResponse<T>>,
        velsaVioFailure: VelsaVioResponse.Failure<T>
    ) {
        // The active check and the resume are not atomic. If another thread completes the
        // continuation in between, resume throws IllegalStateException, which is caught below.
        try {
            if (isCoroutineActive(continuation)) continuation.resume(
                velsaVioFailure
            )
        } catch (exception: IllegalStateException) {
            // A resume failure is only logged. The caller's coroutine has already been completed
            // some other way.
            Logger.e(TAG, exception.message, exception)
        }
    }


    /**
     * When the continuation holds a VelsaVioResponse, Kotlin picks this overload over the generic
     * one below, because it is more specific.
     */
    private fun <T : EmptyStateInfo> handleSuccess(
        continuation: CancellableContinuation<VelsaVioResponse<T>>,
        velsaVioResponse: VelsaVioResponse.Success<T>
    ) {
        // Same guard as handleFailure: skip resuming a cancelled or finished continuation, and
        // catch the race in which it finishes first.
        try {
            if (isCoroutineActive(continuation)) continuation.resume(
                velsaVioResponse
            )
        } catch (exception: IllegalStateException) {
            // Unlike handleFailure, this also prints the stack trace before logging.
            exception.printStackTrace()
            Logger.e(TAG, exception.message, exception)
        }
    }

    /**
     * This overload serves completion callbacks whose result type is not a VelsaVioResponse, such as
     * acknowledge, restore and launch flow.
     */
    private fun <T: Any> handleSuccess(
        continuation: CancellableContinuation<T>,
        response: T
    ) {
        // Used by the completion-callback calls, where the continuation type equals the response
        // type.
        try {
            // A late completion after cancellation is dropped here instead of being resumed.
            if (isCoroutineActive(continuation))
                continuation.resume(
                response
            )
        } catch (exception: IllegalStateException) {
            exception.printStackTrace()
            Logger.e(TAG, exception.message, exception)
        }
    }
}
