/*
 * Dagger module that makes ChartBeatTracker the injected AnalyticsScreenTracker implementation.
 */
package com.privoza.delta.analytics.metrics.screentrack

import dagger.Binds
import dagger.Module

@Module
abstract class ScreenTrackerModule {

    @Binds
    internal abstract fun ChartBeatTracker.bindScreenTracker(): AnalyticsScreenTracker
}
