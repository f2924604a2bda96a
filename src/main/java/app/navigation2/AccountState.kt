/*
 * Forwards account-screen actions to the callbacks held in a NavigationAction and builds a
 * feedback email carrying device diagnostics. The open and set methods only invoke the matching
 * callback, and the three URL methods share one empty-string guard and the onOpenUrl callback.
 * sendFeedback calls buildSupportInfo, which gathers version, screen, network and carrier data
 * through the private helpers, then URI-encodes the text into a mailto link shown in a chooser.
 */
package app.navigation2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.telephony.TelephonyManager
import androidx.core.os.bundleOf
import app.metrics.PageSource
import app.settings.SettingsHost
import app.ui.strings.StringResources
import app.ui.utils.getDisplaySize

data class AccountState(
    private val navigationAction: NavigationAction
) {

    private fun getCarrierName(context: Context) : String {
        // The returned operator name can be empty, for example when no SIM is present, and the
        // Carrier line is then left blank.
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        return telephonyManager.simOperatorName
    }

    private fun buildSupportInfo(activity: Activity): String {
        val viewSize = activity.getDisplaySize()
        val packageInfo = activity.packageManager.getPackageInfo(activity.packageName, 0)
        val version = packageInfo.versionName
        val versionCode = packageInfo.versionCode
        val androidVersion = Build.VERSION.SDK_INT
        val screenResolution = "${viewSize.x} x ${viewSize.y}"
        val connectionType = getConnectionType(activity.applicationContext)
        val carrierName = getCarrierName(activity.applicationContext)
        // Each field ends with a newline except Carrier, so the closing row of asterisks starts
        // with its own newline.
        return "*** Support Information ***\n" +
                "App Version: $version #$versionCode\n" +
                "Android OS Version: $androidVersion\n" +
                "Screen Resolution: $screenResolution\n" +
                "Internet Connection Type: $connectionType\n" +
                "Carrier: $carrierName" +
                "\n***************************"
    }

    private fun getConnectionType(context: Context): String {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork
        val capabilities = connectivityManager.getNetworkCapabilities(network)
        // Cellular is tested before Wi-Fi, so a network reporting both transports is labeled
        // Cellular. Transports such as Ethernet fall through to "None", as does a null active
        // network, whose capabilities lookup yields null.
        return when {
            capabilities == null -> "None"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "Cellular"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "Wifi"
            else -> "None"
        }
    }


    fun openHome() = navigationAction.onOpenHome.invoke()

    fun openProfile() = navigationAction.onOpenProfile.invoke()

    fun setPushEnabled(isEnabled : Boolean) = navigationAction.onPushEnabledChanged.invoke(isEnabled)

    fun openExternalUrl(url: String) {
        // An empty URL is silently dropped. openLink and openWebPage behave identically.
        if (url.isNotEmpty()) navigationAction.onOpenUrl.invoke(url)
    }

    fun openMenu(destination: NavigationMenu) = navigationAction.onOpenMenu.invoke(destination)

    fun openSignUp() = navigationAction.onOpenSignUp.invoke()

    fun openTerms() = navigationAction.onOpenTerms.invoke()

    fun openAbout() = navigationAction.onOpenAbout.invoke()

    fun openSettings() {
        // Settings receives a bundle whose PAGE_SOURCE key is PageSource.SETTINGS.
        navigationAction.onOpenSettings.invoke(bundleOf("PAGE_SOURCE" to PageSource.SETTINGS))
    }

    fun openRateApp() = navigationAction.onOpenRateApp.invoke()

    fun openLink(url: String) {
        if (url.isNotEmpty()) navigationAction.onOpenUrl.invoke(url)
    }

    fun openWebPage(url: String) {
        if (url.isNotEmpty()) navigationAction.onOpenUrl.invoke(url)
    }

    /**
     * Activities that do not implement SettingsHost make this a no-op.
     */
    fun openSettingsScreen(activity: Activity) {
        (activity as? SettingsHost)?.navigateToScreen("settings")

    }

    fun sendFeedback(activity: Activity, email: String) {
        val subject = Uri.encode("Android Example App Feedback")
        // Encoding turns spaces into %20 and newlines into %0A, so the multi-line report survives
        // in the query string.
        val info = Uri.encode(buildSupportInfo(activity))
        val uriString = "mailto:$email?subject=$subject&body=$info"
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse(uriString)
        }
        activity.startActivity(Intent.createChooser(intent, activity.getString(StringResources.send_feedback_dialog_title)))
    }
}
