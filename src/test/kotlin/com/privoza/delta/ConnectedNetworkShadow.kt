package com.privoza.delta

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowConnectivityManager

/**
 * The connected network as a device has it, which Robolectric's connectivity manager does not: it reaches the internet
 * (NET_CAPABILITY_INTERNET; Coil, which loads the provider logos, loads from its cache alone without it), and a network
 * callback hears of it as it registers (the downloads screen's NetworkStateLiveData waits for that to show its online
 * state). Registered for every test (robolectric.properties).
 */
@Implements(ConnectivityManager::class)
class ConnectedNetworkShadow : ShadowConnectivityManager() {

    @Implementation
    override fun getNetworkCapabilities(network: Network): NetworkCapabilities? = super.getNetworkCapabilities(network)?.also {
        if (getNetworkInfo(network)?.isConnected == true) shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    @Implementation
    override fun registerNetworkCallback(request: NetworkRequest, callback: ConnectivityManager.NetworkCallback) {
        super.registerNetworkCallback(request, callback)
        activeNetwork?.let { callback.onAvailable(it) }
    }
}
