/*
 * Reads the current connection state and network type from ConnectivityManager, and turns its
 * callbacks into a Flow of ConnectionStatus. The flow registers a callback for networks with
 * internet capability, emits the current state first, and unregisters when collection ends.
 * Connected means the active network reports NET_CAPABILITY_INTERNET.
 */
package network.connectivity

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.filter

/**
 * Only availability and loss are mapped, to Connected and Disconnected. Capability changes keep
 * the base behaviour and emit nothing.
 */
fun NetworkCallback(callback: (ConnectionStatus) -> Unit) = object : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) = callback(ConnectionStatus.Connected)

    override fun onLost(network: Network) = callback(ConnectionStatus.Disconnected)
}

private fun ConnectivityManager.toConnectionState(): ConnectionStatus = currentConnectionState()

val Context.networkType: NetworkType
    get() {
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val currentNetworkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        return if (currentNetworkCapabilities != null) {
            when {
                // Wifi is checked first, so a network with both transports reports WIFI. A network
                // without internet capability falls through to UNKNOWN.
                currentNetworkCapabilities.isWifi() -> NetworkType.WIFI
                currentNetworkCapabilities.isCellular() -> NetworkType.CELL_DATA
                else -> NetworkType.UNKNOWN
            }
        } else {
            NetworkType.UNKNOWN
        }
    }

private fun ConnectivityManager.currentConnectionState(): ConnectionStatus {
    val currentNetworkCapabilities = getNetworkCapabilities(activeNetwork)
    // With no active network the capabilities are null, so this is null and the check below gives
    // Disconnected.
    val hasInternetCapability = currentNetworkCapabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)

    return if (hasInternetCapability == true) {
        ConnectionStatus.Connected
    } else {
        ConnectionStatus.Disconnected
    }
}

/**
 * Both checks also require internet capability, so a cellular or wifi link without it counts as
 * neither.
 */
private fun NetworkCapabilities.isCellular() =
        hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) && hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)

private fun NetworkCapabilities.isWifi() =
        hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) && hasTransport(NetworkCapabilities.TRANSPORT_WIFI)

val Context.connectionState: ConnectionStatus
    get() = (getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).currentConnectionState()

val Context.connectionStates: Flow<ConnectionStatus>
    get() = callbackFlow {
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val callback = NetworkCallback { connectionState -> offer(connectionState) }

        val networkRequest = NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build()

        connectivityManager.registerNetworkCallback(networkRequest, callback)

        // Emit the current state as soon as the flow is collected
        offer(connectivityManager.toConnectionState())

        // Suspends until the collector cancels, which keeps the callback registered for the whole
        // collection and removes it afterwards.
        awaitClose {
            connectivityManager.unregisterNetworkCallback(callback)
        }
    }

/**
 * Drops every Disconnected value, so collectors see only moments when a connection is present.
 */
fun InternetConnectionState.wrapAsFlow(): Flow<ConnectionStatus> = connectionStates().filter { it == ConnectionStatus.Connected }
