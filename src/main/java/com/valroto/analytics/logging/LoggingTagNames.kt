/*
 * Gives each AnalyticsProvider constant a fixed log tag string. The when has no else branch, so a
 * new constant must be added here before the code compiles.
 */
package com.valroto.analytics.logging

import analytics.core.AnalyticsProvider

fun AnalyticsProvider.tag():String = 
    when(this) {
        AnalyticsProvider.COMPOSITE -> "CompositeTrackerImplTag"
        AnalyticsProvider.ADOBE -> "AdobeTrackerImplTag"
        AnalyticsProvider.SEGMENT -> "SegmentTrackerImplTag"
        AnalyticsProvider.APPSFLYER -> "AppsFlyerTrackerImplTag"
        AnalyticsProvider.TELEMETRY -> "TelemetryTrackerImplTag"
        AnalyticsProvider.CHART_BEAT -> "ChartBeatTrackerImplTag"
        AnalyticsProvider.XF -> "XFTrackerImplTag"
        AnalyticsProvider.HEAP -> "HeapTrackerImplTag"
    }
