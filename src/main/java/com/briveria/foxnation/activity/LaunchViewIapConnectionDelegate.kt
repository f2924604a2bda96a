/*
 * Ties an in-app billing connection to an activity's lifecycle. While the activity is resumed, it
 * connects through the connection manager under a key taken from this delegate's hash code. On
 * success it asks the subscription view model to load subscriptions and purchase history. On
 * failure it passes a retry callback to the error view model, which is scoped to the activity.
 * Pausing ends the connection under the same key.
 */
package com.briveria.foxnation.activity

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import billing.BillingResult
import app.billing2.ConnectionFailedResponse
import iap.IapConnectionManager
import iaperror.IapErrorViewModel
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.launch
import app.auth.IapViewModel2

class LaunchViewIapConnectionDelegate(
    private val iapConnectionManager: IapConnectionManager,
    private val activity: AppCompatActivity,
    private val playSubsViewModel: IapViewModel2,
) : DefaultLifecycleObserver {
    interface Factory {
        fun create(
            activity: AppCompatActivity,
            playSubsViewModel: IapViewModel2,
        ): LaunchViewIapConnectionDelegate
    }

    // Scoped to the activity, so the activity shares this instance
    private val iapViewModel by ViewModelLazy(
        viewModelClass = IapErrorViewModel::class,
        storeProducer = { activity.viewModelStore },
        factoryProducer = { activity.defaultViewModelProviderFactory },
        extrasProducer = { activity.defaultViewModelCreationExtras }
    )

    /**
     * The key passed to connect is this instance's hash code as a string, which is the same key
     * onPause uses, so both calls refer to this delegate's connection.
     */
    private suspend fun runIapConnection() {
        when (
            val billingResponse = iapConnectionManager.connect(
                hashCode().toString(),
                activity,
            )
        ) {
            is BillingResult.Failure -> iapViewModel.onConnectionFailed(
                ConnectionFailedResponse(
                    billingError = billingResponse.billingError.responseCode,
                    signInLIUser = { },
                    onCheckList = {
                        activity.lifecycleScope.launch(EmptyCoroutineContext) {
                            // Each call to onCheckList starts a new coroutine on the activity's
                            // scope that retries the connection every time the activity reaches
                            // STARTED.
                            activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                                runIapConnection()
                            }
                        }
                    }
                )
            )
            is BillingResult.Success -> {
                playSubsViewModel.loadSubscriptions()
                playSubsViewModel.loadPurchaseHistory()
            }
        }
    }

    /**
     * Reloads only subscriptions, not purchase history, and does nothing while no connection is
     * open.
     */
    fun refreshIfConnected() {
        if (iapConnectionManager.isConnected()) {
            playSubsViewModel.loadSubscriptions()
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        owner.lifecycleScope.launch(EmptyCoroutineContext) {
            // repeatOnLifecycle cancels the block below RESUMED and reruns it on each resume,
            // pairing every connect with the endConnection in onPause.
            owner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                runIapConnection()
            }
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        iapConnectionManager.endConnection(hashCode().toString())
    }
}
