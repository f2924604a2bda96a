/*
 * Holds a screen's on-hold state, turns a payment status and method into an error state, and opens
 * the store's subscriptions page through a VIEW intent.
 */
package app.viewmodel3

import android.app.Application
import android.content.Intent
import androidx.lifecycle.ViewModel
import app.error3.ErrorCodeException
import app.error3.GoogleWalletError
import app.error3.RokuPaymentError
import app.error3.UnknownPaymentError
import kotlinx.coroutines.flow.MutableStateFlow
import subscription.OnHoldState

class OnHoldViewModel(private val context: Application) : ViewModel() {
    /**
     * Starts at None; the public getter returns this same mutable flow, so collectors can also
     * write to it.
     */
    private val onHoldState: MutableStateFlow<OnHoldState?> = MutableStateFlow(OnHoldState.None)
    val onHoldStateFlow: MutableStateFlow<OnHoldState?>
        get() = onHoldState

    fun openSubscriptions() {
        val intent = Intent(Intent.ACTION_VIEW)
        // NEW_TASK is needed because the activity is started from the Application context, not
        // from an Activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.data = android.net.Uri.parse("https://play.google.com/store/account/subscriptions")
        context.startActivity(intent)
    }

    fun onPaymentStatus(userPaymentStatus: String, userPaymentMethod: String) {
        // Only "HoldOnNpmt" changes the state; any other status leaves it unchanged.
        when (userPaymentStatus) {
            "HoldOnNpmt" -> {
                val error: ErrorCodeException = if (userPaymentMethod == "Google Wallet") {
                    GoogleWalletError
                } else if (userPaymentMethod == "Roku Payment") {
                    RokuPaymentError
                } else {
                    UnknownPaymentError
                }
                setOnHoldState(OnHoldState.Error(error))
            }
        }
    }

    fun setOnHoldState(onHoldState: OnHoldState) {
        this.onHoldState.value = onHoldState
    }
}
