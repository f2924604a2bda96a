/*
 * Binds ConsentMetricsFacade as the single ConsentMetricsEvent and adds SegmentConsentReporter to
 * Set<ConsentMetricsEvent>; the single and set bindings are separate Dagger keys.
 */
package com.privoza.delta.analytics.inject

import com.privoza.delta.analytics.reporter.consent.ConsentMetricsEvent
import com.privoza.delta.analytics.reporter.consent.ConsentMetricsFacade
import com.privoza.delta.analytics.reporter.consent.SegmentConsentReporter

import dagger.Binds
import dagger.Module
import dagger.Reusable
import dagger.multibindings.IntoSet

@Module
abstract class ConsentAnalyticsModule {
    @Binds
    @Reusable
    internal abstract fun bindFacade(facade: ConsentMetricsFacade): ConsentMetricsEvent

    @Binds
    @Reusable
    @IntoSet
    internal abstract fun bindSegmentReporter(segmentReporter: SegmentConsentReporter): ConsentMetricsEvent
}
