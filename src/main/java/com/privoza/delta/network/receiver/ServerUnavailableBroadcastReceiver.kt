/*
 * Turns local broadcasts carrying either server action into a call of the matching callback. The
 * transformer in this document sends these actions after it checks each response. register and
 * unregister use the registered flag, so calling either one twice has no extra effect.
 */
package com.privoza.delta.network.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.TextUtils

import androidx.localbroadcastmanager.content.LocalBroadcastManager

class ServerUnavailableBroadcastReceiver(private val serverAvailableFunction: () -> Unit, private val serverUnavailableFunction: () -> Unit) : BroadcastReceiver() {

    /**
     * True from register until unregister; it keeps LocalBroadcastManager from getting duplicate
     * registrations or removals.
     */
    var registered: Boolean = false

    override fun onReceive(context: Context, intent: Intent) {
        // TextUtils.equals accepts a null action, and any other action invokes neither callback.
        if (TextUtils.equals(INTENT_SERVER_AVAILABLE, intent.action)) {
            serverAvailableFunction.invoke()
        } else if (TextUtils.equals(INTENT_SERVER_UNAVAILABLE, intent.action)) {
            serverUnavailableFunction.invoke()
        }
    }

    fun register(context: Context) {
        if (!registered) {
            registered = true

            val intentFilter = IntentFilter(INTENT_SERVER_AVAILABLE)
            intentFilter.addAction(INTENT_SERVER_UNAVAILABLE)

            LocalBroadcastManager.getInstance(context).registerReceiver(this, intentFilter)
        }
    }

    fun unregister(context: Context) {
        if (registered) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(this)
            registered = false
        }
    }

    companion object {
        const val INTENT_SERVER_AVAILABLE = "action_server_available"
        const val INTENT_SERVER_UNAVAILABLE = "action_server_unavailable"
    }

}
