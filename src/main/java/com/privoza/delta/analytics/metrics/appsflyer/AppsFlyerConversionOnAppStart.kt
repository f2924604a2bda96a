/*
 * Hooks the AppsFlyer SDK singleton to a ConversionListener built from the app context and shared
 * preferences each time registerConversionListener is called.
 */
package com.privoza.delta.analytics.metrics.appsflyer

import android.content.Context
import android.content.SharedPreferences

import com.appsflyer.AppsFlyerLib

/**
 * Registers the AppsFlyer conversion listener.
 */
class AppsFlyerConversionOnAppStart(private val appContext: Context, private val pref: SharedPreferences) : AppsFlyerConversion {
    override fun registerConversionListener() {
        AppsFlyerLib.getInstance().registerConversionListener(appContext, ConversionListener(appContext, pref))
    }
}
