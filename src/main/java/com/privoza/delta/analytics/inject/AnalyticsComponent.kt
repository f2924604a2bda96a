/*
 * Declares one interface that lists, as read-only properties, the analytics objects a component
 * must supply: vendor privacy interactors and policies, metrics facades and events, vendor
 * wrappers, telemetry providers, screen and event trackers, and two sets of reporters. It holds no
 * state and no logic, so every value comes from whatever implements it. A nested Owner interface
 * lets any class that holds a component hand it out through one property, so callers reach these
 * objects through an Owner instead of building them. The interface imposes no order on reading its
 * properties.
 */
package com.privoza.delta.analytics.inject

import app.analytics6.ActivityTracker
import app.analytics6.AnalyticsTracker
import com.privoza.delta.analytics.adobe.AdobePrivacyInteractor
import com.privoza.delta.analytics.adobe.AdobePrivacyPolicy
import com.privoza.delta.analytics.appsflyer.AppsFlyerPrivacyInteractor
import com.privoza.delta.analytics.appsflyer.AppsFlyerPrivacyPolicy
import com.privoza.delta.analytics.ccpa.CcpaRepository
import com.privoza.delta.analytics.data.AnalyticsDataProvider
import com.privoza.delta.analytics.localytics.LocalyticsPrivacyInteractor
import com.privoza.delta.analytics.localytics.LocalyticsPrivacyStorage
import com.privoza.delta.analytics.metrics.adobe.AdobeLaunchBackgroundExecutor
import com.privoza.delta.analytics.metrics.appsflyer.AppsFlyerConversion
import com.privoza.delta.analytics.metrics.appsflyer.AppsFlyerSegmentWrapper
import com.privoza.delta.analytics.metrics.comscore.ComscoreWrapper
import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent
import com.privoza.delta.analytics.metrics.google.AdIdProvider
import com.privoza.delta.analytics.metrics.localytics.LocalyticsWrapper
import com.privoza.delta.analytics.metrics.nielsen.NielsenBackgroundExecute
import com.privoza.delta.analytics.metrics.screentrack.AnalyticsScreenTracker
import com.privoza.delta.analytics.metrics.segment.SegmentCore
import com.privoza.delta.analytics.metrics.segment.SegmentWrapper
import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider
import com.privoza.delta.analytics.metrics.telemetry.TelemetryStartUpTimeTracker
import com.privoza.delta.analytics.reporter.consent.ConsentMetricsEvent
import com.privoza.delta.analytics.reporter.detailscreen.DetailScreenMetricsEvent
import com.privoza.delta.analytics.reporter.find.FindMetricsEvent
import com.privoza.delta.analytics.reporter.home.SectionLandingMetricsReporter
import com.privoza.delta.analytics.reporter.home.banner.BannerMetricsFacade
import com.privoza.delta.analytics.reporter.home.banner.BannerMetricsReporter
import com.privoza.delta.analytics.reporter.home.personalised.CollectionItemsRenderedMetricsReporter
import com.privoza.delta.analytics.reporter.inapppurchase_barebones.InAppPurchaseMetricsEvent
import com.privoza.delta.analytics.reporter.liveepg.LiveEpgMetricsFacade
import com.privoza.delta.analytics.reporter.liveepg.LiveEpgMetricsReporter
import com.privoza.delta.analytics.reporter.navigation.NavigationMetricsFacade
import com.privoza.delta.analytics.reporter.notificationstatus.NotificationStatusMetricsFacade
import com.privoza.delta.analytics.reporter.performance.ScreenLoadMetricsEvent
import com.privoza.delta.analytics.reporter.preview.PreviewMetricsEvent
import com.privoza.delta.analytics.reporter.profileIdentity.ProfileIdentifyEvent
import com.privoza.delta.analytics.reporter.settings.SettingsMetricsEvent
import com.privoza.delta.analytics.reporter.startup.StartupMetricsFacade
import com.privoza.delta.analytics.reporter.userprofile.UserProfileMetricsEvent
import com.privoza.delta.analytics.reporter.userprofile.UserProfileMetricsFacade
import com.valroto.android.velsavio.telemetry.provider.VelsaVioTelemetryProvider

/**
 * Every member is an abstract val with no default, so an implementation must supply all of them;
 * the interface fixes only their types, not whether a value is created once or on each read.
 */
