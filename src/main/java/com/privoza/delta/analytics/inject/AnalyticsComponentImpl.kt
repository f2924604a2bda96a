/*
 * Declares the concrete analytics Dagger graph. The listed modules supply bindings, while the four
 * dependency components contribute only what their own provision methods expose. Dagger generates
 * DaggerAnalyticsComponentImpl, whose builder needs an instance of each dependency before build().
 * @ApplicationScope makes scoped bindings live once per built component.
 */
package com.privoza.delta.analytics.inject

import com.privoza.delta.analytics.iap.provider.CommonProviderModule
import com.privoza.delta.analytics.metrics.screentrack.ScreenTrackerModule
import com.privoza.delta.analytics.reporter.detailscreen.DetailScreenMetricsModule
import com.privoza.delta.analytics.reporter.find.FindModule
import com.privoza.delta.analytics.reporter.home.HomeMetricsModule
import com.privoza.delta.analytics.reporter.home.banner.BannerMetricsModule
import com.privoza.delta.analytics.reporter.liveepg.LiveEpgMetricsModule
import com.privoza.delta.analytics.reporter.preview.PreviewMetricsModule
import com.privoza.delta.analytics.reporter.userprofile.UserProfileAnalyticsModule
import com.privoza.delta.common.inject.CommonComponent
import com.privoza.delta.configuration.inject.ConfigComponent
import com.privoza.delta.inject.ApplicationScope
import com.privoza.delta.inject.CMSComponent
import com.privoza.delta.network.inject.NetworkComponent

import dagger.Component

/**
 * Dagger component for analytics
 * @see[AnalyticsComponent]
 */
@ApplicationScope
@Component(
    dependencies = [ConfigComponent::class, NetworkComponent::class, CommonComponent::class, CMSComponent::class],
    modules = [AnalyticsModule::class, ConsentAnalyticsModule::class, AnalyticsPrivacyModule::class,
      SettingsAnalyticsModule::class, IapAnalyticsModule::class, AppsFlyerAnalyticsModule::class,
      SegmentModule::class, ScreenTrackerModule::class, LiveEpgMetricsModule::class,
      FindModule::class, PreviewMetricsModule::class, HomeMetricsModule::class, DetailScreenMetricsModule::class,
      UserProfileAnalyticsModule::class, ErrorMetricsModule::class,
      CommonProviderModule::class, BannerMetricsModule::class])
/**
 * Inheriting AnalyticsComponent turns every val there into a provision Dagger must satisfy from
 * these modules and dependencies; this interface adds nothing of its own.
 */
interface AnalyticsComponentImpl : AnalyticsComponent
