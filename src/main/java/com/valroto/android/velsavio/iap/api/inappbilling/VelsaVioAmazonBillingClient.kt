/*
 * Connects the Amazon Appstore purchasing service to the app's billing callback. A single
 * process-wide client registers itself as the PurchasingListener and sends requests through
 * PurchasingService. It then turns each asynchronous response into a Success or Failure and hands
 * it to the callback stored by startConnection. startConnection must run first: until then that
 * callback is null, and every listener method silently drops its result. Purchase-update pages
 * build up in a shared receipt list until the last page arrives, and then the whole history is
 * reported at once; endConnection only clears the stored callbacks and the setup flag.
 */
package com.valroto.android.velsavio.iap.api.inappbilling

import android.app.Application

import com.amazon.device.drm.LicensingService
import com.amazon.device.drm.model.AppstoreSDKModes
import com.amazon.device.iap.PurchasingListener
import com.amazon.device.iap.PurchasingService
import com.amazon.device.iap.model.FulfillmentResult
import com.amazon.device.iap.model.ProductDataResponse
import com.amazon.device.iap.model.ProductType
import com.amazon.device.iap.model.PurchaseResponse
import com.amazon.device.iap.model.PurchaseUpdatesResponse
import com.amazon.device.iap.model.Receipt
import com.amazon.device.iap.model.UserDataResponse
import com.valroto.android.velsavio.common.logger.Logger
import com.valroto.android.velsavio.iap.api.client.BillingEndpointIdentifier
import com.valroto.android.velsavio.iap.api.client.internal.adapter.adapt
import com.valroto.android.velsavio.iap.api.inappbilling.VelsaVioBillingResponse.Failure
import com.valroto.android.velsavio.iap.api.inappbilling.VelsaVioBillingResponse.Success
import com.valroto.android.velsavio.iap.api.inappbilling.amazon.interfaces.VelsaVioAmazonBillingCallback
import com.valroto.android.velsavio.iap.api.inappbilling.amazon.responses.AmazonBillingPurchaseHistoryResponse
import com.valroto.android.velsavio.iap.api.inappbilling.amazon.responses.AmazonBillingPurchaseResponse
import com.valroto.android.velsavio.iap.api.inappbilling.amazon.responses.AmazonBillingSkuDetailsResponse
import com.valroto.android.velsavio.iap.api.inappbilling.amazon.responses.AmazonBillingStatusResponse
import com.valroto.android.velsavio.iap.api.inappbilling.amazon.responses.AmazonBillingUserDataResponse

/**
 * Instances come only from getInstance, so all callers share one listener and one receipt list.
 */
