package com.valroto.android.velsavio.iap.api.client

import android.app.Activity
import com.valroto.android.velsavio.iap.api.annotation.DeprecatedInfo
import com.valroto.android.velsavio.iap.api.callbacks.VelsaVioCompleteCallback
import com.valroto.android.velsavio.iap.api.inappbilling.google.interfaces.VelsaVioGoogleBillingCallback
import com.valroto.android.velsavio.iap.api.inappbilling.google.model.GoogleProductDetails
import com.valroto.android.velsavio.iap.api.inappbilling.google.model.GooglePurchase
import com.valroto.android.velsavio.iap.api.inappbilling.google.responses.GoogleBillingPurchaseAcknowledgeResponse
import com.valroto.android.velsavio.iap.api.requests.GoogleLaunchFlowRequest
import com.valroto.android.velsavio.iap.api.responses.GoogleLaunchFlowResponse
import com.valroto.android.velsavio.iap.api.responses.RestorePurchaseResponse

/**
 * Interface defining operations for Google Play billing functionality.
 * Provides methods for establishing billing connections, querying products and purchases,
 * and processing transactions through Google Play Store.
 */
interface GoogleBillingInterface {

    /**
     * Initializes a connection with Google Billing Client using the provided context and billing callback.
     * This method must be called before performing billing operations such as launching purchase flows.
     *
     * @param activity Valid Android activity context required to establish the billing connection
     * @param velsaVioBillingCallback Required callback to handle billing setup results and communication between
     *                         Fox Kit SDK and Google Play Store services
     */
    fun googleStartConnection(
        activity: Activity,
        velsaVioBillingCallback: VelsaVioGoogleBillingCallback
    )

    /**
     * Launches the Google Play in-app purchase flow using the newer V2 implementation.
     *
     * @param activity Activity context required to launch the Google Play UI
     * @param request Purchase request containing necessary information for the transaction
     * @param velsaVioResponseCallback Optional callback to receive the aggregated purchase response
     */
    fun googleLaunchFlowV2(
        activity: Activity,
        request: GoogleLaunchFlowRequest,
        velsaVioResponseCallback: VelsaVioCompleteCallback<GoogleLaunchFlowResponse>?
    )

    /**
     * Launches the Google Play in-app purchase flow.
     *
     * Use [googleLaunchFlowV2] instead. This method will be removed in a future version.
     *
     * @param activity Activity context required to launch the Google Play UI
     * @param request Purchase request containing necessary information for the transaction
     * @param velsaVioResponseCallback Optional callback to receive the aggregated purchase response
     */
    @DeprecatedInfo(forRemoval = true, since = "2.10.0")
    fun googleLaunchFlow(
        activity: Activity,
        request: GoogleLaunchFlowRequest,
        velsaVioResponseCallback: VelsaVioCompleteCallback<GoogleLaunchFlowResponse>?
    )

    /**
     * Consumes the provided Google purchases.
     *
     * @param purchases List of Google purchases to be consumed
     */
    fun googleConsume(
        purchases: List<GooglePurchase>
    )

    /**
     * Queries for product details from Google Play Billing.
     *
     * @param productIds List of Google product IDs to query details for
     */
    fun googleQueryProductDetails(
        productIds: List<String>
    )

    /**
     * Queries for purchases and acknowledges any purchases that have not been acknowledged.
     *
     * @param velsaVioPurchaseAcknowledgeCallback Callback to receive the acknowledgment response
     */
    fun googleQueryPurchasesAndAcknowledge(
        velsaVioPurchaseAcknowledgeCallback: VelsaVioCompleteCallback<GoogleBillingPurchaseAcknowledgeResponse>
    )

    /**
     * Queries for user purchases using Google Play Billing library's queryPurchases method.
     */
    fun googleQueryPurchases()

    /**
     * Queries for user purchase history using Google Play Billing library's queryPurchaseHistory method.
     */
    fun googleQueryPurchaseHistory()

    /**
     * Restores a purchase using the newer V2 implementation.
     *
     * @param purchase Google purchase to be restored
     * @param productDetails Product details for the purchase
     * @param velsaVioResponseCallback Optional callback to receive the restore purchase response
     */
    fun restorePurchaseV2(
        purchase: GooglePurchase,
        productDetails: GoogleProductDetails,
        velsaVioResponseCallback: VelsaVioCompleteCallback<RestorePurchaseResponse>?
    )

    /**
     * Restores a purchase.
     *
     * Use [restorePurchaseV2] instead. This method will be removed in a future version.
     *
     * @param purchase Google purchase to be restored
     * @param productDetails Product details for the purchase
     * @param velsaVioResponseCallback Optional callback to receive the restore purchase response
     */
    @DeprecatedInfo(forRemoval = true, since = "2.10.0")
    fun restorePurchase(
        purchase: GooglePurchase,
        productDetails: GoogleProductDetails,
        velsaVioResponseCallback: VelsaVioCompleteCallback<RestorePurchaseResponse>?
    )

    /**
     * Ends the active Google Play Billing connection.
     */
    fun googleEndConnection()
}
