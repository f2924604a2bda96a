/*
 * Runs the purchase step of onboarding. It either starts a store purchase flow or reports purchase
 * details to the backend through IapInteractor. Both routes end in handleAddSubscriptionResult,
 * which on success waits one second, reloads purchases and publishes them, with the purchase
 * price, as AppData on a LiveData. Cancellation, disconnection and connection-failure callbacks go
 * instead to a separate SharedFlow of PaymentState events. Factory builds the view model around
 * its interactor.
 */
package com.privoza.delta.d2c.onboarding.viewmodel

import android.app.Activity

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.privoza.delta.common.iap.AddSubscriptionStatus
import com.privoza.delta.common.iap.BillingResponseCode
import com.privoza.delta.common.iap.IapPurchaseDetails
import com.privoza.delta.common.iap.interactors.IapInteractor
import com.privoza.delta.common.iap.model.FoxBillingResponse
import com.privoza.delta.common.iap.model.FoxGooglePurchaseModel
import com.privoza.delta.common.iap.model.PurchaseSubscriptionStatus
import com.privoza.delta.common.iap.model.PurchaseSubscriptionStatusWithPurchasePrice
import com.privoza.delta.common.iap.model.requests.LaunchFlowRequest
import com.privoza.delta.common.iap.model.responses.LaunchFlowResponse
import com.privoza.delta.common.iap.model.responses.UpdateFoxBackEndResponse
import com.privoza.delta.common.model.AppData
import com.privoza.delta.common.viewmodel.BaseViewModel
import com.privoza.delta.d2c.onboarding.payment.model.PaymentState
import app.billing2.ConnectionFailedResponse

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * There are two outputs: the LiveData keeps the latest result for late observers, while
 * paymentState carries one-off billing events.
 */
