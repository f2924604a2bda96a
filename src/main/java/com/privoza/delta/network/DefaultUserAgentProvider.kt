/*
 * Builds a Dalvik-style user agent string from the VM version, the OS release, the device model
 * and build id, and the app name and version.
 */
package com.privoza.delta.network

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.privoza.delta.inject.ApplicationContext
import javax.inject.Inject

internal class DefaultUserAgentProvider @Inject constructor(
    @ApplicationContext private val context: Context
) : UserAgentProvider {

    override fun getUserAgent(): String {
        // Dalvik-style user agent followed by the app name and version

        val vmVersion = System.getProperty("java.vm.version")
        val appName = context.getString(R.string.app_name)
        val deviceName = Build.MODEL
        val buildNumber = Build.ID
        // If the package lookup throws NameNotFoundException, the version is shown as "?".
        val appVersion: String = try {
            val packageName = context.packageName
            context.packageManager.getPackageInfo(packageName, 0).versionName!!
        } catch (e: PackageManager.NameNotFoundException) {
            "?"
        }
        // Shape: Dalvik/<vm> (Linux; U; Android <release>; <model> Build/<id>)
        // <appName>/<version>.
        return "Dalvik/$vmVersion (Linux; U; Android ${Build.VERSION.RELEASE}; $deviceName Build/$buildNumber) $appName/$appVersion"
    }
}
