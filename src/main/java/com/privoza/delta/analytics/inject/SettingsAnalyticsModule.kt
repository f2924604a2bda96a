/*
 * Wires the settings metrics types into Dagger. SettingsMetricsFacade answers requests for a plain
 * SettingsMetricsEvent. The ChartBeat and Segment reporters are added to a separate
 * Set<SettingsMetricsEvent>, so injecting the set yields those two reporters only.
 */
package com.privoza.delta.analytics.inject

import com.privoza.delta.analytics.reporter.settings.ChartBeatSettingsReporter
import com.privoza.delta.analytics.reporter.settings.SegmentSettingsReporter
import com.privoza.delta.analytics.reporter.settings.SettingsMetricsEvent
import com.privoza.delta.analytics.reporter.settings.SettingsMetricsFacade

import dagger.Binds
import dagger.Module
import dagger.Reusable
import dagger.multibindings.IntoSet

@Module
internal abstract class SettingsAnalyticsModule {

    @Binds
    @Reusable
    internal abstract fun bindFacade(facade: SettingsMetricsFacade): SettingsMetricsEvent

    @Binds
    @Reusable
    @IntoSet
    internal abstract fun bindSettingsReporter(reporter: ChartBeatSettingsReporter): SettingsMetricsEvent

    @Binds
    @Reusable
    @IntoSet
    internal abstract fun bindSegmentReporter(reporter: SegmentSettingsReporter): SettingsMetricsEvent
}