class PaymentViewModel(
    private val IapInteractor: IapInteractor
) : BaseViewModel() {

    private val _subscriptionStatus = MutableLiveData<AppData<PurchaseSubscriptionStatusWithPurchasePrice>>()
    val subscriptionStatusWithPurchasePrice: LiveData<AppData<PurchaseSubscriptionStatusWithPurchasePrice>>
        get() = _subscriptionStatus

    /**
     * Created with no replay and no extra buffer, so an event reaches only collectors subscribed
     * when it is sent and is never repeated to later ones.
     */
    private val _paymentState: MutableSharedFlow<PaymentState> = MutableSharedFlow()

    val paymentState: SharedFlow<PaymentState> = _paymentState.asSharedFlow()

    /**
     * USER_CANCELED becomes ShowCancelled and SERVICE_DISCONNECTED becomes ShowFailed, each
     * carrying the code; every other response code emits nothing from this method.
     */
    fun onPurchaseUpdated(foxBillingResponse: FoxBillingResponse<List<FoxGooglePurchaseModel>>) {
        when (foxBillingResponse.billingError.responseCode) {
            BillingResponseCode.USER_CANCELED -> {
                _paymentState.tryEmit(PaymentState.ShowCancelled(foxBillingResponse.billingError.responseCode))
            }
            BillingResponseCode.SERVICE_DISCONNECTED -> {
                _paymentState.tryEmit(PaymentState.ShowFailed(foxBillingResponse.billingError.responseCode))
            }
            else -> {}
        }
    }

    fun onStartConnectionFailed(connectionFailedResponse: ConnectionFailedResponse) {
        _paymentState.tryEmit(PaymentState.ConnectionFailed(connectionFailedResponse))
    }

    /**
     * An empty SKU is logged and dropped before any coroutine starts, so observers receive no
     * status for it; otherwise the flow runs in a coroutine.
     */
    fun makePurchase(activity: Activity, sku: String) {
        if (sku.isEmpty()) {
            Timber.d(IllegalArgumentException("No SKU provided"), "PaymentViewModel -> makePurchase")
            return
        }
        launch {
            makePurchaseInternal(activity, sku)
        }
    }

    /**
     * Public only for tests; callers go through makePurchase, which launches this in a coroutine.
     */
    @VisibleForTesting
    suspend fun makePurchaseInternal(activity: Activity, sku: String) {
        val launchFlowResponse = IapInteractor.launchPurchaseFlow(
            LaunchFlowRequest(
                activity,
                sku
            )
        )
        // Only an AddSubscriptionResult is acted on; any other launch response leaves both outputs
        // untouched.
        when (launchFlowResponse) {
            is LaunchFlowResponse.AddSubscriptionResult -> {
                handleAddSubscriptionResult(launchFlowResponse.addSubscriptionStatus)
            }
            else -> {}
        }
    }

    /**
     * A backend Failure becomes AppData.Failure with the exception message, or an empty string
     * when there is none; a Success is handled exactly like a completed purchase flow.
     */
    fun updateFoxBackEndAboutSubscriptions(iapPurchaseDetails: IapPurchaseDetails) {
        launch {
            val updateFoxBackEndResponse = IapInteractor.updateFoxBackEnd(iapPurchaseDetails)
            when (updateFoxBackEndResponse) {
                is UpdateFoxBackEndResponse.Failure -> {
                    _subscriptionStatus.value = AppData.Failure(
                        exception = updateFoxBackEndResponse.exception,
                        errorMessage = updateFoxBackEndResponse.exception.message ?: ""
                    )
                }
                is UpdateFoxBackEndResponse.Success -> {
                    handleAddSubscriptionResult(updateFoxBackEndResponse.addSubscriptionStatus)
                }
                else -> {}
            }
        }
    }

    private suspend fun handleAddSubscriptionResult(addSubscriptionStatus: AddSubscriptionStatus) {
        when (addSubscriptionStatus) {
            is AddSubscriptionStatus.Error -> {
                Timber.d(addSubscriptionStatus.throwable, "PaymentViewModel -> makePurchase")
                // The message comes from the error body, or is empty when the body or its message
                // is null.
                _subscriptionStatus.value = AppData.Failure(
                    errorMessage = addSubscriptionStatus.errorBody?.errorMessage ?: "",
                    exception = addSubscriptionStatus.throwable
                )
            }
            is AddSubscriptionStatus.GenericError -> {
                Timber.d("IAP Integration PaymentViewModel -> makePurchase -> GenericError title = ${addSubscriptionStatus.title} and messageContent = ${addSubscriptionStatus.messageContent} ")
                // Joins title and content with a bare comma, e.g. title "Payment" and content
                // "Declined" give "Payment,Declined".
                _subscriptionStatus.value = AppData.Failure(
                    errorMessage = "${addSubscriptionStatus.title},${addSubscriptionStatus.messageContent}"
                )
            }
            is AddSubscriptionStatus.Success -> {
                // Suspends for 1000 ms without blocking the thread before purchases are queried.
                delay(1000)
                val getPurchasesResponse = IapInteractor.getPurchases()
                when (getPurchasesResponse) {
                    is PurchaseSubscriptionStatus.Error -> {
                        // The failure still carries the price from the add-subscription result,
                        // paired with a new Error holding the same throwable, as
                        // responseErrorData.
                        _subscriptionStatus.value = AppData.Failure(
                            responseErrorData = PurchaseSubscriptionStatusWithPurchasePrice(
                                purchaseSubscriptionStatus = PurchaseSubscriptionStatus.Error(getPurchasesResponse.throwable),
                                purchasePrice = addSubscriptionStatus.purchasePrice
                            ),
                            exception = getPurchasesResponse.throwable
                        )
                    }
                    // Loading returns without setting a value, so observers keep whatever status
                    // they last had.
                    PurchaseSubscriptionStatus.Loading -> return
                    is PurchaseSubscriptionStatus.Success -> {
                        _subscriptionStatus.value = AppData.Success(
                            PurchaseSubscriptionStatusWithPurchasePrice(
                                purchaseSubscriptionStatus = getPurchasesResponse,
                                purchasePrice = addSubscriptionStatus.purchasePrice
                            )
                        )
                    }
                    else -> {}
                }
            }
            else -> {}
        }
    }

    class Factory(
        private val IapInteractor: IapInteractor
    ) : ViewModelProvider.NewInstanceFactory() {

        /**
         * modelClass is ignored and a PaymentViewModel is always returned, so the unchecked cast
         * holds only when PaymentViewModel itself is requested; any other class fails with
         * ClassCastException where the result is used.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = PaymentViewModel(
            IapInteractor
        ) as T
    }
}
