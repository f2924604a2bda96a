/*
 * Composes a support email with device and app details and hands it to an email app.
 * sendSupportEmail builds a mailto intent whose body comes from buildSupportInfo. That method
 * reads the display size, connection type and SIM operator name at call time.
 */
package app.startup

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
import app.ui.utils.getDisplaySize

class SupportEmailComposer(private val context: Context, private val appInfo: AppInfo) {

    private fun getCarrierName() =
        (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).simOperatorName

    /**
     * The body lists the app version and build, SDK level, screen size, connection type and
     * carrier between banner lines; the closing banner has no trailing newline.
     */
    private fun buildSupportInfo(activity: FragmentActivity) = StringBuilder().run {
        val size = activity.getDisplaySize()

        appendLine("*** Support Information ***")
        appendLine("App Version: ${appInfo.versionName} #${appInfo.versionCode}")
        appendLine("Android OS Version: ${Build.VERSION.SDK_INT}")
        appendLine("Screen Resolution: ${size.x} x ${size.y}")
        appendLine("Internet Connection Type: ${getConnectionType()}")
        appendLine("Carrier: ${getCarrierName()}")
        append("***************************")

        toString()
    }

    private fun getConnectionType(): String {
        var result = "None"
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // If the active network has no capabilities, the result stays "None". Cellular is checked
        // before Wi-Fi, so a network reporting both reads as Cellular.
        val networkInfo = cm.getNetworkCapabilities(cm.activeNetwork) ?: return result
        result = when {
            networkInfo.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "Cellular"
            networkInfo.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "Wifi"
            else -> result
        }
        return result
    }

    fun sendSupportEmail(activity: FragmentActivity, emailAddress: String?, subject: String?): Boolean {
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:")
            putExtra(Intent.EXTRA_EMAIL, arrayOf(emailAddress))
            putExtra(Intent.EXTRA_SUBJECT, subject)
            putExtra(Intent.EXTRA_TEXT, buildSupportInfo(activity))
        }

        // Returns true whenever some app can handle the intent, even when the activity is below
        // RESUMED and nothing is started; returns false when no handler exists.
        if (intent.resolveActivity(activity.packageManager) != null) {
            if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED))
                activity.startActivity(intent)
            return true
        }
        return false
    }

}
