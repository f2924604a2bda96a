/*
 * Wraps another IapInteractor, injected under the IapRepository qualifier, and forwards each call
 * to it through tryCatch. If the delegate throws, the error is reported to error metrics with a
 * per-method message and turned into that method's failure or error result, so callers get a typed
 * response instead of an exception. getPurchases also saves an order id to SharedPreferences from
 * the purchase result. No other state is shared between calls, so the methods carry no ordering
 * rules beyond those of the delegate.
 */
package com.privoza.delta.googlebilling.integration.repository

import android.app.Activity
import android.content.SharedPreferences
import androidx.core.content.edit

import com.privoza.delta.analytics.metrics.error.ErrorMetricsData
import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent
import com.privoza.delta.common.extension.tryCatch
import com.privoza.delta.common.iap.AddSubscriptionStatus
import com.privoza.delta.common.iap.BillingError
import com.privoza.delta.common.iap.IapPurchaseDetails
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
import com.privoza.delta.googlebilling.integration.inject.IapRepository

import javax.inject.Inject

/**
 * iapRepository does the real billing work. errorMetricsEvent receives the handled exceptions.
 * sharedPreferences holds only the "IapOrderId" entry written by getPurchases.
 */
class IapInteractorImpl @Inject constructor(
        @IapRepository private val iapRepository: IapInteractor,
        private val errorMetricsEvent: ErrorMetricsEvent,
    private val sharedPreferences: SharedPreferences
) : IapInteractor {

    private fun saveOrderIdToPreference(data: PurchaseSubscriptionStatus){
        // The order id comes from the first serviceDetails entry whose appId is "foxnation", then
        // the first of its packageDetails. If the status is not Success, or any step is null or
        // empty, the result is "". For example, a Success with no "foxnation" entry yields "".
        val orderId = (data as? PurchaseSubscriptionStatus.Success)?.userSubscription?.serviceDetails?.find { it.appId == "foxnation" }?.packageDetails?.firstOrNull()?.orderId ?: ""
        // The key is written on every call, so a result without an order id replaces an earlier
        // value with "" instead of leaving it in place. The androidx edit extension applies the
        // change asynchronously by default.
        sharedPreferences.edit { putString("IapOrderId", orderId) }
    }

    override suspend fun startConnection(activity: Activity, iapFoxPurchaseUpdateCallback: IapFoxPurchaseUpdateCallback?): FoxBillingResponse<Unit> {
        return tryCatch(
            {
                // The activity and the optional purchase-update callback are passed to the
                // delegate unchanged; this wrapper keeps no reference to either.
                iapRepository.startConnection(activity, iapFoxPurchaseUpdateCallback)
            },
            {
                val message = "Iap Interactor startConnection"
                errorMetricsEvent.recordHandledException(ErrorMetricsData(it,message))
                // A failure carries the caught error plus a default-constructed BillingError,
                // because there is no billing response code to report.
                FoxBillingResponse.Failure(it, BillingError())
            })
    }

    override suspend fun endConnection(): FoxBillingResponse<Unit> {
        return tryCatch({
            iapRepository.endConnection()
        }, {
            val message = "Iap Interactor endConnection"
            errorMetricsEvent.recordHandledException(ErrorMetricsData(it,message))
            FoxBillingResponse.Failure(it, BillingError())
        })
    }

    override suspend fun getPurchases(): PurchaseSubscriptionStatus {
        return tryCatch({
            val purchases = iapRepository.getPurchases()
            // Saving happens inside the guarded block. If the delegate throws, the stored id is
            // left untouched. If the save itself throws, the successful purchases are replaced by
            // the Error result.
            saveOrderIdToPreference(purchases)
            purchases
        }, {
            val message = "Iap Interactor getPurchase"
            errorMetricsEvent.recordHandledException(ErrorMetricsData(it,message))
            // Unlike most other methods here, this error result carries only the throwable and no
            // BillingError.
            PurchaseSubscriptionStatus.Error(it)
        })

    }

    override suspend fun getCurrentSubscriptionsAndAcknowledge(): QueryPurchasesAndAcknowledgeResponse {
        return tryCatch({
            iapRepository.getCurrentSubscriptionsAndAcknowledge()
        }, {
            val message = "Iap Interactor getCurrentSubscriptions"
            errorMetricsEvent.recordHandledException(ErrorMetricsData(it,message))
            QueryPurchasesAndAcknowledgeResponse.Error(it, BillingError())
        })
    }

    override suspend fun getSubscriptionDetails(skus: List<String>): SubscriptionsStatus {
        return tryCatch({
            iapRepository.getSubscriptionDetails(skus)
        }, {
            val message = "Iap Interactor getSubscriptionDetails"
            errorMetricsEvent.recordHandledException(ErrorMetricsData(it,message))
            SubscriptionsStatus.Error(it, BillingError())
        })
    }

    override suspend fun getCurrentSubscriptions(): AppData<List<IapPurchaseDetails>> {
        return tryCatch({
            iapRepository.getCurrentSubscriptions()
        }, {
            val message = "Iap Interactor getCurrentSubscriptions"
            errorMetricsEvent.recordHandledException(ErrorMetricsData(it,message))
            // An exception with a null message gives an empty errorMessage rather than null.
            AppData.Failure(exception = it, errorMessage = it.message?:"")
        })
    }

    override suspend fun getPurchaseHistory(): PurchaseHistory {
        return tryCatch({
            iapRepository.getPurchaseHistory()
        }, {
            val message = "Iap Interactor getPurchaseHistory"
            errorMetricsEvent.recordHandledException(ErrorMetricsData(it,message))
            PurchaseHistory.Error(it, BillingError())
        })
    }

    override suspend fun launchPurchaseFlow(activity: Activity, sku: String): AddSubscriptionStatus {
        // This overload returns AddSubscriptionStatus and takes an activity and sku. The overload
        // below takes a LaunchFlowRequest and returns LaunchFlowResponse.
        return tryCatch({iapRepository.launchPurchaseFlow(activity, sku)},
                        {
                            val message = "Iap Interactor launchPurchaseFlow"
                            errorMetricsEvent.recordHandledException(ErrorMetricsData(it,message))
                            AddSubscriptionStatus.Error(it)
                        })
    }

    override suspend fun launchPurchaseFlow(request: LaunchFlowRequest): LaunchFlowResponse {
        return tryCatch({iapRepository.launchPurchaseFlow(request)},
                        {
                            val message = "Iap Interactor launchPurchaseFlow"
                            errorMetricsEvent.recordHandledException(ErrorMetricsData(it,message))
                            LaunchFlowResponse.Failure(it)
                        })
    }

    override suspend fun updateFoxBackEnd(iapPurchaseDetails: IapPurchaseDetails): UpdateFoxBackEndResponse {
        return tryCatch({
            // The purchase details are forwarded as given. Any exception becomes
            // UpdateFoxBackEndResponse.Failure after being recorded.
            iapRepository.updateFoxBackEnd(iapPurchaseDetails)
        }, {
            val message = "Iap Interactor updateFoxBackEnd"
            errorMetricsEvent.recordHandledException(ErrorMetricsData(it, message))
            UpdateFoxBackEndResponse.Failure(it)
        })
    }
}
