package com.privoza.delta.analytics.metrics.appsflyer

/**
 * Injectable processor interface for handling AppsFlyer Conversion data.
 * */
interface AppsFlyerConversion {
    /**
     * Registers an AppsFlyer conversion listener implementation.
     * */
    fun registerConversionListener()
}