interface AnalyticsComponent {
  val adobePrivacyInteractor: AdobePrivacyInteractor
  val adobePrivacyPolicy: AdobePrivacyPolicy
  val localyticsPrivacyInteractor: LocalyticsPrivacyInteractor
  val localyticsPrivacyStorage: LocalyticsPrivacyStorage
  val appsFlyerPrivacyInteractor: AppsFlyerPrivacyInteractor
  val appsFlyerPrivacyPolicy: AppsFlyerPrivacyPolicy
  val startupMetricsFacade: StartupMetricsFacade
  val userProfileMetricsFacade: UserProfileMetricsFacade
  val navigationMetricsFacade: NavigationMetricsFacade
  val notificationStatusMetricsFacade: NotificationStatusMetricsFacade
  val liveEpgMetricsFacade: LiveEpgMetricsFacade
  val screenLoadMetricsEvent: ScreenLoadMetricsEvent
  val findMetricsEvent: FindMetricsEvent
  val detailScreenMetricsEvent: DetailScreenMetricsEvent
  val analyticsDataProvider: AnalyticsDataProvider
  val errorMetricsEvent: ErrorMetricsEvent
  val nielsenBackgroundExecute: NielsenBackgroundExecute
  val segmentWrapper: SegmentWrapper
  val adobeLaunchBackgroundExecutor: AdobeLaunchBackgroundExecutor
  val settingsMetricsEvent: SettingsMetricsEvent

  /**
   * The property name and its type differ here: the name carries the "OnIntegrationReady"
   * qualifier while the type is plain AppsFlyerConversion, so callers must use the name exactly as
   * declared.
   */
  val appsFlyerOnIntegrationReadyConversion: AppsFlyerConversion
  val consentMetricsEvent: ConsentMetricsEvent
  val adIdProvider: AdIdProvider

  /**
   * Named as a facade but typed PreviewMetricsEvent, so code reading it can use only what
   * PreviewMetricsEvent declares.
   */
  val previewMetricsFacade: PreviewMetricsEvent
  val userProfileMetricsEvent: UserProfileMetricsEvent

  val localyticsWrapper: LocalyticsWrapper

  val inAppPurchaseBareBonesMetricsEvent: InAppPurchaseMetricsEvent

  /**
   * Also named as a facade while typed ProfileIdentifyEvent; the declared type, not the name,
   * decides which members callers can reach.
   */
  val profileIdentifyFacade: ProfileIdentifyEvent

  val telemetryStartUpTimeTracker: TelemetryStartUpTimeTracker

  val analyticsScreenTracker: AnalyticsScreenTracker

  val segmentCore: SegmentCore
  val liveEpgMetricReporters: Set<@JvmSuppressWildcards LiveEpgMetricsReporter>

  val bannerMetricsFacade: BannerMetricsFacade

  /**
   * Same wildcard suppression as the live EPG reporters; nothing here links this set to
   * bannerMetricsFacade above, so each has to be supplied on its own.
   */
  val bannerMetricReporters: Set<@JvmSuppressWildcards BannerMetricsReporter>

  val sectionLandingMetricsReporter: SectionLandingMetricsReporter

  val collectionItemsRenderedMetricsReporter: CollectionItemsRenderedMetricsReporter

  val ccpaRepository: CcpaRepository

  val telemetryProvider: TelemetryProvider

  val appsFlyerSegmentWrapper: AppsFlyerSegmentWrapper

  val comscoreWrapper: ComscoreWrapper
  /**
   * VelsaVio's provider type, distinct from the app's own TelemetryProvider. The two are separate
   * bindings.
   */
  val telemetryInterface: VelsaVioTelemetryProvider

  /**
   * The com.valroto.analytics pipeline's composite event and screen trackers (the mapping pipeline's
   * FoxEventTracker and FoxScreenTracker).
   */
  val foxEventTracker: AnalyticsTracker
  val foxScreenTracker: ActivityTracker

  /**
   * Gives any holder one well-known property for reaching the component, so code that only knows
   * an Owner can get at every binding above without knowing the concrete implementation.
   */
  interface Owner {
    /**
     * Declared as a val, so Owner exposes no way to swap the component, and it does not say
     * whether repeated reads return the same instance.
     */
    val analyticsComponent: AnalyticsComponent
  }
}
