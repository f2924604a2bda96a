package com.privoza.delta.network.livedata.connectivity

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest

import androidx.lifecycle.LiveData

import com.privoza.delta.common.util.SystemUtils

import kotlin.jvm.JvmStatic

/**
 * Publishes, as a Boolean LiveData, whether the device has a usable network. init must run first
 * to store the ConnectivityManager, because onActive registers nothing without it. While there is
 * at least one observer, a callback covering the requested networks posts true when a network
 * becomes available. When a network is lost, the callback checks overall availability again and
 * then the other networks with internet capability before it posts false. Values go through
 * postValue, so observers see them some time after the callback fires.
 */
object NetworkStateLiveData : LiveData<Boolean>() {

    private var connectivityManager: ConnectivityManager? = null

    private val networkStateCallback = object : ConnectivityManager.NetworkCallback() {

        override fun onAvailable(network: android.net.Network) {
            // Posts true without checking the capabilities of the new network.
            postValue(true)
        }

        override fun onLost(network: android.net.Network) {
            // Losing one network does not mean losing all of them, so overall availability is
            // checked again first.
            val networkConnected = SystemUtils.isNetworkAvailable(connectivityManager)
            if (networkConnected) {
                postValue(networkConnected)
            } else {
                // Another network with internet capability may still be connected
                connectivityManager?.run {
                        // Goes through the remaining networks one at a time. The first one that
                        // has internet capability and reports as connected settles the result.
                        for (extraNetwork in allNetworks) {
                            val networkCapabilities =
                                    connectivityManager?.getNetworkCapabilities(extraNetwork)
                            if (networkCapabilities != null) {
                                val hasInternetCapability = networkCapabilities
                                        .hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                                if (hasInternetCapability) {
                                    val networkInfo =
                                            connectivityManager?.getNetworkInfo(extraNetwork)
                                    if (networkInfo != null && networkInfo.isConnected) {
                                        postValue(true)
                                        // run is inline, so this return leaves onLost completely
                                        // and skips the postValue(false) below.
                                        return
                                    }
                                }
                            }
                        }
                    }
                // Reached when the manager is null or when no network has both internet capability
                // and a connected state.
                postValue(false)
            }
        }
    }

    /**
     * Calling this function initializes the liveData for getting network connectivity changes
     */
    @JvmStatic
    fun init(context: Context) {
        // Must run before the first observer attaches, because onActive only registers the
        // callback when the manager is set.
        connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    override fun onActive() {
        super.onActive()
        if (connectivityManager != null) {
            connectivityManager?.registerNetworkCallback(
                    NetworkRequest.Builder().build(),
                    networkStateCallback
            )
        }
        // Posts false at once when nothing is available. Otherwise the value is left for
        // onAvailable, which the system also calls for networks already connected at registration.
        if (!SystemUtils.isNetworkAvailable(connectivityManager)) {
            postValue(false)
        }
    }

    override fun onInactive() {
        super.onInactive()
        // Pairs with the registration in onActive, so the callback is dropped once the last
        // observer goes away.
        connectivityManager?.unregisterNetworkCallback(networkStateCallback)
    }
}