class VelsaVioAmazonBillingClient private constructor(
    private val application: Application
) : PurchasingListener {

    /**
     * Receives every listener result; null before startConnection and after endConnection.
     */
    private var velsaVioAmazonBillingCallback: VelsaVioAmazonBillingCallback? = null
    /**
     * Replaced by each purchase() call and invoked only for a SUCCESSFUL purchase response.
     */
    private var velsaVioAmazonPurchaseCallback: ((PurchaseResponse) -> Unit)? = null
    /**
     * Set true by startConnection and false by cleanResources; nothing in this class reads it.
     */
    internal var isSetupDone = false
        private set
    /**
     * Collects receipts across pages of one purchase-updates query, so the history can be reported
     * as a single list.
     */
    private val listOfReceipts = mutableListOf<Receipt>()

    private fun cleanResources() {
        isSetupDone = false
        velsaVioAmazonBillingCallback = null
        velsaVioAmazonPurchaseCallback = null
    }

    /**
     * Reports FULFILLED for consumable, subscription and entitled receipts, and ignores any other
     * type. It runs for every receipt in a purchase-updates page too, so receipts returned by
     * repeated queries are notified again.
     */
    private fun handleReceipt(receipt: Receipt) {
        // Notify Amazon about the result of the purchase
        when (receipt.productType) {
            ProductType.CONSUMABLE,
            ProductType.SUBSCRIPTION,
            ProductType.ENTITLED -> PurchasingService.notifyFulfillment(
                receipt.receiptId,
                FulfillmentResult.FULFILLED
            )
            else -> {
            }
        }
    }

    internal fun endConnection() {
        Logger.d(TAG, "Finishing in-app billing service")
        cleanResources()
    }

    /**
     * Returns only the request id's string form; the product data itself arrives later through
     * onProductDataResponse.
     */
    internal fun getProductData(skus: Set<String>): String {
        Logger.d(TAG, "Retrieve in-app billing product data.")
        return PurchasingService.getProductData(skus).toString()
    }

    /**
     * Results arrive page by page in onPurchaseUpdatesResponse; reset is passed straight to
     * PurchasingService.
     */
    internal fun getPurchaseUpdates(
        reset: Boolean,
        clearReceiptList: Boolean = true
    ) {
        // The default true starts a fresh history; the paging path passes false so that earlier
        // pages are kept.
        if (clearReceiptList) listOfReceipts.clear()
        Logger.d(TAG, "Retrieve in-app billing product data.")
        PurchasingService.getPurchaseUpdates(reset)
    }

    /**
     * The answer arrives later through onUserDataResponse.
     */
    internal fun getUserData() {
        Logger.d(TAG, "Retrieve in-app billing user data.")
        PurchasingService.getUserData()
    }

    /**
     * Compares the SDK mode string with the SANDBOX constant's string form.
     */
    fun isSandBoxMode(): Boolean {
        return LicensingService.getAppstoreSDKMode() == AppstoreSDKModes.SANDBOX.toString()
    }

    /**
     * Always reports Success with code 0, whatever the request status; the response, possibly
     * null, goes straight to adapt.
     */
    override fun onProductDataResponse(productDataResponse: ProductDataResponse?) {
        velsaVioAmazonBillingCallback?.onQuerySkuDetails(
            Success(
                httpStatusCode = BillingStatusCode(
                    code = BILLING_RESPONSE_RESULT_OK,
                    message = "OK"
                ),
                result = AmazonBillingSkuDetailsResponse(
                    adapt(productDataResponse)
                ),
                identifier = BillingEndpointIdentifier.QUERY_SKU_DETAILS.toString()
            )
        )
    }

    /**
     * Maps the request status to a code. For example, INVALID_SKU gives code 4 with message
     * "INVALID_SKU", which is reported as a Failure. A null response or an unlisted status leaves
     * billingStatusCode null, so nothing is reported.
     */
    override fun onPurchaseResponse(purchaseResponse: PurchaseResponse?) {
        var billingStatusCode: BillingStatusCode? = null
        when (purchaseResponse?.requestStatus) {
            PurchaseResponse.RequestStatus.SUCCESSFUL -> {
                // Fulfillment is notified before either callback runs.
                handleReceipt(purchaseResponse.receipt)

                // The third argument is the identifier, passed by position.
                val success = Success(
                    httpStatusCode = BillingStatusCode(
                        code = BILLING_RESPONSE_RESULT_OK,
                        message = "OK"
                    ),
                    result = AmazonBillingPurchaseResponse(adapt(purchaseResponse)),
                    BillingEndpointIdentifier.LAUNCH_BILLING_FLOW.toString()
                )
                // The per-purchase lambda gets the raw response first; the general callback then
                // gets the adapted Success through onQueryPurchases.
                velsaVioAmazonPurchaseCallback?.invoke(purchaseResponse)
                velsaVioAmazonBillingCallback?.onQueryPurchases(success)
            }
            PurchaseResponse.RequestStatus.FAILED -> {
                billingStatusCode = BillingStatusCode(
                    code = BILLING_RESPONSE_RESULT_ERROR,
                    message = PurchaseResponse.RequestStatus.FAILED.name
                )
            }
            PurchaseResponse.RequestStatus.INVALID_SKU -> {
                billingStatusCode = BillingStatusCode(
                    code = BILLING_RESPONSE_RESULT_INVALID_SKU,
                    message = PurchaseResponse.RequestStatus.INVALID_SKU.name
                )
            }
            PurchaseResponse.RequestStatus.ALREADY_PURCHASED -> {
                billingStatusCode = BillingStatusCode(
                    code = BILLING_RESPONSE_RESULT_ALREADY_PURCHASED,
                    message = PurchaseResponse.RequestStatus.ALREADY_PURCHASED.name
                )
            }
            PurchaseResponse.RequestStatus.NOT_SUPPORTED -> {
                billingStatusCode = BillingStatusCode(
                    code = BILLING_RESPONSE_RESULT_NOT_SUPPORTED,
                    message = PurchaseResponse.RequestStatus.NOT_SUPPORTED.name
                )
            }
            else -> {
            }
        }
        // Only the four failure statuses reach this point; success was already reported inside its
        // own branch.
        billingStatusCode?.let {
            velsaVioAmazonBillingCallback?.onQueryPurchases(
                Failure(
                    exception = VelsaVioBillingException(
                        httpStatusCode = it,
                        exception = Exception(it.message)
                    ),
                    identifier = BillingEndpointIdentifier.LAUNCH_BILLING_FLOW.toString()
                )
            )
        }
    }

    /**
     * Pages accumulate in listOfReceipts. For example, with pages of 3 and then 2 receipts: the
     * first page adds 3, and hasMore requests the next page without clearing. The second page adds
     * 2, and the callback receives a history of 5.
     */
    override fun onPurchaseUpdatesResponse(purchaseUpdatesResponse: PurchaseUpdatesResponse?) {
        when (purchaseUpdatesResponse?.requestStatus) {
            PurchaseUpdatesResponse.RequestStatus.SUCCESSFUL -> {
                purchaseUpdatesResponse.receipts.forEach { receipts ->
                    listOfReceipts.add(receipts)
                    handleReceipt(receipts)
                }
                // Continuing with reset false asks for the following page rather than restarting
                // the history.
                if (purchaseUpdatesResponse.hasMore()) getPurchaseUpdates(
                    reset = false,
                    clearReceiptList = false
                )
                else velsaVioAmazonBillingCallback?.onQueryPurchaseHistory(
                    Success(
                        httpStatusCode = BillingStatusCode(
                            code = BILLING_RESPONSE_RESULT_OK,
                            message = "OK"
                        ),
                        result = AmazonBillingPurchaseHistoryResponse(
                            purchaseHistory = listOfReceipts.map { adapt(it) }
                        ),
                        identifier = BillingEndpointIdentifier.QUERY_PURCHASES.toString()
                    )
                )
            }
            // Both statuses report code 6 with an empty message. Receipts gathered from earlier
            // pages stay in the list unreported until the next clearing query.
            PurchaseUpdatesResponse.RequestStatus.FAILED,
            PurchaseUpdatesResponse.RequestStatus.NOT_SUPPORTED -> {
                val billingStatusCode = BillingStatusCode(
                    code = BILLING_RESPONSE_RESULT_ERROR,
                    message = ""
                )
                velsaVioAmazonBillingCallback?.onQueryPurchaseHistory(
                    Failure(
                        exception = VelsaVioBillingException(
                            httpStatusCode = billingStatusCode,
                            exception = Exception(billingStatusCode.message)
                        ),
                        identifier = BillingEndpointIdentifier.QUERY_PURCHASES.toString()
                    )
                )
            }
            else -> {
                // Null response or any other status - nothing to report
            }
        }
    }

    /**
     * Like product data, this always reports Success with code 0, whatever the response holds.
     */
    override fun onUserDataResponse(userDataResponse: UserDataResponse?) {
        velsaVioAmazonBillingCallback?.onQueryUserData(
            Success(
                httpStatusCode = BillingStatusCode(
                    code = BILLING_RESPONSE_RESULT_OK,
                    message = "OK"
                ),
                result = AmazonBillingUserDataResponse(
                    adapt(userDataResponse)
                ),
                identifier = BillingEndpointIdentifier.QUERY_USER_DATA.toString()
            )
        )
    }

    /**
     * Overwrites any earlier lambda, so only the latest purchase's lambda sees the next successful
     * response.
     */
    internal fun purchase(
        sku: String,
        velsaVioAmazonPurchaseCallback: (PurchaseResponse) -> Unit
    ) {
        Logger.d(TAG, "Executing in-app billing purchase.")
        this.velsaVioAmazonPurchaseCallback = velsaVioAmazonPurchaseCallback
        PurchasingService.purchase(sku)
    }

    /**
     * Setup is reported as finished right away; it does not wait for the license check, whose
     * result is only logged.
     */
    internal fun startConnection(
        velsaVioAmazonBillingCallback: VelsaVioAmazonBillingCallback
    ) {
        Logger.d(TAG, "Starting in-app billing service setup.")
        // Verify the app's license
        LicensingService.verifyLicense(application.applicationContext) {
            Logger.d(TAG, "LicensingService onLicenseCommandResponse $it")
        }
        // Register this client as the purchasing listener
        PurchasingService.registerListener(
            application.applicationContext,
            this@VelsaVioAmazonBillingClient
        )
        // Stored after registering the listener, so responses arriving from then on reach this
        // callback.
        this.velsaVioAmazonBillingCallback = velsaVioAmazonBillingCallback
        isSetupDone = true
        velsaVioAmazonBillingCallback.onSetupFinished(
            Success(
                httpStatusCode = BillingStatusCode(
                    code = BILLING_RESPONSE_RESULT_OK,
                    message = "OK"
                ),
                result = AmazonBillingStatusResponse.EMPTY,
                identifier = BillingEndpointIdentifier.START_CONNECTION.toString()
            )
        )
    }

    companion object {
        @Volatile
        private var INSTANCE: VelsaVioAmazonBillingClient? = null
        private const val TAG = "Amazon"

        @JvmStatic
        fun getInstance(application: Application): VelsaVioAmazonBillingClient {
            // Double-checked locking: the lock is taken only while no instance exists. The
            // Application from the first call is kept, and later arguments are ignored.
            return INSTANCE
                ?: synchronized(this) {
                INSTANCE
                    ?: VelsaVioAmazonBillingClient(application)
                        .also { INSTANCE = it }
            }
        }
    }
}
