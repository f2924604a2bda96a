/*
 * Builds a Dalvik-style User-Agent string from the VM version, the Android release, the device
 * model and the build ID, followed by the app name and its version name.
 */
package app.network3

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

class UserAgentProvider(private val context: Context) : UserAgentProvider2 {

    override fun getUserAgent(): String {
            // Falls back to "?" if the package manager cannot find this app's own package.
            val versionName: String = try {
                context.packageManager.getPackageInfo(context.packageName, 0).versionName
            } catch (e: PackageManager.NameNotFoundException) {
                "?"
            }

            return "Dalvik/" + System.getProperty("java.vm.version") +
                    " (Linux; U; Android ${Build.VERSION.RELEASE}; ${Build.MODEL} Build/${Build.ID}) " +
                    context.getString(R.string.app_name) + "/" + versionName
    }
}
