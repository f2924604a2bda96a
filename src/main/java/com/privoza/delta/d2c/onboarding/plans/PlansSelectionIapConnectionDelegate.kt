/*
 * Ties an in-app billing connection to a fragment's lifecycle. When the fragment is created, it
 * opens a connection and loads plans on success. On failure, it gives the plans view model a
 * response carrying retry and dismiss actions. The connection is closed when the fragment is
 * destroyed, or earlier when the activity-scoped shared view model reports END_CONNECTION.
 * Instances come from the assisted Factory, and onCreate and onDestroy only run once the delegate
 * is added as an observer of the fragment's lifecycle.
 */
package com.privoza.delta.d2c.onboarding.plans

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.privoza.delta.d2c.onboarding.viewmodel.PlansViewModel
import com.privoza.delta.common.iap.model.FoxBillingResponse
import com.privoza.delta.d2c.onboarding.IapStepListener
import com.privoza.delta.commonuilib.extension.getParentAs
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import com.privoza.delta.d2c.model.IapConnectionState
import com.privoza.delta.common.iap.interactors.IapConnectionManager
import kotlinx.coroutines.launch
import app.billing2.ConnectionFailedResponse
import com.privoza.delta.d2c.activity.viewmodel.IapScreenSharedViewModel

class PlansSelectionIapConnectionDelegate @AssistedInject constructor(
    @Assisted private val fragment: Fragment,
    private val iapConnectionManager: IapConnectionManager
) : DefaultLifecycleObserver {

    /**
     * Fragment-scoped view model, resolved lazily on first access through plansViewModelValue.
     */
    private val plansViewModel: Lazy<PlansViewModel> = fragment.viewModels()

    /**
     * Runs during construction, so creating the delegate throws at once if the fragment's parent
     * is not an IapStepListener.
     */
    private val parentCallbacks: IapStepListener = fragment.getParentAs(IapStepListener::class.java)
        ?: throw Exception("Cannot able to get the parent of ${fragment.javaClass.name} as ${IapStepListener::class.java.name}")

    /**
     * Activity-scoped, so every fragment of the same activity sees the same instance and
     * connection state.
     */
    private val selectionViewModel: Lazy<IapScreenSharedViewModel> = fragment.activityViewModels()

    // Connections are keyed by this delegate's hash code.
    private fun endConnection() {
        iapConnectionManager.endConnection(hashCode().toString())
    }

    private val selectionViewModelValue: IapScreenSharedViewModel
        get() = selectionViewModel.value

    private val plansViewModelValue: PlansViewModel
        get() = plansViewModel.value

    private fun observeSelection() {
        val viewModel = selectionViewModelValue
        fragment.lifecycleScope.launch {
            // The observer is bound to the fragment's lifecycle, so updates stop arriving once the
            // fragment is destroyed.
            viewModel.iapConnectionState.observe(fragment) {
                when (it) {
                    // Only END_CONNECTION has an effect; every other state is ignored here.
                    IapConnectionState.END_CONNECTION -> endConnection()
                    else -> Unit
                }
            }
        }
    }

    /**
     * startConnection suspends until the billing client answers, and the result chooses between
     * loading plans and reporting the failure.
     */
    private suspend fun handleIapConnection() {
        when (
            val result = iapConnectionManager.startConnection(
                this@PlansSelectionIapConnectionDelegate.hashCode().toString(),
                fragment.requireActivity()
            )
        ) {
            is FoxBillingResponse.Success -> {
                plansViewModelValue.getPlans()
            }

            is FoxBillingResponse.Failure -> {
                // The response code is passed through for display, and dismissing cancels the
                // whole flow through the parent listener.
                plansViewModelValue.onConnectionFailed(
                    ConnectionFailedResponse(
                        billingResponseCode = result.billingError.responseCode,
                        onRetryAction = {
                            fragment.lifecycleScope.launch {
                                // Each retry runs a fresh attempt while the fragment is at least
                                // STARTED, and that attempt is cancelled if the fragment stops.
                                fragment.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                                    handleIapConnection()
                                }
                            }
                        },
                        onDismissAction = {
                            parentCallbacks.onCancelFlow(0)
                        }
                    )
                )
            }
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        owner.lifecycleScope.launch {
            // The attempt runs while the fragment is at least CREATED and is cancelled when it is
            // destroyed.
            owner.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                handleIapConnection()
            }
        }
        observeSelection()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Releases the connection registered under this delegate's key, even if END_CONNECTION
        // already ended it.
        endConnection()
    }

    @AssistedFactory
    interface Factory {
        fun create(fragment: Fragment): PlansSelectionIapConnectionDelegate
    }
}
