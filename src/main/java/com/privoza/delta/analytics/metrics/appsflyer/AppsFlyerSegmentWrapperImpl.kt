/*
 * Gives the AppsFlyer install id for Segment events, with a fixed value for mock builds.
 */
package com.privoza.delta.analytics.metrics.appsflyer

import android.content.Context

import com.privoza.delta.analytics.data.AnalyticsDataProvider
import com.privoza.delta.build.BuildConfigProvider
import com.privoza.delta.inject.ApplicationContext

import javax.inject.Inject

class AppsFlyerSegmentWrapperImpl @Inject constructor(
        @ApplicationContext private val context: Context,
        private val buildConfigProvider: BuildConfigProvider,
        private val analyticsDataProvider: AnalyticsDataProvider
) : AppsFlyerSegmentWrapper {

    /**
     * Mock builds always get the constant; otherwise the result is null until SharedAnalyticsData
     * link data exists.
     */
    override fun getInstallId(): String? =
        if (buildConfigProvider.isMock) "appsflyer_id_mock" else analyticsDataProvider.appsFlyerLinkData?.getInstallAppsFlyerId(context)
}
