/*
 * Dagger module that adds the Segment, Chartbeat and Adobe reporters to the multibound
 * LiveEpgMetricsReporter set read by LiveEpgMetricsFacade. @Reusable lets Dagger reuse an instance
 * but does not promise a single one.
 */
package com.privoza.delta.analytics.reporter.liveepg

import dagger.Binds
import dagger.Module
import dagger.Reusable
import dagger.multibindings.IntoSet

@Module
abstract class LiveEpgMetricsModule {

    @Binds
    @IntoSet
    @Reusable
    internal abstract fun bindSegmentLiveEpgMetricsReporter(reporter: SegmentLiveEpgMetricsReporter): LiveEpgMetricsReporter

    @Binds
    @IntoSet
    @Reusable
    internal abstract fun bindChartbeatLiveEpgMetricsReporter(reporter: ChartBeatLiveEpgMetricsReporter): LiveEpgMetricsReporter

    @Binds
    @IntoSet
    @Reusable
    internal abstract fun bindAdobeLiveEpgMetricsReporter(reporter: AdobeLiveEpgMetricsReporter): LiveEpgMetricsReporter

}
