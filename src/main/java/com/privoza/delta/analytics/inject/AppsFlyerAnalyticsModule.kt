/*
 * Binds the AppsFlyer Segment wrapper and conversion interfaces to their implementations, both
 * @Reusable so Dagger may share instances without a strict scope.
 */
package com.privoza.delta.analytics.inject

import com.privoza.delta.analytics.metrics.appsflyer.AppsFlyerConversion
import com.privoza.delta.analytics.metrics.appsflyer.AppsFlyerConversionOnIntegrationReady
import com.privoza.delta.analytics.metrics.appsflyer.AppsFlyerSegmentWrapper
import com.privoza.delta.analytics.metrics.appsflyer.AppsFlyerSegmentWrapperImpl

import dagger.Binds
import dagger.Module
import dagger.Reusable

@Module
abstract class AppsFlyerAnalyticsModule {
    @Binds
    @Reusable
    internal abstract fun bindAppsFlyerSegmentWrapper(appsFlyerSegmentWrapper: AppsFlyerSegmentWrapperImpl): AppsFlyerSegmentWrapper

    /**
     * Every AppsFlyerConversion request resolves to AppsFlyerConversionOnIntegrationReady.
     */
    @Binds
    @Reusable
    internal abstract fun bindOnIntegrationReadyConversion(onIntegrationReady: AppsFlyerConversionOnIntegrationReady): AppsFlyerConversion
}
