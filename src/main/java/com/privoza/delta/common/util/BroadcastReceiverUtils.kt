/*
 * Register and unregister receivers while swallowing IllegalArgumentException, which
 * unregisterReceiver throws for a receiver that is not registered.
 */
package com.privoza.delta.common.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter

/**
 * @param receiver The BroadcastReceiver to unregister.
 */
fun Context.unregisterReceiverSafely(receiver: BroadcastReceiver) {
    try {
        unregisterReceiver(receiver)
    } catch (iae: IllegalArgumentException) {
        // ignored
    }
}

/**
 * The caller gets no signal when registration throws IllegalArgumentException.
 */
fun Context.registerReceiverSafely(receiver: BroadcastReceiver, filter: IntentFilter) {
    try {
        registerReceiver(receiver, filter)
    } catch (iae: IllegalArgumentException) {
        // ignored
    }
}
