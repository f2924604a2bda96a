/*
 * Wires the preview metrics graph. PreviewMetricsFacade is bound as the PreviewMetricsEvent that
 * callers inject. The Segment reporter and the screen-tracker reporter are each added into the set
 * that the facade iterates. @Reusable lets Dagger cache instances.
 */
package com.privoza.delta.analytics.reporter.preview

import dagger.Binds
import dagger.Module
import dagger.Reusable
import dagger.multibindings.IntoSet

@Module
abstract class PreviewMetricsModule {

    //region Facade
    @Binds
    @Reusable
    abstract fun PreviewMetricsFacade.bindPreviewMetricsFacade(): PreviewMetricsEvent
    //endregion

    //region Preview Metrics Reporters
    @Binds
    @IntoSet
    @Reusable
    internal abstract fun SegmentPreviewMetricsReporter.bindSegmentPreviewMetrics(): PreviewMetricsReporter

    /**
     * Removing this entry would stop preview screen views reaching the screen tracker, with no
     * other change needed.
     */
    @Binds
    @IntoSet
    @Reusable
    internal abstract fun ChartbeatPreviewMetricsReporter.bindChartbeatPreviewMetrics(): PreviewMetricsReporter
    //endregion
}
