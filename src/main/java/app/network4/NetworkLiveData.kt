/*
 * Process-wide LiveData that reports whether the device is online, fed by a ConnectivityManager
 * network callback. init must be called with a Context first. Until then connectivityManager is
 * null and registration does nothing. k registers the callback and l unregisters the same
 * instance.
 */
package app.network4

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.lifecycle.LiveData
import app.util6.ConnectivityChecker

object NetworkLiveData : LiveData<Boolean>() {

    private class NetworkCallback : ConnectivityManager.NetworkCallback() {

        override fun onAvailable(network: Network) {
            // Posts true without further checks, since any newly available network counts as
            // connectivity.
            postConnectivity(true)
        }

        override fun onLost(network: Network) {
            // Losing one network does not mean being offline, so the overall state is checked
            // first.
            val isConnected = ConnectivityChecker.isConnected(connectivityManager)

            if (isConnected) {
                postConnectivity(isConnected)
                return
            }

            // if we cannot confirm that we're still online for some reason, check the
            // connected flag on the networks still connected
            connectivityManager?.allNetworks?.forEach { network ->
                val networkCapabilities = connectivityManager?.getNetworkCapabilities(network)
                // A network counts only if it has the internet capability and its NetworkInfo
                // reports connected. The return leaves onLost itself, because forEach is inline.
                if (networkCapabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true) {
                    if (connectivityManager?.getNetworkInfo(network)?.isConnected == true) {
                        postConnectivity(true)
                        return
                    }
                }
            }
            // Reached when the manager is null or no remaining network qualifies.
            postConnectivity(false)
        }
    }

    /**
     * Stays null until init supplies a Context.
     */
    private var connectivityManager: ConnectivityManager? = null

    /**
     * A single instance is kept so that the object unregistered in l is the one that was
     * registered.
     */
    private val networkCallback = NetworkCallback()

    override fun k() {
        super.k()
        registerNetworkCallback()
    }

    override fun l() {
        super.l()
        connectivityManager?.unregisterNetworkCallback(networkCallback)
    }

    @JvmStatic
    fun init(context: Context) {
        // need to init with context
        connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        registerNetworkCallback()
    }

    private fun registerNetworkCallback() {
        connectivityManager?.let { connectivityManager ->
            if (g()) {
                // The request uses the builder defaults, with no extra capabilities or transports
                // added.
                val networkRequest = NetworkRequest.Builder().build()
                connectivityManager.registerNetworkCallback(networkRequest, networkCallback)
                // report disconnected if the current state is disconnected
                if (!ConnectivityChecker.isConnected(connectivityManager)) {
                    // Only the offline case is posted here. The online state arrives through
                    // onAvailable.
                    postConnectivity(false)
                }
            }
        }
    }

    private fun postConnectivity(isConnected: Boolean) {
        m(isConnected)
    }
}
