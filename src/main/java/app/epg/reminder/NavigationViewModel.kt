/*
 * Turns a close request and a dialog result code into events on a shared flow. Closing emits
 * TorleRioLimit, RESULT_OK emits TorleRioExpired, and RESULT_CANCELED emits ConfirmedDialog.
 */
package app.epg.reminder

import android.app.Activity
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class NavigationViewModel : ViewModel() {

    private val events = MutableSharedFlow<Any>()
    private val eventFlow: SharedFlow<Any> = events.asSharedFlow()

    fun onCloseRequested() {
        events.tryEmit(PurchaseResult.TorleRioLimit)
    }

    fun onDialogResult(resultCode: Int) {
        // Any other result code emits nothing.
        when (resultCode) {
            Activity.RESULT_OK -> events.tryEmit(PurchaseResult.TorleRioExpired)
            Activity.RESULT_CANCELED -> events.tryEmit(ConfirmedDialog)
        }
    }

    companion object
}
