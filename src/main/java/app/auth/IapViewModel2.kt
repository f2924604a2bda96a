/*
 * Loads the user's current subscription and purchase history from IapInteractor and exposes each
 * as its own Status2 LiveData. Each load starts a coroutine with launch and awaits the interactor.
 * It then posts either a SuccessStatus or an ErrorStatus through a private helper, logging
 * failures through Logger2 first. Nothing loads by itself: the screen calls loadSubscriptions and
 * loadPurchaseHistory when it needs the data, and the two streams are independent.
 */
package app.auth

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.common.viewmodel.BaseViewModel
import com.privoza.delta.common.iap.IapPurchaseDetails
import com.privoza.delta.common.iap.IapPurchaseHistory
import com.privoza.delta.common.iap.PurchaseHistory
import logging.Logger2
import com.privoza.delta.common.model.AppData
import app.result.Status2
import com.privoza.delta.common.iap.interactors.IapInteractor
import kotlinx.coroutines.launch

/**
 * ViewModel responsible for managing subscriptions and purchase history data
 */
class IapViewModel2(private val iapInteractor: IapInteractor) :
    BaseViewModel() {

    /**
     * Backing state for subscriptions; only the private post helpers write to it.
     */
    private val subscriptionsState = MutableLiveData<Status2>()

    private val purchaseHistoryState = MutableLiveData<Status2>()

    val subscriptions: LiveData<Status2>
        get() = subscriptionsState

    val purchaseHistory: LiveData<Status2>
        get() = purchaseHistoryState


    fun loadSubscriptions() {
        launch {
            val billingClientResult = iapInteractor.getCurrentSubscriptions()

            when (billingClientResult) {
                is AppData.Failure -> {

                    Logger2.instance.logError(
                        billingClientResult.exception,
                        "Error getting subscriptions"
                    )

                    // The failure's exception can be null, in which case a new Exception with a
                    // fixed message is posted instead.
                    postSubscriptionsError(
                        billingClientResult.exception
                            ?: Exception(" Unknown Error while getting Subscriptions")
                    )
                }
                is AppData.Success -> {

                    // Posts the first purchase flagged activeSubscription, so [inactive, active A,
                    // active B] yields A. An empty or all-inactive list still posts
                    // SuccessStatus(null), so observers must handle a null payload.
                    val subscription = billingClientResult.response.firstOrNull { it.activeSubscription }
                    postSubscription(subscription)
                }
            }
        }
    }

    fun loadPurchaseHistory() {
        launch {
            val iapResult = iapInteractor.getPurchaseHistory()

            // Success posts the whole history list, even when it is empty. Error logs the failure
            // and posts ErrorStatus, using a fixed-message Exception when none was given.
            when (iapResult) {
                is PurchaseHistory.Success -> postPurchaseHistory(iapResult.history)
                is PurchaseHistory.Error -> {
                    Logger2.instance.logError(iapResult.exception, "Error getting purchase History")

                    postPurchaseHistoryError(
                        iapResult.exception ?: Exception(
                            "Unknown Error while getting iapPurchasehistory list"
                        )
                    )
                }
            }
        }
    }

    private fun postSubscriptionsError(e: Throwable) {
        subscriptionsState.value = Status2.ErrorStatus(e)
    }

    private fun postPurchaseHistoryError(e: Throwable) {
        purchaseHistoryState.value = Status2.ErrorStatus(e)
    }

    private fun postPurchaseHistory(purchases: List<IapPurchaseHistory>) {
        purchaseHistoryState.value = Status2.SuccessStatus(purchases)
    }

    private fun postSubscription(subscription: IapPurchaseDetails?) {
        subscriptionsState.value = Status2.SuccessStatus(subscription)
    }

    /**
     * Factory for creating [IapViewModel2] instances
     */
    class Factory (private val iapInteractor: IapInteractor)
        : ViewModelProvider.NewInstanceFactory() {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Builds an IapViewModel2 from the injected interactor, whatever modelClass is
            // requested.
            return IapViewModel2(iapInteractor) as T
        }
    }
}
