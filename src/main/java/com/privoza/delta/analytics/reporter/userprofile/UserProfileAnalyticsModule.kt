/*
 * Registers the Adobe, Localytics and Segment reporters into a Dagger set of
 * UserProfileMetricsEvent and binds UserProfileMetricsFacade as the single unqualified
 * UserProfileMetricsEvent; the set and single bindings are separate keys, so they coexist.
 */
package com.privoza.delta.analytics.reporter.userprofile

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoSet

@Module
abstract class UserProfileAnalyticsModule {

    @Binds
    @IntoSet
    internal abstract fun AdobeUserProfileMetricsReporter.bindAdobeUserProfileMetricsReporter(): UserProfileMetricsEvent

    @Binds
    @IntoSet
    internal abstract fun LocalyticsUserProfileMetricsReporter.bindLocalyticsUserProfileMetricsReporter(): UserProfileMetricsEvent

    @Binds
    @IntoSet
    internal abstract fun SegmentUserProfileMetricsReporter.bindSegmentUserProfileMetricsReporter(): UserProfileMetricsEvent

    @Binds
    internal abstract fun UserProfileMetricsFacade.bindUserProfileMetricsFacade(): UserProfileMetricsEvent
}
