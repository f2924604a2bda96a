package app.startup

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import logging.Logger

/**
 * Hears the system's connectivity changes while an activity is started (BaseActivity registers it
 * in onStart and unregisters it in onStop) and logs whether the device lost its connection.
 */
class ConnectivityReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val noConnectivity = intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false)
        Logger.debug("Connectivity changed, connected: %s", !noConnectivity)
    }
}
