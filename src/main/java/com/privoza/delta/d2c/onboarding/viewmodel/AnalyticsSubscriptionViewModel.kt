/*
 * Turns the result of a subscription-status lookup into one LiveData value for observers. A
 * success copies its status and price through. A failure becomes an Error status with a fixed
 * message. It keeps the price from the failure's error data when that data has the same type, and
 * uses "0" otherwise. The nested factory builds the model with no arguments.
 */
package com.privoza.delta.d2c.onboarding.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.common.iap.model.PurchaseSubscriptionStatus
import com.privoza.delta.common.iap.model.PurchaseSubscriptionStatusWithPurchasePrice
import com.privoza.delta.common.model.AppData
import com.privoza.delta.common.viewmodel.BaseViewModel

class AnalyticsSubscriptionViewModel : BaseViewModel() {

    private val _purchaseSubscriptionStatusLiveData = MutableLiveData<PurchaseSubscriptionStatusWithPurchasePrice>()

    val purchaseSubscriptionStatusLiveData : LiveData<PurchaseSubscriptionStatusWithPurchasePrice>
        get() = _purchaseSubscriptionStatusLiveData

    fun updateSubscriptionStatusLiveData(purchasePrice: AppData<PurchaseSubscriptionStatusWithPurchasePrice>) {
        when(purchasePrice) {
            is AppData.Failure -> {
                // Assigning value must happen on the main thread, so this method has to be called
                // there. The price becomes "0" when responseErrorData is null or of another type.
                _purchaseSubscriptionStatusLiveData.value =
                        PurchaseSubscriptionStatusWithPurchasePrice(
                                PurchaseSubscriptionStatus.Error(Throwable("Unable to call HasSubscription api")),
                                (purchasePrice.responseErrorData as? PurchaseSubscriptionStatusWithPurchasePrice)?.purchasePrice ?: "0"
                        )
            }
            is AppData.Success<PurchaseSubscriptionStatusWithPurchasePrice> -> {
                // Builds a new object from the response's two fields instead of publishing the
                // response object itself.
                _purchaseSubscriptionStatusLiveData.value =
                        PurchaseSubscriptionStatusWithPurchasePrice(
                                purchasePrice.response.purchaseSubscriptionStatus,
                                purchasePrice.response.purchasePrice
                        )
            }
        }
    }

    class AnalyticsSubscriptionViewModelFactory : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is ignored and this type is always returned, so a request for any other
            // class fails with ClassCastException at the caller.
            return AnalyticsSubscriptionViewModel() as T
        }
    }

}
