/*
 * Dagger wiring: FindMetricsEvent resolves to the facade, and both concrete reporters are added
 * through @IntoSet to the Set<FindMetricsReporter> the facade receives. @Reusable lets Dagger
 * reuse instances without promising a single one.
 */
package com.privoza.delta.analytics.reporter.find

import dagger.Binds
import dagger.Module
import dagger.Reusable
import dagger.multibindings.IntoSet

@Module
abstract class FindModule {

    /*
    Binds the metrics facade
     */
    @Binds
    @Reusable
    internal abstract fun FindMetricsFacade.bindFindMetricsFacade(): FindMetricsEvent

    /*
    Binds the Chartbeat Metrics Reporter
     */
    @Binds
    @Reusable
    @IntoSet
    internal abstract fun ChartbeatFindMetricsReporter.bindChartbeatFindMetricsReporter(): FindMetricsReporter

    /*
    Binds the segment reporter
     */
    @Binds
    @Reusable
    @IntoSet
    internal abstract fun SegmentFindMetricsReporter.bindSegmentFindMetricsReporter(): FindMetricsReporter
}
