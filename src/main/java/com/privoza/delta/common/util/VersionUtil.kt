package com.privoza.delta.common.util

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import androidx.core.content.pm.PackageInfoCompat

/**
 * Compares dotted version names such as "5.12.1" part by part as numbers; a missing part counts
 * as 0, so "2" and "2.0.0" are equal.
 */
object VersionUtil {

    fun isVersionLower(version: String, otherVersion: String): Boolean = compare(version, otherVersion) < 0

    fun compare(version: String, otherVersion: String): Int {
        val parts = toParts(version)
        val otherParts = toParts(otherVersion)
        for (index in 0 until maxOf(parts.size, otherParts.size)) {
            val result = parts.getOrElse(index) { 0 }.compareTo(otherParts.getOrElse(index) { 0 })
            if (result != 0) {
                return result
            }
        }
        return 0
    }

    /**
     * The installed app's version name, e.g. "5.12.1"; empty when the package info cannot be read.
     */
    fun getAppVersionName(context: Context): String = getPackageInfo(context)?.versionName.orEmpty()

    /**
     * The installed app's version code as a string, e.g. "512001"; empty when the package info
     * cannot be read.
     */
    fun getAppVersionCode(context: Context): String =
        getPackageInfo(context)?.let { PackageInfoCompat.getLongVersionCode(it).toString() }.orEmpty()

    private fun getPackageInfo(context: Context): PackageInfo? = try {
        context.packageManager.getPackageInfo(context.packageName, 0)
    } catch (error: PackageManager.NameNotFoundException) {
        null
    }

    // Only the leading digits of each part count, so "3-beta" reads as 3.
    private fun toParts(version: String): List<Int> =
        version.trim().split(".").map { part -> part.takeWhile { it.isDigit() }.toIntOrNull() ?: 0 }
}
