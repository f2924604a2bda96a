/*
 * Builds a support feedback email prefilled with app, OS, screen, network and carrier details, and
 * hands it to an email app. sendFeedbackEmail assembles the intent and calls getFeedbackInfo. That
 * method in turn reads the connection type and carrier from the application context's system
 * services.
 */
package com.privoza.delta.utilities

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.telephony.TelephonyManager
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.privoza.delta.common.constants.AppInfo
import com.privoza.delta.extension.getDisplaySizeByMetrics
import com.privoza.delta.inject.ApplicationContext
import javax.inject.Inject

class ShareHelper @Inject constructor(
    @ApplicationContext private val context: Context,
    private val appInfo: AppInfo
) {

    fun sendFeedbackEmail(activity: FragmentActivity, address: String?, subject: String?): Boolean {
        var sent = false
        // SENDTO with a bare mailto: URI limits resolution to email apps; the recipient and
        // subject travel as extras.
        val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:")
            putExtra(Intent.EXTRA_EMAIL, arrayOf(address))
            putExtra(Intent.EXTRA_SUBJECT, subject)
            putExtra(Intent.EXTRA_TEXT, getFeedbackInfo(activity))
        }
        // A null result means no app can take the intent, and the method returns false.
        if (emailIntent.resolveActivity(activity.packageManager) != null) {
            //If the lifecycle is at State.RESUMED, then we can
            //launch the intent.
            if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                //route email intent
                activity.startActivity(emailIntent)
            }
            // Set whenever an email app resolves, even when the activity is below RESUMED and
            // nothing was started.
            sent = true
        }
        return sent
    }

    private fun getFeedbackInfo(activity: FragmentActivity): String {
        val screenResolution = activity.getDisplaySizeByMetrics()

        // Example: a 1080 x 2340 screen on Wifi produces the lines "Screen Resolution: 1080 x
        // 2340" and "Internet Connection Type: Wifi".
        return "*** Support Information ***\n" +
            "App Version: " + appInfo.versionName + " #" + appInfo.versionCode + "\n" +
            "Android OS Version: " + Build.VERSION.SDK_INT + "\n" +
            "Screen Resolution: " + screenResolution.x + " x " + screenResolution.y + "\n" +
            "Internet Connection Type: " + getInternetConnectionType() + "\n" +
            "Carrier: " + getCarrierName() + "\n" +
            "***************************"
    }

    private fun getInternetConnectionType(): String {
        var status = "None"
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // No active network, or no capabilities for it, yields "None". Cellular is checked before
        // Wifi, so a network with both transports reports "Cellular", and any other transport
        // stays "None".
        val networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            ?: return "None"
        if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            status = "Cellular"
        } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            status = "Wifi"
        }

        return status
    }

    private fun getCarrierName(): String {
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        return telephonyManager.simOperatorName
    }
}
