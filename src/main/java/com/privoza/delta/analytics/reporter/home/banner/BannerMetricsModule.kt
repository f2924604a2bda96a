/*
 * Dagger wiring that adds the Adobe and Segment banner reporters to the set the facade receives.
 */
package com.privoza.delta.analytics.reporter.home.banner

import dagger.Binds
import dagger.Module
import dagger.Reusable
import dagger.multibindings.IntoSet

@Module
abstract class BannerMetricsModule {
    @Reusable
    @IntoSet
    @Binds
    internal abstract fun bindAdobeBannerMetricsReporter(reporter: AdobeBannerMetricsReporter): BannerMetricsReporter

    @Reusable
    @IntoSet
    @Binds
    internal abstract fun bindSegmentBannerMetricsReporter(reporter: SegmentBannerMetricsReporter): BannerMetricsReporter
}
