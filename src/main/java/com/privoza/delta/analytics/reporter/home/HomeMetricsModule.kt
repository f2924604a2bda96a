/*
 * Declares a Dagger module that adds the Segment, Adobe and Chartbeat reporters into a multibound
 * Set of SectionLandingMetricsReporter. It binds the facade as the plain
 * SectionLandingMetricsReporter that callers inject, so one call reaches all three.
 */
package com.privoza.delta.analytics.reporter.home

import dagger.Binds
import dagger.Module
import dagger.Reusable
import dagger.multibindings.IntoSet

@Module
abstract class HomeMetricsModule {

    @Binds
    @IntoSet
    abstract fun bindSegmentSectionLandingReporter(
        reporter: SegmentSectionLandingMetricsReporter
    ): SectionLandingMetricsReporter

    @Binds
    @IntoSet
    abstract fun bindAdobeSectionLandingMetricsReporter(
        reporter: AdobeSectionLandingMetricsReporter
    ): SectionLandingMetricsReporter

    @Binds
    @IntoSet
    abstract fun bindChartbeatSectionLandingReporter(
        reporter: ChartbeatSectionLandingMetricsReporter
    ): SectionLandingMetricsReporter

    @Reusable
    @Binds
    abstract fun bindSectionLandingMetricsFacade(
        reporter: SectionLandingMetricsFacade
    ): SectionLandingMetricsReporter
}
