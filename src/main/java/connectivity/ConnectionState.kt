/*
 * Reduces the current connection to one of three states by testing the transports of the active
 * network.
 */
package connectivity

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * Transport of the active network; a network reporting both counts as cellular.
 */
enum class ConnectionState {
    CELL_DATA,
    WIFI,
    NONE
}

/**
 * Gives NONE when the lookup yields no capabilities, and also for a network whose transports are
 * neither cellular nor wifi, such as ethernet.
 */
fun Context.getNetworkType(): ConnectionState {
    val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        ?: return ConnectionState.NONE
    return when {
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> ConnectionState.CELL_DATA
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> ConnectionState.WIFI
        else -> ConnectionState.NONE
    }
}
