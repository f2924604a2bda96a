/*
 * Registers and unregisters broadcast receivers and swallows IllegalArgumentException, so
 * unregistering a receiver that is not registered does not crash.
 */
@file:JvmName("ReceiverUtils")

package app.util6

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import androidx.core.content.ContextCompat

fun Context.registerReceiverSafely(
    context: Context,
    receiver: BroadcastReceiver,
    intentFilter: IntentFilter
) {
    try {
        // Registration uses the context argument, not the extension receiver, with
        // RECEIVER_NOT_EXPORTED so that broadcasts from other apps are not delivered.
        ContextCompat.registerReceiver(
            context,
            receiver,
            intentFilter,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    } catch (e: IllegalArgumentException) {
        // Registration failures are ignored.
    }
}

fun Context.unregisterReceiverSafely(receiver: BroadcastReceiver) {
    try {
        unregisterReceiver(receiver)
    } catch (e: IllegalArgumentException) {
        // Unregistration failures are ignored.
    }
}
