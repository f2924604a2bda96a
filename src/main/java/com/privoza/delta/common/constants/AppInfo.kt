/*
 * Data holder for app and platform details; every field defaults to an empty string.
 */
package com.privoza.delta.common.constants

data class AppInfo(
        val appName: String = "",
        val versionName: String = "",
        val versionCode: String = "",
        val platformName: String = "",
        val osVersion: String = ""
)
