/*
 * Runs an in-app subscription purchase and reports the outcome to observers. launchPurchase starts
 * a coroutine that builds PurchaseFlowParams and calls IapInteractor.purchase, then hands the
 * returned SubsFailure to makePurchase. makePurchase logs it, records telemetry and posts a Result
 * to resultData. verifyPurchase reaches makePurchase through updateFox, or posts a Failure itself
 * when that call fails. Billing response codes and connection failures travel apart from results,
 * as BillingState values on eventFlow.
 */
package app.auth

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.common.viewmodel.BaseViewModel
import billing.BillingResult
import billing.PurchaseSubscriptionStatus
import billing.PurchaseSubscriptionStatusWithPurchasePrice
import app.billing.BillingState
import app.billing2.ConnectionFailedResponse
import iap.IapInteractor
import com.privoza.delta.common.iap.BillingResponseCode
import app.billing3.PurchaseDetails
import app.billing3.SubsFailure
import app.billing3.SubsFailure.SubsErrorFailure
import app.billing3.SubsFailure.SubsGenericFailure
import app.billing3.SubsFailure.SubsPriceFailure
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import logging.Logger2
import loglevel.LogLevel
import purchase.SubscriptionResult
import purchase.UpdateFoxResult
import purchaseflow.PurchaseFlowParams
import app.result.Result
import telemetry.TelemetryProvider

class PaymentViewModel(private val IapInteractor: IapInteractor, private val telemetryProvider: TelemetryProvider) : BaseViewModel(){

    /**
     * LiveData.setValue must run on the main thread, so every coroutine here that posts a Result
     * has to resume there.
     */
    private val resultData = MutableLiveData<Result>()
    fun getResultData(): LiveData<Result> = resultData

    /**
     * With no replay and no extra buffer, an event emitted while nothing collects eventFlow is not
     * kept for later collectors.
     */
    private val events = MutableSharedFlow<BillingState>()
    val eventFlow = events.asSharedFlow()
    /**
     * Turns each SubsFailure subtype into at most one Result, so it covers the price-carrying
     * success path as well as the two error paths.
     */
    private suspend fun makePurchase(value: SubsFailure) {
        when (value) {
            is SubsErrorFailure -> {
                Logger2.appLogger.logError(value.throwable, "PaymentViewModel -> makePurchase")


                trackPurchaseEvent("purchase_status", "add subscription", "PaymentViewModel -> makePurchase")
                resultData.setValue(
                    Result.Failure(
                        exception = value.throwable,
                        errorMessage = value.errorBody?.let {
                            it.errorMessage
                        } ?: ""
                    )
                )
            }
            is SubsGenericFailure -> {
                Logger2.appLogger.log("IAP Integration PaymentViewModel -> makePurchase -> GenericError title = ${value.title} and " +
                        "messageContent = ${value.messageContent} ")

                trackPurchaseEvent("purchase_status", "add subscription", "IAP Integration PaymentViewModel -> makePurchase -> GenericError " +
                        "title = ${value.title} and messageContent = ${value.messageContent} ")
                resultData.setValue(
                    Result.Failure(
                        errorMessage = value.title + "," + value.messageContent
                    )
                )
            }
            is SubsPriceFailure -> {
                // Waits 1000 ms, then queries subscriptionStatus once, and that single answer
                // decides the Result.
                delay(1000L)
                when(val status = IapInteractor.subscriptionStatus()) {
                    is PurchaseSubscriptionStatus.Error -> {
                        trackPurchaseEvent("purchase_status", "add subscription", "Failed")

                        resultData.setValue(
                            Result.Failure(
                                PurchaseSubscriptionStatusWithPurchasePrice(
                                    PurchaseSubscriptionStatus.Error(
                                        status.throwable
                                    ),
                                    value.purchasePrice
                                ),
                                status.throwable
                            )
                        )

                    }
                    // Idle records telemetry only, so observers of resultData get no update for
                    // this purchase.
                    PurchaseSubscriptionStatus.Idle -> {
                        trackPurchaseEvent("purchase_status", "add subscription", status.toString())
                    }
                    is PurchaseSubscriptionStatus.Subscribed -> {
                        // The telemetry status embeds the price, so a purchasePrice of 4.99 is
                        // logged as "Success-4.99".
                        trackPurchaseEvent("purchase_status", "add subscription", "Success-${value.purchasePrice}")
                        resultData.setValue(
                                Result.Success(
                                    PurchaseSubscriptionStatusWithPurchasePrice(
                                        status,
                                        value.purchasePrice
                                    )
                                )
                                )
                    }
                }
            }
        }
    }

