/*
 * Wires the in-app purchase metrics types into Dagger. InAppPurchaseMetricsFacade answers any
 * request for a plain InAppPurchaseMetricsEvent. The Adobe and Segment reporters go into a
 * separate Set<InAppPurchaseMetricsEvent> multibinding, so code that injects the set gets both
 * reporters but not the facade.
 */
package com.privoza.delta.analytics.inject

import com.privoza.delta.analytics.reporter.inapppurchase_barebones.AdobeInAppPurchaseMetricsReporter
import com.privoza.delta.analytics.reporter.inapppurchase_barebones.InAppPurchaseMetricsEvent
import com.privoza.delta.analytics.reporter.inapppurchase_barebones.InAppPurchaseMetricsFacade
import com.privoza.delta.analytics.reporter.inapppurchase_barebones.SegmentInAppPurchaseMetricsReporter

import dagger.Binds
import dagger.Module
import dagger.Reusable
import dagger.multibindings.IntoSet

@Module
internal abstract class IapAnalyticsModule {

    @Binds
    @Reusable
    internal abstract fun bindFacade(facade: InAppPurchaseMetricsFacade): InAppPurchaseMetricsEvent

    @Binds
    @Reusable
    @IntoSet
    internal abstract fun bindAdobeReporter(reporter: AdobeInAppPurchaseMetricsReporter): InAppPurchaseMetricsEvent

    @Binds
    @Reusable
    @IntoSet
    internal abstract fun bindSegmentReporter(reporter: SegmentInAppPurchaseMetricsReporter): InAppPurchaseMetricsEvent
}
