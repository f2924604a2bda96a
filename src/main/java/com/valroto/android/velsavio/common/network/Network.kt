package com.valroto.android.velsavio.common.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * Stateless helpers; each call looks up ConnectivityManager again from the given context, so
 * nothing is cached between calls.
 */
object Network {

    /**
     * Checks if there is an active network connection.
     *
     * @return `true` if connected to a network (WiFi or Mobile), `false` otherwise.
     */
    fun isConnected(context: Context): Boolean {
        // A context that yields no ConnectivityManager is treated as offline instead of throwing.
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                ?: return false
        val network = connectivityManager.activeNetwork
        // getNetworkCapabilities returns null when there is no active network, which falls through
        // to false below.
        val capabilities = connectivityManager.getNetworkCapabilities(network)
        capabilities?.let {
            // Only WiFi and cellular count as connected; an active network on any other transport
            // returns false here.
            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
            ) {
                return true
            }
        }
        return false
    }

    /**
     * Checks if the device is connected to a Mobile network.
     */
    fun isConnectedMobile(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                ?: return false
        val network = connectivityManager.activeNetwork
        val capabilities = connectivityManager.getNetworkCapabilities(network)
        // Comparing with true maps a null capabilities object to false.
        return capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true
    }

    /**
     * Checks if the device is connected to a WiFi network.
     */
    fun isConnectedWifi(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                ?: return false
        val network = connectivityManager.activeNetwork
        val capabilities = connectivityManager.getNetworkCapabilities(network)
        return capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
    }

    /**
     * Checks if the network is available using the older NetworkInfo API (deprecated).
     * Consider using [isConnected] for newer APIs.
     */
    fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                ?: return false
        // Deprecated: use network capabilities in newer APIs.
        val networkInfo = connectivityManager.activeNetworkInfo
        // Null networkInfo (no default network) reads as not connected.
        return networkInfo?.isConnected == true
    }
}
