/*
 * Adapts the billing library's callback interface to the app's own result type. Only purchase
 * updates are translated and handed to the optional listener; every other callback just defers to
 * the interface's default behaviour. The status of each result comes from the injected
 * BillingStatusMapper, so the listener never sees library response types.
 */
package app.billing5

import app.billing4.BillingLaunchParams
import billing.BillingResult
import billing.PurchaseModel
import com.valroto.android.velsavio.iap.api.inappbilling.VelsaVioBillingResponse
import com.valroto.android.velsavio.iap.api.inappbilling.google.interfaces.VelsaVioGoogleBillingCallback
import com.valroto.android.velsavio.iap.api.inappbilling.google.responses.GoogleBillingPurchaseResponse

/**
 * BillingCallback responsible for handling google billing callbacks
 *
 * @param listener receives the mapped result of purchase updates
 */
class BillingCallback(
    private val listener: BillingLaunchParams?,
    private val statusMapper: BillingStatusMapper
) : VelsaVioGoogleBillingCallback {

    override fun onServiceDisconnected(response: VelsaVioBillingResponse) {
        super.onServiceDisconnected(response)
    }

    override fun onPurchaseUpdate(velsaVioBillingResponse: VelsaVioBillingResponse) {
        super.onPurchaseUpdate(velsaVioBillingResponse)
        // When listener is null the safe call skips building the result entirely. A success result
        // is read as a GoogleBillingPurchaseResponse, and each purchase is reduced to a
        // PurchaseModel holding only its item type. A failure keeps the library exception and maps
        // the status code carried on that exception.
        listener?.onBillingResult(
            when (velsaVioBillingResponse) {
                is VelsaVioBillingResponse.Success ->
                    BillingResult.Success(
                        purchase = (velsaVioBillingResponse.result as GoogleBillingPurchaseResponse).purchases.map { PurchaseModel(it.itemType) },
                        status = statusMapper.map(velsaVioBillingResponse.httpStatusCode)
                    )
                is VelsaVioBillingResponse.Failure -> {
                    BillingResult.Failure(
                        velsaVioBillingResponse.exception,
                        statusMapper.map(velsaVioBillingResponse.exception.httpStatusCode)
                    )
                }
            }
        )
    }

    override fun onSetupFinished(response: VelsaVioBillingResponse) {
        super.onSetupFinished(response)
    }

    override fun onPurchasePending(response: VelsaVioBillingResponse) {
        super.onPurchasePending(response)
    }

    override fun onQueryPurchaseHistory(response: VelsaVioBillingResponse) {
        super.onQueryPurchaseHistory(response)
    }

    override fun onQueryProductDetails(response: VelsaVioBillingResponse) {
        super.onQueryProductDetails(response)
    }

    override fun onQueryPurchases(response: VelsaVioBillingResponse) {
        super.onQueryPurchases(response)
    }

    /**
     * Builds a callback bound to given launch parameters, which then act as the listener for
     * purchase results.
     */
    interface Factory {
        fun create(launchParams: BillingLaunchParams): BillingCallback
    }
}