    /**
     * The map's "category" is always "iap_purchase", while the category argument goes only to
     * logEvent. eventType is sent both as the event name and inside the map.
     */
    private fun trackPurchaseEvent(eventType: String, category: String, status: String) {
        val eventMap = mutableMapOf(
            "category" to "iap_purchase",
            "event_type" to eventType,
            "purchase status" to status
        )

        telemetryProvider.logEvent(LogLevel.VERBOSE, eventType, category, eventMap)
    }

    fun launchPurchase(activity: Activity, sku: String) {
        // An empty SKU is logged and dropped before any coroutine starts, so no Result is posted.
        if (sku.isEmpty()) {
            Logger2.appLogger.logError(IllegalArgumentException("No SKU provided"), "PaymentViewModel -> makePurchase")
            return
        }

        launch {
            startPurchaseFlow(activity, sku)
        }
    }

    suspend fun startPurchaseFlow(activity: Activity, sku: String) {
        val purchaseFlowParams = PurchaseFlowParams(
            activity = activity,
            sku = sku
        )

        // Only AddSubscriptionResult is acted on; any other result passes through this
        // statement-form when with no effect.
        when(val result = IapInteractor.purchase(purchaseFlowParams)) {
            is SubscriptionResult.AddSubscriptionResult -> makePurchase(result.addSubscriptionStatus)

        }
    }

    suspend fun handleBillingResult(result: BillingResult) {
        // Only these two codes produce an event. USER_CANCELED uses suspending emit, while
        // SERVICE_DISCONNECTED uses tryEmit, which returns at once and reports by its Boolean
        // whether the value was taken.
        when(val responseCode = result.billingError.billingResponseCode) {
            BillingResponseCode.USER_CANCELED -> events.emit(BillingState.ShowCancelled(responseCode))
            BillingResponseCode.SERVICE_DISCONNECTED -> events.tryEmit(BillingState.ShowFailed(responseCode))
            else -> { /* Do nothing */ }
        }
    }

    fun onConnectionFailed(connectionFailedResponse: ConnectionFailedResponse) {
        // This function does not suspend, so it can only use tryEmit, and its result is ignored.
        events.tryEmit(BillingState.ConnectionFailed(connectionFailedResponse))
    }

    fun verifyPurchase(iapPurchaseDetails: PurchaseDetails) {
        launch {
            // On failure a null exception message becomes an empty string. On success the returned
            // subsFailure goes through makePurchase, just as a direct purchase does.
            when(val response = IapInteractor.updateFox(iapPurchaseDetails)){
                is UpdateFoxResult.UpdateFoxFailure -> resultData.setValue(
                    Result.Failure(
                        exception = response.exception, errorMessage = response.exception.message.orEmpty()
                    )
                )

                is UpdateFoxResult.UpdateFoxSuccess -> makePurchase(response.subsFailure)
            }
        }
    }

    /**
     * create ignores modelClass and always builds a PaymentViewModel, so asking this factory for
     * any other ViewModel type fails at the unchecked cast's use site.
     */
    class Factory(private val IapInteractor: IapInteractor, private val telemetryProvider: TelemetryProvider) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST") override fun <T : ViewModel> create(modelClass: Class<T>): T =
                PaymentViewModel(IapInteractor, telemetryProvider) as T
    }
}
