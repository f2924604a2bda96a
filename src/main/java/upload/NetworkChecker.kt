/*
 * Answers whether the active network offers internet capability, using a ConnectivityManager
 * fetched from the context only on first use.
 */
package upload

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * Encapsulates access to network information.
 *
 */
class NetworkChecker(private val context : Context)
{
    private val connectivityManagerLazy = lazy {
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    private val connectivityManager by connectivityManagerLazy

    /**
     * Null capabilities, such as when there is no active network, yield false.
     */
    fun hasInternet() =
            connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                    ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
}
