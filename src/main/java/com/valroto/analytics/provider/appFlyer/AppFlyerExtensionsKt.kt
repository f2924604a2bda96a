/*
 * Returns the AppsFlyer install ID, or a fixed placeholder without calling the SDK when the
 * build_flavor string resource equals "mock".
 */
@file:JvmName("AppFlyerExtensionsKt")

package com.valroto.analytics.provider.appFlyer

import android.content.Context
import com.appsflyer.AppsFlyerLib
import com.valroto.analytics.R

fun Context.getInstallAppsFlyerId(): String? {
    return if (getString(R.string.build_flavor) == "mock") {
        "appsflyer_id_mock"
    } else {
        AppsFlyerLib.getInstance().getAppsFlyerUID(applicationContext)
    }
}
