/*
 * Gives the app's version code and name as strings; a null context or missing package info yields
 * an empty string.
 */
package app.util6

import android.content.Context

object AppVersionProvider {
    fun getVersionCode(context: Context?): String = context?.let { context ->
        PackageInfoProvider.getPackageInfo(context)?.let { packageInfo -> packageInfo.versionCode.toString() }
    }.orEmpty()

    fun getVersionName(context: Context?): String = context?.let { context ->
        PackageInfoProvider.getPackageInfo(context)?.let { packageInfo -> packageInfo.versionName }
    }.orEmpty()
}
