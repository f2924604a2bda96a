/*
 * Ties a billing connection to a fragment's lifecycle, opening it on create and closing it on
 * destroy or when the activity-wide shared view model emits END_CONNECTION. The connection attempt
 * suspends until it gets a result. A success triggers a fetch of current subscriptions. A failure
 * hands the payment view model dismiss and retry actions. Purchase updates from the connection are
 * forwarded to the payment view model on the main thread.
 */
package com.privoza.delta.d2c.onboarding.payment

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.privoza.delta.common.iap.model.FoxBillingResponse
import com.privoza.delta.common.iap.callbacks.IapFoxPurchaseUpdateCallback
import com.privoza.delta.common.iap.model.FoxGooglePurchaseModel
import com.privoza.delta.d2c.onboarding.IapStepListener
import com.privoza.delta.commonuilib.extension.getParentAs
import app.billing2.ConnectionFailedResponse
import com.privoza.delta.d2c.model.IapConnectionState
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import com.privoza.delta.common.iap.interactors.IapConnectionManager
import com.privoza.delta.d2c.activity.viewmodel.IapScreenSharedViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.privoza.delta.d2c.onboarding.viewmodel.SubscriptionsViewModel
import com.privoza.delta.d2c.onboarding.viewmodel.PaymentViewModel

/**
 * Acts only through the onCreate and onDestroy callbacks, so it does nothing until it is observing
 * a lifecycle.
 */
class PaymentViewIapConnectionDelegate @AssistedInject constructor(
    @Assisted private val fragment: Fragment,
    @Assisted private val playSubsViewModel: SubscriptionsViewModel,
    @Assisted private val paymentViewModel: PaymentViewModel,
    private val iapConnectionManager: IapConnectionManager
) : DefaultLifecycleObserver {

    /**
     * Callers supply the per-screen fragment and view models, while IapConnectionManager comes
     * from injection.
     */
    @AssistedFactory
    interface Factory {
        fun create(
            fragment: Fragment,
            playSubsViewModel: SubscriptionsViewModel,
            paymentViewModel: PaymentViewModel
        ): PaymentViewIapConnectionDelegate
    }

    /**
     * Activity-scoped, so every fragment in the same activity shares this connection state.
     */
    private val connectionViewModel: IapScreenSharedViewModel by fragment.activityViewModels()
    /**
     * Resolved eagerly at construction; if the fragment's parent does not implement
     * IapStepListener, creating the delegate throws.
     */
    private val parent = fragment.getParentAs(IapStepListener::class.java)
        ?: throw Exception("Cannot able to get the parent of ${fragment::class.java.name} as ${IapStepListener::class.java.name}")

    // The connection is registered under this delegate's hash code as caller id
    private fun endConnection() {
        iapConnectionManager.endConnection(hashCode().toString())
    }

    private fun observeConnectionState() {
        val viewModel = connectionViewModel
        fragment.lifecycleScope.launch {
            // Observes with the fragment as owner, and acts only on END_CONNECTION; null and other
            // states are ignored.
            viewModel.iapConnectionState.observe(fragment) { closeConnectionEvent ->
                closeConnectionEvent?.let { safeConnectionEvent ->
                    when (safeConnectionEvent) {
                        IapConnectionState.END_CONNECTION -> endConnection()
                        else -> Unit
                    }
                }
            }
        }
    }

    private suspend fun connectIap() {

        // Uses the same key as endConnection so the manager can match the later release to this
        // connection.
        val connectionResult = iapConnectionManager.startConnection(
            key = hashCode().toString(),
            activity = fragment.requireActivity(),
            iapFoxPurchaseUpdateCallback = object : IapFoxPurchaseUpdateCallback {
                override fun onPurchaseUpdate(foxBillingResponse: FoxBillingResponse<List<FoxGooglePurchaseModel>>) {
                    // Launched in the fragment's lifecycle scope, so updates arriving after that
                    // scope is cancelled never reach the view model.
                    fragment.lifecycleScope.launch(Dispatchers.Main) {
                        paymentViewModel.onPurchaseUpdated(foxBillingResponse)
                    }
                }
            }
        )

        when (connectionResult) {
            is FoxBillingResponse.Failure -> {
                // Passes the billing response code through, with a dismiss action that cancels the
                // flow with 0 and a retry action.
                paymentViewModel.onStartConnectionFailed(
                    connectionFailedResponse = ConnectionFailedResponse(
                        billingResponseCode = connectionResult.billingError.responseCode,
                        onDismissAction = {
                            parent.onCancelFlow(0)
                        },
                        onRetryAction = {
                            fragment.lifecycleScope.launch {
                                // Retry reconnects every time the fragment re-enters STARTED,
                                // until its lifecycle scope ends.
                                fragment.repeatOnLifecycle(Lifecycle.State.STARTED, block = {
                                    connectIap()
                                })
                            }
                        }
                    )
                )
            }

            is FoxBillingResponse.Success -> {
                // Current subscriptions are requested only after a successful connection.
                playSubsViewModel.getCurrentSubscriptions()
            }
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // Observation starts immediately after this launch and does not wait for the connection
        // result.
        owner.lifecycleScope.launch {
            connectIap()
        }
        observeConnectionState()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Releases the connection when the owner is destroyed, even if END_CONNECTION already
        // released it earlier.
        endConnection()
    }

}
