package com.privoza.delta.analytics.metrics.appsflyer

import android.content.Context
import android.content.SharedPreferences

import com.appsflyer.AppsFlyerLib
import com.privoza.delta.analytics.utilities.AnalyticsLogger
import com.privoza.delta.inject.ApplicationContext
import com.segment.analytics.Analytics

import javax.inject.Inject

/**
 * Registers the AppsFlyer [ConversionListener] once Segment's AppsFlyer integration is ready.
 * */
class AppsFlyerConversionOnIntegrationReady @Inject constructor(@ApplicationContext private val appContext: Context, private val pref: SharedPreferences) : AppsFlyerConversion {
    override fun registerConversionListener() {
        Analytics.with(appContext).onIntegrationReady<Any?>("AppsFlyer") { _ ->
            //now we are sure that AppsFlyer integration is initialized and we can work with it
            AnalyticsLogger.tag("AppsFlyerDebug")
            AnalyticsLogger.d("AppsFlyer onIntegrationReady")
            AppsFlyerLib.getInstance().registerConversionListener(appContext, ConversionListener(appContext, pref))
        }
    }
}
