/*
 * Reads this app's package info and turns its version fields into strings and a label; each helper
 * goes through getPackageInfoOrNull, so a failed lookup gives an empty string rather than an
 * exception.
 */
package app.ext

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.pm.PackageInfoCompat
import app.R
import timber.log.Timber

internal fun Context.getVersionCodeLong(): String =
    getPackageInfoOrNull()?.let { PackageInfoCompat.getLongVersionCode(it) }?.toString() ?: ""

/**
 * A null package info yields the text "null" here, because toString is called on the nullable Int.
 */
internal fun Context.getVersionCode() = getPackageInfoOrNull()?.versionCode.toString()

internal fun Context.getVersionName() = getPackageInfoOrNull()?.versionName ?: ""

internal fun Context.getBuildVersionLabel(): String {
    // The whole label is lowercased, so name "App", version "1.2" and code 7 give "app
    // android|v1.2 (7)".
    return "${getString(R.string.build_version_app_name)} Android|v${getVersionName()} (${getVersionCode()})".lowercase()
}

/**
 * Any lookup failure is reported through Timber.e and turned into null, so the version helpers
 * never throw.
 */
fun Context.getPackageInfoOrNull(): PackageInfo? {
    return try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val flag = PackageManager.PackageInfoFlags.of(0)
            this.packageManager.getPackageInfo(this.packageName, flag)
        } else {
            @Suppress("DEPRECATION")
            this.packageManager.getPackageInfo(this.packageName, 0)
        }
    } catch (e: Exception) {
        Timber.e(e)
        null
    }
}
