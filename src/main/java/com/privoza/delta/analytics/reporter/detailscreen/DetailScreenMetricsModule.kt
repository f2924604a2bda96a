/*
 * Wires the facade as the detail screen event entry point and adds the Chartbeat and Segment
 * reporters to the set the facade fans out to.
 */
package com.privoza.delta.analytics.reporter.detailscreen

import dagger.Binds
import dagger.Module
import dagger.Reusable
import dagger.multibindings.IntoSet

@Module
abstract class DetailScreenMetricsModule {
    /**
     * Reusable lets Dagger hand out a cached facade instead of creating one per injection.
     */
    @Binds
    @Reusable
    internal abstract fun DetailScreenMetricsFacade.bindDetailScreenMetricsFacade(): DetailScreenMetricsEvent

    @Binds
    @IntoSet
    internal abstract fun ChartbeatDetailScreenReporter.bindChartbeatDetailScreenReporter(): DetailScreenMetricsReporter

    @Binds
    @IntoSet
    internal abstract fun SegmentDetailScreenMetricsReporter.bindSegmentDetailScreenReporter(): DetailScreenMetricsReporter
}
