/*
 * Loads the user's current subscriptions through the IAP interactor and publishes the result as a
 * Status in LiveData. getCurrentSubscriptions runs the lookup inside the base class's launch and
 * then writes through one of two private emitters. A failure becomes Status.Error, and a success
 * becomes Status.Success holding the first active purchase, or null when none is active.
 */
package com.privoza.delta.d2c.onboarding.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.privoza.delta.common.iap.IapPurchaseDetails
import com.privoza.delta.common.iap.interactors.IapInteractor
import com.privoza.delta.common.model.AppData
import com.privoza.delta.common.model.Status
import com.privoza.delta.common.viewmodel.BaseViewModel

import kotlinx.coroutines.launch

import timber.log.Timber

class SubscriptionsViewModel(private val IapInteractor: IapInteractor) :
    BaseViewModel() {
    private val mutableSubscriptionsStatus = MutableLiveData<Status<IapPurchaseDetails?>>()

    val subscriptionsStatus: LiveData<Status<IapPurchaseDetails?>>
        get() = mutableSubscriptionsStatus

    fun getCurrentSubscriptions() {
        launch {
            val data = IapInteractor.getCurrentSubscriptions()
            if (data is AppData.Failure) {
                Timber.e(data.exception, "Error getting subscriptions")
                // A failure that carries no exception still reaches observers, as a generic
                // Exception.
                emitError(data.exception ?: Exception(" Unknown Error while getting Subscriptions"))
            }
            if (data is AppData.Success) {
                // The result is null if the list is empty or nothing is active, and
                // Status.Success(null) is still emitted, so observers must handle a null purchase.
                val subscription = data.response.firstOrNull { it.activeSubscription }
                emitSuccessStatus(subscription)
            }

        }
    }

    private fun emitSuccessStatus(subscription: IapPurchaseDetails?) {
        mutableSubscriptionsStatus.value =
            Status.Success(subscription)
    }

    private fun emitError(error: Throwable) {
        mutableSubscriptionsStatus.value = Status.Error(error)
    }

    class Factory(private val IapInteractor: IapInteractor) :
        ViewModelProvider.NewInstanceFactory() {

        /**
         * The requested modelClass is ignored, so this factory must only be asked for a
         * SubscriptionsViewModel.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return SubscriptionsViewModel(IapInteractor) as T
        }
    }
}
