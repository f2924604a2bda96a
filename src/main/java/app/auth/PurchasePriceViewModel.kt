/*
 * Turns a purchase-price Result into one value that combines status and price, published on
 * subscriptionStatus. A failure becomes an error status that keeps any price carried in the error
 * data. A success is rebuilt from the response's own status and price. Any other Result kind
 * publishes nothing.
 */
package app.auth

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.common.viewmodel.BaseViewModel
import app.result.Result
import billing.PurchaseSubscriptionStatus
import billing.PurchaseSubscriptionStatusWithPurchasePrice

class PurchasePriceViewModel : BaseViewModel() {
    private val _subscriptionStatus = MutableLiveData<PurchaseSubscriptionStatusWithPurchasePrice>()
    val subscriptionStatus: LiveData<PurchaseSubscriptionStatusWithPurchasePrice>
        get() = _subscriptionStatus

    fun handlePurchasePrice(purchasePrice: Result) {
        // "0" marks that no purchase price was available.
        val purchaseNotSetValue = "0"

        if (purchasePrice is Result.Failure) {
            // The error data may be null; the nullable cast lets a null fall through to the
            // default price, while a value of another type would throw.
            val data =
                purchasePrice.responseErrorData as PurchaseSubscriptionStatusWithPurchasePrice?
            val purchasePriceVal = data?.purchasePrice ?: purchaseNotSetValue
            // The status is always this fixed error and never reuses a status from the error data.
            val purchaseStatus =
                PurchaseSubscriptionStatus.Error(
                    Throwable("Unable to call HasSubscription api")
                )
            val status = PurchaseSubscriptionStatusWithPurchasePrice(purchaseStatus, purchasePriceVal)
            // setValue rather than postValue, so this method must run on the main thread.
            _subscriptionStatus.setValue(status)
        } else if (purchasePrice is Result.Success) {
            // Expects the success response to be this type; any other type throws
            // ClassCastException.
            val successPurchasePrice = (purchasePrice.response as PurchaseSubscriptionStatusWithPurchasePrice).purchasePrice
            val purchaseSubscriptionStatus = (purchasePrice.response as PurchaseSubscriptionStatusWithPurchasePrice)
                .purchaseSubscriptionStatus
            val purchaseStatusWithPurchasePrice = PurchaseSubscriptionStatusWithPurchasePrice(purchaseSubscriptionStatus, successPurchasePrice)
            _subscriptionStatus.setValue(purchaseStatusWithPurchasePrice)
        }
    }

    class Factory : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return PurchasePriceViewModel() as T
        }
    }
}
