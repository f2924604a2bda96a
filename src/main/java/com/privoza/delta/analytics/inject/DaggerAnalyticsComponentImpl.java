/*
 * Assembles the analytics object graph from four parent components (config, network, common and
 * CMS) and hands out metrics facades, privacy interactors, telemetry and objects such as
 * SegmentCore, AdobeWrapper, ChartBeatTracker and ComscoreWrapper through the
 * AnalyticsComponentImpl getters. Builder collects the parents, checks that each one was set, and
 * constructs AnalyticsComponentImplImpl. That constructor runs initialize, initialize2 and
 * initializeFoxPipeline in that order, because each later pass passes provider fields assigned by
 * an earlier one into its factories. Most metrics areas fan out through a facade holding a set of
 * per-backend reporters. DoubleCheck and SingleCheck wrappers decide which objects live for the
 * whole component and which getters build a new object on every call.
 */
package com.privoza.delta.analytics.inject;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.privoza.delta.analytics.adobe.AdobePrivacyInteractor;
import com.privoza.delta.analytics.adobe.AdobePrivacyInteractor_Factory;
import com.privoza.delta.analytics.adobe.AdobePrivacyPolicy;
import com.privoza.delta.analytics.adobe.AdobePrivacyStorage;
import com.privoza.delta.analytics.adobe.AdobePrivacyStorage_Factory;
import com.privoza.delta.analytics.adobe.PrivacyStatus;
import com.privoza.delta.analytics.appsflyer.AppsFlyerPrivacyInteractor;
import com.privoza.delta.analytics.appsflyer.AppsFlyerPrivacyInteractor_Factory;
import com.privoza.delta.analytics.appsflyer.AppsFlyerPrivacyPolicy;
import com.privoza.delta.analytics.appsflyer.AppsFlyerPrivacyStorage;
import com.privoza.delta.analytics.appsflyer.AppsFlyerPrivacyStorage_Factory;
import com.privoza.delta.analytics.ccpa.CcpaMigrationDelegate;
import com.privoza.delta.analytics.ccpa.CcpaMigrator_Factory;
import com.privoza.delta.analytics.ccpa.CcpaRepo;
import com.privoza.delta.analytics.ccpa.CcpaRepo_Factory;
import com.privoza.delta.analytics.ccpa.CcpaRepository;
import com.privoza.delta.analytics.data.AnalyticsDataProvider;
import com.privoza.delta.analytics.iap.IapSubscriptionDetailsProvider;
import com.privoza.delta.analytics.iap.IapSubscriptionDetailsProvider_Factory;
import com.privoza.delta.analytics.localytics.LocalyticsPrivacyInteractor;
import com.privoza.delta.analytics.localytics.LocalyticsPrivacyInteractor_Factory;
import com.privoza.delta.analytics.localytics.LocalyticsPrivacyStorage;
import com.privoza.delta.analytics.localytics.LocalyticsPrivacyStorage_Factory;
import com.privoza.delta.analytics.metrics.adobe.AdobeLaunchBackgroundExecutor;
import com.privoza.delta.analytics.metrics.adobe.AdobeWrapper;
import com.privoza.delta.analytics.metrics.appsflyer.AppsFlyerConversion;
import com.privoza.delta.analytics.metrics.appsflyer.AppsFlyerConversionOnIntegrationReady;
import com.privoza.delta.analytics.metrics.appsflyer.AppsFlyerConversionOnIntegrationReady_Factory;
import com.privoza.delta.analytics.metrics.appsflyer.AppsFlyerSegmentWrapper;
import com.privoza.delta.analytics.metrics.appsflyer.AppsFlyerSegmentWrapperImpl;
import com.privoza.delta.analytics.metrics.appsflyer.AppsFlyerSegmentWrapperImpl_Factory;
import com.privoza.delta.analytics.metrics.composite.AnalyticsFacadeImpl;
import com.privoza.delta.analytics.metrics.composite.AnalyticsFacadeImpl_Factory;
import com.privoza.delta.analytics.metrics.composite.CompositeMetricsTrackerImpl;
import com.privoza.delta.analytics.metrics.composite.CompositeMetricsTrackerImpl_Factory;
import com.privoza.delta.analytics.metrics.composite.EventsTracker;
import com.privoza.delta.analytics.metrics.comscore.ComscoreCore;
import com.privoza.delta.analytics.metrics.comscore.ComscoreCoreImpl_Factory;
import com.privoza.delta.analytics.metrics.comscore.ComscoreWrapper;
import com.privoza.delta.analytics.metrics.comscore.ComscoreWrapperImpl;
import com.privoza.delta.analytics.metrics.comscore.ComscoreWrapperImpl_Factory;
import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent;
import com.privoza.delta.analytics.metrics.error.ErrorMetricsFacade;
import com.privoza.delta.analytics.metrics.error.ErrorMetricsFacade_Factory;
import com.privoza.delta.analytics.metrics.error.TelemetryErrorReporter;
import com.privoza.delta.analytics.metrics.error.TelemetryErrorReporter_Factory;
import com.privoza.delta.analytics.metrics.google.AdIdProvider;
import com.privoza.delta.analytics.metrics.google.GoogleAdIdProvider;
import com.privoza.delta.analytics.metrics.localytics.LocalyticsWrapper;
import com.privoza.delta.analytics.metrics.nielsen.NielsenBackgroundExecute;
import com.privoza.delta.analytics.metrics.screentrack.AnalyticsScreenTracker;
import com.privoza.delta.analytics.metrics.screentrack.ChartBeatTracker;
import com.privoza.delta.analytics.metrics.screentrack.ChartBeatTracker_Factory;
import com.privoza.delta.analytics.metrics.segment.SegmentCore;
import com.privoza.delta.analytics.metrics.segment.SegmentCoreImpl;
import com.privoza.delta.analytics.metrics.segment.SegmentCoreImpl_Factory;
import com.privoza.delta.analytics.metrics.segment.SegmentWrapper;
import com.privoza.delta.analytics.metrics.segment.SegmentWrapperImpl;
import com.privoza.delta.analytics.metrics.segment.SegmentWrapperImpl_Factory;
import com.privoza.delta.analytics.metrics.telemetry.TelemetryCommonAttributes;
import com.privoza.delta.analytics.metrics.telemetry.TelemetryCommonAttributes_Factory;
import com.privoza.delta.analytics.metrics.telemetry.TelemetryMetricsTrackerImpl;
import com.privoza.delta.analytics.metrics.telemetry.TelemetryMetricsTrackerImpl_Factory;
import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider;
import com.privoza.delta.analytics.metrics.telemetry.TelemetryStartUpTimeTracker;
import com.privoza.delta.analytics.metrics.telemetry.TelemetryStartUpTimeTracker_Factory;
import com.privoza.delta.analytics.reporter.consent.ConsentMetricsEvent;
import com.privoza.delta.analytics.reporter.consent.ConsentMetricsFacade;
import com.privoza.delta.analytics.reporter.consent.ConsentMetricsFacade_Factory;
import com.privoza.delta.analytics.reporter.consent.SegmentConsentReporter;
import com.privoza.delta.analytics.reporter.consent.SegmentConsentReporter_Factory;
import com.privoza.delta.analytics.reporter.detailscreen.ChartbeatDetailScreenReporter;
import com.privoza.delta.analytics.reporter.detailscreen.ChartbeatDetailScreenReporter_Factory;
import com.privoza.delta.analytics.reporter.detailscreen.DetailScreenMetricsEvent;
import com.privoza.delta.analytics.reporter.detailscreen.DetailScreenMetricsFacade;
import com.privoza.delta.analytics.reporter.detailscreen.DetailScreenMetricsFacade_Factory;
import com.privoza.delta.analytics.reporter.detailscreen.DetailScreenMetricsReporter;
import com.privoza.delta.analytics.reporter.detailscreen.Report;
import com.privoza.delta.analytics.reporter.detailscreen.Report_Factory;
import com.privoza.delta.analytics.reporter.detailscreen.SegmentDetailScreenMetricsReporter;
import com.privoza.delta.analytics.reporter.detailscreen.SegmentDetailScreenMetricsReporter_Factory;
import com.privoza.delta.analytics.reporter.find.ChartbeatFindMetricsReporter;
import com.privoza.delta.analytics.reporter.find.ChartbeatFindMetricsReporter_Factory;
import com.privoza.delta.analytics.reporter.find.FindMetricsEvent;
import com.privoza.delta.analytics.reporter.find.FindMetricsFacade;
import com.privoza.delta.analytics.reporter.find.FindMetricsFacade_Factory;
import com.privoza.delta.analytics.reporter.find.FindMetricsReporter;
import com.privoza.delta.analytics.reporter.find.SegmentFindMetricsReporter;
import com.privoza.delta.analytics.reporter.find.SegmentFindMetricsReporter_Factory;
import com.privoza.delta.analytics.reporter.home.AdobeSectionLandingMetricsReporter;
import com.privoza.delta.analytics.reporter.home.AdobeSectionLandingMetricsReporter_Factory;
import com.privoza.delta.analytics.reporter.home.ChartbeatSectionLandingMetricsReporter;
import com.privoza.delta.analytics.reporter.home.ChartbeatSectionLandingMetricsReporter_Factory;
import com.privoza.delta.analytics.reporter.home.SectionLandingMetricsFacade;
import com.privoza.delta.analytics.reporter.home.SectionLandingMetricsFacade_Factory;
import com.privoza.delta.analytics.reporter.home.SectionLandingMetricsReporter;
import com.privoza.delta.analytics.reporter.home.SegmentSectionLandingMetricsReporter;
import com.privoza.delta.analytics.reporter.home.SegmentSectionLandingMetricsReporter_Factory;
import com.privoza.delta.analytics.reporter.home.banner.AdobeBannerMetricsReporter;
import com.privoza.delta.analytics.reporter.home.banner.AdobeBannerMetricsReporter_Factory;
import com.privoza.delta.analytics.reporter.home.banner.BannerMetricsFacade;
import com.privoza.delta.analytics.reporter.home.banner.BannerMetricsReporter;
import com.privoza.delta.analytics.reporter.home.banner.SegmentBannerMetricsReporter;
import com.privoza.delta.analytics.reporter.home.banner.SegmentBannerMetricsReporter_Factory;
import com.privoza.delta.analytics.reporter.home.personalised.CollectionItemsRenderedMetricsReporter;
import com.privoza.delta.analytics.reporter.home.personalised.HomeScreenCollectionItemsRenderedMetricsReporter;
import com.privoza.delta.analytics.reporter.home.personalised.HomeScreenCollectionItemsRenderedMetricsReporter_Factory;
import com.privoza.delta.analytics.reporter.inapppurchase_barebones.AdobeInAppPurchaseMetricsReporter;
import com.privoza.delta.analytics.reporter.inapppurchase_barebones.AdobeInAppPurchaseMetricsReporter_Factory;
import com.privoza.delta.analytics.reporter.inapppurchase_barebones.InAppPurchaseMetricsEvent;
import com.privoza.delta.analytics.reporter.inapppurchase_barebones.InAppPurchaseMetricsFacade;
import com.privoza.delta.analytics.reporter.inapppurchase_barebones.InAppPurchaseMetricsFacade_Factory;
import com.privoza.delta.analytics.reporter.inapppurchase_barebones.SegmentInAppPurchaseMetricsReporter;
import com.privoza.delta.analytics.reporter.inapppurchase_barebones.SegmentInAppPurchaseMetricsReporter_Factory;
import com.privoza.delta.analytics.reporter.liveepg.AdobeLiveEpgMetricsReporter;
import com.privoza.delta.analytics.reporter.liveepg.AdobeLiveEpgMetricsReporter_Factory;
import com.privoza.delta.analytics.reporter.liveepg.ChartBeatLiveEpgMetricsReporter;
import com.privoza.delta.analytics.reporter.liveepg.ChartBeatLiveEpgMetricsReporter_Factory;
import com.privoza.delta.analytics.reporter.liveepg.LiveEpgMetricsFacade;
import com.privoza.delta.analytics.reporter.liveepg.LiveEpgMetricsReporter;
import com.privoza.delta.analytics.reporter.liveepg.SegmentLiveEpgMetricsReporter;
import com.privoza.delta.analytics.reporter.liveepg.SegmentLiveEpgMetricsReporter_Factory;
import com.privoza.delta.analytics.reporter.navigation.NavigationMetricsFacade;
import com.privoza.delta.analytics.reporter.notificationstatus.NotificationStatusMetricsFacade;
import com.privoza.delta.analytics.reporter.performance.ScreenLoadMetricsEvent;
import com.privoza.delta.analytics.reporter.performance.ScreenLoadMetricsFacade;
import com.privoza.delta.analytics.reporter.performance.TelemetryScreenLoadReporter;
import com.privoza.delta.analytics.reporter.preview.ChartbeatPreviewMetricsReporter;
import com.privoza.delta.analytics.reporter.preview.ChartbeatPreviewMetricsReporter_Factory;
import com.privoza.delta.analytics.reporter.preview.PreviewMetricsEvent;
import com.privoza.delta.analytics.reporter.preview.PreviewMetricsFacade;
import com.privoza.delta.analytics.reporter.preview.PreviewMetricsFacade_Factory;
import com.privoza.delta.analytics.reporter.preview.PreviewMetricsReporter;
import com.privoza.delta.analytics.reporter.preview.SegmentPreviewMetricsReporter;
import com.privoza.delta.analytics.reporter.preview.SegmentPreviewMetricsReporter_Factory;
import com.privoza.delta.analytics.reporter.profileIdentity.ProfileIdentifyEvent;
import com.privoza.delta.analytics.reporter.profileIdentity.ProfileIdentifyFacade;
import com.privoza.delta.analytics.reporter.settings.ChartBeatSettingsReporter;
import com.privoza.delta.analytics.reporter.settings.ChartBeatSettingsReporter_Factory;
import com.privoza.delta.analytics.reporter.settings.SegmentSettingsReporter;
import com.privoza.delta.analytics.reporter.settings.SegmentSettingsReporter_Factory;
import com.privoza.delta.analytics.reporter.settings.SettingsMetricsEvent;
import com.privoza.delta.analytics.reporter.settings.SettingsMetricsFacade;
import com.privoza.delta.analytics.reporter.settings.SettingsMetricsFacade_Factory;
import com.privoza.delta.analytics.reporter.startup.StartupMetricsFacade;
import com.privoza.delta.analytics.reporter.userprofile.AdobeUserProfileMetricsReporter;
import com.privoza.delta.analytics.reporter.userprofile.LocalyticsUserProfileMetricsReporter;
import com.privoza.delta.analytics.reporter.userprofile.SegmentUserProfileMetricsReporter;
import com.privoza.delta.analytics.reporter.userprofile.UserProfileMetricsEvent;
import com.privoza.delta.analytics.reporter.userprofile.UserProfileMetricsFacade;
import com.privoza.delta.build.BuildConfigProvider;
import com.privoza.delta.common.DateProvider;
import com.privoza.delta.common.FrontDoorPlugin;
import com.privoza.delta.common.KeyRing;
import com.privoza.delta.common.constants.AppInfo;
import com.privoza.delta.common.inject.CommonComponent;
import com.privoza.delta.common.persistence.KeyValueCache;
import com.privoza.delta.configuration.inject.ConfigComponent;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.flavor.BuildFlavor;
import com.privoza.delta.inject.CMSComponent;
import com.privoza.delta.network.ProfileManager;
import com.privoza.delta.network.inject.NetworkComponent;
import com.valroto.android.velsavio.telemetry.provider.VelsaVioTelemetryProvider;
import com.google.common.collect.ImmutableSet;
import com.segment.analytics.Analytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.SetFactory;
import dagger.internal.SingleCheck;

import io.reactivex.Single;

import java.util.Set;

import javax.inject.Provider;

import app.analytics6.ActivityTracker;
import app.analytics6.AnalyticsTracker;
import com.privoza.delta.application.coroutine.DispatcherProvider;
import com.valroto.analytics.composite.CompositeFoxEventTrackerImpl_Factory;
import com.valroto.analytics.composite.CompositeFoxScreenTrackerImpl_Factory;
import com.valroto.analytics.debug.AnalyticsRecorderImpl_Factory;
import com.valroto.analytics.debug.MappingScreenLauncherImpl_Factory;
import com.valroto.analytics.debug.data.storage.RoomDataBaseProvider_Factory;
import com.valroto.analytics.di.EventTrackerModule_ProvidesAdobeEventTrackerFactory;
import com.valroto.analytics.di.EventTrackerModule_ProvidesAppsFlyerEventTrackerFactory;
import com.valroto.analytics.di.EventTrackerModule_ProvidesCompositeEventTrackerFactory;
import com.valroto.analytics.di.EventTrackerModule_ProvidesTelemetryTrackerFactory;
import com.valroto.analytics.di.FoxScreenTrackerModule_ProvideAdobeFoxScreenTrackerImplFactory;
import com.valroto.analytics.di.FoxScreenTrackerModule_ProvideAppsFlyerFoxScreenTrackerImplFactory;
import com.valroto.analytics.di.FoxScreenTrackerModule_ProvideCompositeFoxScreenTrackerImplFactory;
import com.valroto.analytics.di.FoxScreenTrackerModule_ProvidesTelemetryTrackerFactory;
import com.valroto.analytics.filter.configs.impl.TrackerFilterConfigsImpl_Factory;
import com.valroto.analytics.filter.tracker.impl.EventTrackerFilter_Factory;
import com.valroto.analytics.filter.tracker.impl.ScreenTrackerFilter_Factory;
import com.valroto.analytics.impl.adobe.AdobeAnalyticsTrackerImpl_Factory;
import com.valroto.analytics.impl.appsflyer.AppsFlyerAnalyticsTrackerImpl_Factory;
import com.valroto.analytics.impl.appsflyer.AppsFlyerDeeplinkListener_Factory;
import com.valroto.analytics.impl.telemetry.TelemetryTrackerImpl_Factory;
import com.valroto.analytics.impl.telemetry.mapper.VelsaVioVerbosityMapper_Factory;
import com.valroto.analytics.mapping.di.AnalyticsMappingModule_ProvideAdobeEventsMappingParserFactory;
import com.valroto.analytics.mapping.di.AnalyticsMappingModule_ProvideAdobeScreenMappingParserFactory;
import com.valroto.analytics.mapping.di.AnalyticsMappingModule_ProvideAppsFlyerEventsMappingParserFactory;
import com.valroto.analytics.mapping.di.AnalyticsMappingModule_ProvideAppsFlyerScreenMappingParserFactory;
import com.valroto.analytics.mapping.di.AnalyticsMappingModule_ProvideChartBeatScreenMappingParserFactory;
import com.valroto.analytics.mapping.di.AnalyticsMappingModule_ProvideSegmentEventsMappingParserFactory;
import com.valroto.analytics.mapping.di.AnalyticsMappingModule_ProvideSegmentScreenMappingParserFactory;
import com.valroto.analytics.mapping.di.AnalyticsMappingModule_ProvideTelemetryEventsMappingParserFactory;
import com.valroto.analytics.mapping.di.AnalyticsMappingModule_ProvideTelemetryScreenMappingParserFactory;
import com.valroto.analytics.mapping.di.AnalyticsMappingModule_ProvideXfScreenMappingParserFactory;
import com.valroto.analytics.mapping.mapping.CommonMappingAttributeHandlerImpl_Factory;
import com.valroto.analytics.mapping.mapping.events.EventsTrackerImpl_Factory;
import com.valroto.analytics.mapping.mapping.logic.MappingLogicImpl_Factory;
import com.valroto.analytics.mapping.mapping.screen.ScreenMapperImpl_Factory;
import com.valroto.analytics.mapping.parser.impl.EventMappingParserImpl_Factory;
import com.valroto.analytics.mapping.parser.impl.EventMappingParserImpl_Factory_Impl;
import com.valroto.analytics.mapping.parser.impl.MappingFileImpl_Factory;
import com.valroto.analytics.mapping.parser.impl.ScreenMappingParserImpl_Factory;
import com.valroto.analytics.mapping.parser.impl.ScreenMappingParserImpl_Factory_Impl;
import com.valroto.analytics.provider.MvpdStateProvider_Factory;

/**
 * Holds only the static entry point to the graph. All state lives in the nested
 * AnalyticsComponentImplImpl that Builder.build creates.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerAnalyticsComponentImpl {
  // Private and empty, so nothing creates this outer class; callers go through builder().
  private DaggerAnalyticsComponentImpl() {
  }

  // Each call returns a fresh Builder. Two builds therefore produce two independent graphs, each
  // with its own memoized singletons.
  public static Builder builder() {
    return new Builder();
  }

  // Collects the four parent components. Every setter rejects null at once with
  // NullPointerException and returns the builder for chaining; calling a setter twice keeps the
  // last value.
  public static final class Builder {
    private ConfigComponent configComponent;

    private NetworkComponent networkComponent;

    private CommonComponent commonComponent;

    private CMSComponent cMSComponent;

    private Builder() {
    }

    /**
     * The config component is read by only two getters, getNielsenBackgroundExecute and
     * getAdobeLaunchBackgroundExecutor, which both take its DCG config repository.
     */
    public Builder configComponent(ConfigComponent configComponent) {
      this.configComponent = Preconditions.checkNotNull(configComponent);
      return this;
    }

    /**
     * The network component is not kept as a field of the graph. Only the two ProfileManager
     * adapters built in initialize capture it: one returns a Single and the other a plain
     * instance.
     */
    public Builder networkComponent(NetworkComponent networkComponent) {
      this.networkComponent = Preconditions.checkNotNull(networkComponent);
      return this;
    }

    /**
     * The common component supplies most platform inputs: the application and its context, key
     * ring, shared preferences, front-door plugin, date provider, key-value cache, build config,
     * app info, and the Gson and Android resources used by the mapping pipeline.
     */
    public Builder commonComponent(CommonComponent commonComponent) {
      this.commonComponent = Preconditions.checkNotNull(commonComponent);
      return this;
    }

    /**
     * The CMS component supplies the build flavor and the feature flag reader. The feature flags
     * feed telemetry, the ad id provider, the Adobe launch executor and most of the mapping
     * pipeline.
     */
    public Builder cMSComponent(CMSComponent cMSComponent) {
      this.cMSComponent = Preconditions.checkNotNull(cMSComponent);
      return this;
    }

    /**
     * All four parents are checked before anything is constructed. A missing one fails here with
     * IllegalStateException naming its class, instead of surfacing later as a null inside some
     * provider. When several are missing, the check order (config, network, common, CMS) decides
     * which one is reported.
     */
    public AnalyticsComponentImpl build() {
      Preconditions.checkBuilderRequirement(configComponent, ConfigComponent.class);
      Preconditions.checkBuilderRequirement(networkComponent, NetworkComponent.class);
      Preconditions.checkBuilderRequirement(commonComponent, CommonComponent.class);
      Preconditions.checkBuilderRequirement(cMSComponent, CMSComponent.class);
      return new AnalyticsComponentImplImpl(configComponent, networkComponent, commonComponent, cMSComponent);
    }
  }

  // Every field is assigned once, during construction. Each getter below either reads a memoized
  // provider or builds a new object per call; the comment on each getter says which.
  private static final class AnalyticsComponentImplImpl implements AnalyticsComponentImpl {
    /**
     * Kept for the helper methods and getters that build objects directly on each call, such as
     * googleAdIdProvider, chartBeatTracker, profileIdentifyFacade and getAppsFlyerPrivacyPolicy.
     * These read the common component at call time, not through a provider field.
     */
    private final CommonComponent commonComponent;

    /**
     * Read directly only for the feature flag reader, in googleAdIdProvider and
     * getAdobeLaunchBackgroundExecutor.
     */
    private final CMSComponent cMSComponent;

    private final ConfigComponent configComponent;

    private final AnalyticsComponentImplImpl analyticsComponentImplImpl = this;

    /**
     * Wrapped in SingleCheck, so the Segment Analytics client is built on first use and then
     * reused by SegmentCoreImpl and getNielsenBackgroundExecute. Concurrent first calls may each
     * run the factory.
     */
    private Provider<Analytics> providesSegmentAnalytics$com_privoza_delta_analyticsProvider;

    /**
     * Assigned only in initializeFoxPipeline, the last construction step. getFoxEventTracker
     * therefore relies on construction having finished.
     */
    private Provider<AnalyticsTracker> foxEventTrackerProvider;

    /**
     * Assigned next to foxEventTrackerProvider in initializeFoxPipeline, and built from the same
     * launcher, trackers and filter configs.
     */
    private Provider<ActivityTracker> foxScreenTrackerProvider;

    private Provider<BuildConfigProvider> getBuildConfigProvider;

    private Provider<BuildFlavor> getBuildFlavorProvider;

    private Provider<KeyRing> getKeyRingProvider;

    private Provider<Application> getApplicationProvider;

    private Provider<Context> getApplicationContextProvider;

    private Provider<FeatureFlagReader> getFeatureFlagReaderProvider;

    /**
     * DoubleCheck scoping means getTelemetryInterface and the telemetry module factory see one
     * instance. It is built on first use from the application, key ring, build flavor and feature
     * flags.
     */
    private Provider<VelsaVioTelemetryProvider> provideVelsaVioTelemetryProvider;

    /**
     * Not memoized: the key ring is read again on each run of the Segment client factory. The
     * SingleCheck around that client limits this to its first build, apart from concurrent first
     * calls.
     */
    private Provider<String> provideSegmentWriteKeyProvider;

    private Provider<SharedPreferences> getSharedPreferencesProvider;

    /**
     * Unscoped, so every get would build a new SegmentCoreImpl. Only the DoubleCheck field below
     * makes one shared SegmentCore.
     */
    private Provider<SegmentCoreImpl> segmentCoreImplProvider;

    /**
     * The module method receives the build config and the unscoped SegmentCoreImpl provider.
     * DoubleCheck makes whatever that method returns the single SegmentCore used by getSegmentCore
     * and SegmentWrapperImpl.
     */
    private Provider<SegmentCore> provideSegmentCore$com_privoza_delta_analyticsProvider;

    private Provider<FrontDoorPlugin> getFrontDoorPluginProvider;

    private Provider<AppsFlyerConversionOnIntegrationReady> appsFlyerConversionOnIntegrationReadyProvider;

    /**
     * Shared by SegmentWrapperImpl and getAppsFlyerOnIntegrationReadyConversion. Both get the same
     * conversion object once SingleCheck has memoized it.
     */
    private Provider<AppsFlyerConversion> bindOnIntegrationReadyConversion$com_privoza_delta_analyticsProvider;

    private Provider<AppsFlyerSegmentWrapperImpl> appsFlyerSegmentWrapperImplProvider;

    /**
     * The SingleCheck binding, not the unscoped impl factory above it, is what SegmentWrapperImpl
     * and getAppsFlyerSegmentWrapper receive. Both therefore see the same wrapper.
     */
    private Provider<AppsFlyerSegmentWrapper> bindAppsFlyerSegmentWrapper$com_privoza_delta_analyticsProvider;

    private Provider<Single<ProfileManager>> getProfileManagerProvider;

    private Provider<AppInfo> getAppInfoProvider;

    /**
     * Qualified in full because this graph holds three different PrivacyStatus types: this one,
     * the AppsFlyer one and the imported Adobe one.
     */
    private Provider<com.privoza.delta.analytics.localytics.PrivacyStatus> provideLocalyticsInitialStateProvider;

    /**
     * Assigned inside the expression that builds the Localytics initial state in initialize, not
     * on a line of its own.
     */
    private Provider<LocalyticsPrivacyStorage> localyticsPrivacyStorageProvider;

    private Provider<LocalyticsPrivacyInteractor> localyticsPrivacyInteractorProvider;

    private Provider<KeyValueCache> getKeyValueCacheProvider;

    /**
     * Scoped. SegmentWrapperImpl receives it as a raw Provider, and
     * getAdobeLaunchBackgroundExecutor gets the same instance through get().
     */
    private Provider<IapSubscriptionDetailsProvider> iapSubscriptionDetailsProvider;

    private Provider<SegmentWrapperImpl> segmentWrapperImplProvider;

    private Provider<TelemetryCommonAttributes> telemetryCommonAttributesProvider;

    private Provider<TelemetryProvider> providesTelemetryProvider;

    /**
     * Unscoped module value. It reaches the composite tracker only through the events-tracker set,
     * which is read once because the composite is scoped.
     */
    private Provider<EventsTracker> provideSegmentEventsTrackerProvider;

    private Provider<TelemetryMetricsTrackerImpl> telemetryMetricsTrackerImplProvider;

    private Provider<EventsTracker> bindTelemetryMetricsTrackerImpl$com_privoza_delta_analyticsProvider;

    /**
     * Holds two contributions, the Segment events tracker and the telemetry tracker. Each get
     * builds a new set by calling both providers.
     */
    private Provider<Set<EventsTracker>> setOfEventsTrackerProvider;

    private Provider<CompositeMetricsTrackerImpl> compositeMetricsTrackerImplProvider;

    private Provider<EventsTracker> bindCompositeMetricsTracker$com_privoza_delta_analyticsProvider;

    private Provider<AnalyticsFacadeImpl> analyticsFacadeImplProvider;

    /**
     * The scoped AnalyticsFacadeImpl, exposed as SegmentWrapper. getSegmentWrapper and every
     * Segment reporter except SegmentBannerMetricsReporter receive this facade, not
     * SegmentWrapperImpl itself.
     */
    private Provider<SegmentWrapper> bindAnalyticsAllMetricsTracker$com_privoza_delta_analyticsProvider;

    private Provider<SegmentConsentReporter> segmentConsentReporterProvider;

    private Provider<ConsentMetricsEvent> bindSegmentReporter$com_privoza_delta_analyticsProvider;

    private Provider<Set<ConsentMetricsEvent>> setOfConsentMetricsEventProvider;

    private Provider<ConsentMetricsFacade> consentMetricsFacadeProvider;

    private Provider<ConsentMetricsEvent> bindFacade$com_privoza_delta_analyticsProvider;

    private Provider<SegmentSettingsReporter> segmentSettingsReporterProvider;

    private Provider<SettingsMetricsEvent> bindSegmentReporter$com_privoza_delta_analyticsProvider2;

    /**
     * Unscoped: each get makes a new ChartBeatTracker. Each ChartBeat reporter therefore holds its
     * own tracker, created when that reporter is first built.
     */
    private Provider<ChartBeatTracker> chartBeatTrackerProvider;

    private Provider<ChartBeatSettingsReporter> chartBeatSettingsReporterProvider;

    private Provider<SettingsMetricsEvent> bindSettingsReporter$com_privoza_delta_analyticsProvider;

    private Provider<Set<SettingsMetricsEvent>> setOfSettingsMetricsEventProvider;

    private Provider<SettingsMetricsFacade> settingsMetricsFacadeProvider;

    private Provider<SettingsMetricsEvent> bindFacade$com_privoza_delta_analyticsProvider2;

    private Provider<SegmentInAppPurchaseMetricsReporter> segmentInAppPurchaseMetricsReporterProvider;

    private Provider<InAppPurchaseMetricsEvent> bindSegmentReporter$com_privoza_delta_analyticsProvider3;

    /**
     * Scoped module value. It is shared by the Adobe reporters, AdobePrivacyPolicy,
     * ProfileIdentifyFacade and AdobeLaunchBackgroundExecutor. It is assigned in initialize before
     * the first Adobe reporter factory reads it.
     */
    private Provider<AdobeWrapper> provideAdobeWrapperProvider;

    private Provider<AdobeInAppPurchaseMetricsReporter> adobeInAppPurchaseMetricsReporterProvider;

    private Provider<InAppPurchaseMetricsEvent> bindAdobeReporter$com_privoza_delta_analyticsProvider;

    private Provider<Set<InAppPurchaseMetricsEvent>> setOfInAppPurchaseMetricsEventProvider;

    private Provider<InAppPurchaseMetricsFacade> inAppPurchaseMetricsFacadeProvider;

    private Provider<InAppPurchaseMetricsEvent> bindFacade$com_privoza_delta_analyticsProvider3;

    private Provider<DateProvider> getDateProvider;

    private Provider<TelemetryStartUpTimeTracker> telemetryStartUpTimeTrackerProvider;

    private Provider<com.privoza.delta.analytics.appsflyer.PrivacyStatus> provideAppsFlyerInitialStateProvider;

    /**
     * Assigned inside the expression that builds the AppsFlyer initial state, so
     * getAppsFlyerPrivacyPolicy and that state share one storage.
     */
    private Provider<AppsFlyerPrivacyStorage> appsFlyerPrivacyStorageProvider;

    private Provider<AppsFlyerPrivacyInteractor> appsFlyerPrivacyInteractorProvider;

    private Provider<PrivacyStatus> provideAdobeInitialStateProvider;

    /**
     * Assigned inside the expression that builds the Adobe initial state, so getAdobePrivacyPolicy
     * and that state share one storage.
     */
    private Provider<AdobePrivacyStorage> adobePrivacyStorageProvider;

    private Provider<AdobePrivacyInteractor> adobePrivacyInteractorProvider;

    private Provider<HomeScreenCollectionItemsRenderedMetricsReporter> homeScreenCollectionItemsRenderedMetricsReporterProvider;

    private Provider<CollectionItemsRenderedMetricsReporter> bindMetricsReporter$com_privoza_delta_analyticsProvider;

    private Provider<SegmentLiveEpgMetricsReporter> segmentLiveEpgMetricsReporterProvider;

    private Provider<LiveEpgMetricsReporter> bindSegmentLiveEpgMetricsReporter$com_privoza_delta_analyticsProvider;

    private Provider<ChartBeatLiveEpgMetricsReporter> chartBeatLiveEpgMetricsReporterProvider;

    private Provider<LiveEpgMetricsReporter> bindChartbeatLiveEpgMetricsReporter$com_privoza_delta_analyticsProvider;

    /**
     * Gives the ProfileManager itself, unlike getProfileManagerProvider, which gives a Single of
     * it. The Adobe live EPG and section landing reporters take this form.
     */
    private Provider<ProfileManager> getProfileManagerInstanceProvider;

    private Provider<AdobeLiveEpgMetricsReporter> adobeLiveEpgMetricsReporterProvider;

    private Provider<LiveEpgMetricsReporter> bindAdobeLiveEpgMetricsReporter$com_privoza_delta_analyticsProvider;

    private Provider<SegmentFindMetricsReporter> segmentFindMetricsReporterProvider;

    private Provider<FindMetricsReporter> bindSegmentFindMetricsReporter$com_privoza_delta_analyticsProvider;

    private Provider<ChartbeatFindMetricsReporter> chartbeatFindMetricsReporterProvider;

    private Provider<FindMetricsReporter> bindChartbeatFindMetricsReporter$com_privoza_delta_analyticsProvider;

    private Provider<Set<FindMetricsReporter>> setOfFindMetricsReporterProvider;

    private Provider<FindMetricsFacade> findMetricsFacadeProvider;

    private Provider<FindMetricsEvent> bindFindMetricsFacade$com_privoza_delta_analyticsProvider;

    private Provider<SegmentPreviewMetricsReporter> segmentPreviewMetricsReporterProvider;

    private Provider<PreviewMetricsReporter> bindSegmentPreviewMetrics$com_privoza_delta_analyticsProvider;

    private Provider<ChartbeatPreviewMetricsReporter> chartbeatPreviewMetricsReporterProvider;

    private Provider<PreviewMetricsReporter> bindChartbeatPreviewMetrics$com_privoza_delta_analyticsProvider;

    private Provider<Set<PreviewMetricsReporter>> setOfPreviewMetricsReporterProvider;

    private Provider<PreviewMetricsFacade> previewMetricsFacadeProvider;

    private Provider<PreviewMetricsEvent> bindPreviewMetricsFacadeProvider;

    private Provider<SegmentSectionLandingMetricsReporter> segmentSectionLandingMetricsReporterProvider;

    /**
     * The three section landing reporters have no memoizing wrapper. They are made whenever the
     * set is built, which happens once because the facade binding is SingleCheck.
     */
    private Provider<AdobeSectionLandingMetricsReporter> adobeSectionLandingMetricsReporterProvider;

    private Provider<ChartbeatSectionLandingMetricsReporter> chartbeatSectionLandingMetricsReporterProvider;

    private Provider<Set<SectionLandingMetricsReporter>> setOfSectionLandingMetricsReporterProvider;

    private Provider<SectionLandingMetricsFacade> sectionLandingMetricsFacadeProvider;

    private Provider<SectionLandingMetricsReporter> bindSectionLandingMetricsFacadeProvider;

    /**
     * Unscoped Report built over the analytics facade. The Segment detail-screen reporter is its
     * only user here.
     */
    private Provider<Report> reportProvider;

    private Provider<SegmentDetailScreenMetricsReporter> segmentDetailScreenMetricsReporterProvider;

    private Provider<ChartbeatDetailScreenReporter> chartbeatDetailScreenReporterProvider;

    private Provider<Set<DetailScreenMetricsReporter>> setOfDetailScreenMetricsReporterProvider;

    private Provider<DetailScreenMetricsFacade> detailScreenMetricsFacadeProvider;

    private Provider<DetailScreenMetricsEvent> bindDetailScreenMetricsFacade$com_privoza_delta_analyticsProvider;

    /**
     * CcpaMigrator bound as CcpaMigrationDelegate and memoized. Its single user is CcpaRepo.
     */
    private Provider<CcpaMigrationDelegate> bindMigrationDelegateProvider;

    private Provider<CcpaRepo> ccpaRepoProvider;

    /**
     * Memoized Comscore core. Its only user here is ComscoreWrapperImpl.
     */
    private Provider<ComscoreCore> bindComscoreCoreProvider;

    private Provider<ComscoreWrapperImpl> comscoreWrapperImplProvider;

    private Provider<TelemetryErrorReporter> telemetryErrorReporterProvider;

    private Provider<ErrorMetricsEvent> bindNewRelicErrorReporter$com_privoza_delta_analyticsProvider;

    /**
     * A single-member set, holding only the telemetry error reporter.
     */
    private Provider<Set<ErrorMetricsEvent>> setOfErrorMetricsEventProvider;

    private Provider<ErrorMetricsFacade> errorMetricsFacadeProvider;

    private Provider<ErrorMetricsEvent> bindFacade$com_privoza_delta_analyticsProvider4;

    private Provider<SegmentBannerMetricsReporter> segmentBannerMetricsReporterProvider;

    /**
     * SingleCheck over the Segment banner reporter, which is built on the raw SegmentWrapperImpl
     * provider.
     */
    private Provider<BannerMetricsReporter> bindSegmentBannerMetricsReporter$com_privoza_delta_analyticsProvider;

    private Provider<AdobeBannerMetricsReporter> adobeBannerMetricsReporterProvider;

    private Provider<BannerMetricsReporter> bindAdobeBannerMetricsReporter$com_privoza_delta_analyticsProvider;

    private AnalyticsComponentImplImpl(ConfigComponent configComponentParam,
        NetworkComponent networkComponentParam, CommonComponent commonComponentParam,
        CMSComponent cMSComponentParam) {
      this.commonComponent = commonComponentParam;
      this.cMSComponent = cMSComponentParam;
      this.configComponent = configComponentParam;
      // Must run first. initialize2 and initializeFoxPipeline pass fields assigned here into their
      // factories, and a factory keeps the field value it was given at that moment. Running them
      // earlier would hand them nulls.
      initialize(configComponentParam, networkComponentParam, commonComponentParam, cMSComponentParam);
      // Runs after initialize because it reads the key-value cache, migration delegate, telemetry,
      // SegmentWrapperImpl and AdobeWrapper provider fields.
      initialize2(configComponentParam, networkComponentParam, commonComponentParam, cMSComponentParam);
      // Last, so foxEventTrackerProvider and foxScreenTrackerProvider are the final fields set. It
      // reads the build config, context, feature flag, shared preferences, application, key ring
      // and build flavor adapters from initialize.
      initializeFoxPipeline(commonComponentParam);
    }

    /**
     * Builds a new GoogleAdIdProvider on every call. The checkNotNullFromComponent calls turn a
     * null context or feature flag reader into a NullPointerException here, before the constructor
     * runs.
     */
    private GoogleAdIdProvider googleAdIdProvider() {
      return new GoogleAdIdProvider(Preconditions.checkNotNullFromComponent(commonComponent.getApplicationContext()), Preconditions.checkNotNullFromComponent(cMSComponent.getFeatureFlagReader()));
    }

    /**
     * A new reporter per call, but it always shares the scoped TelemetryProvider. The date
     * provider is read from the common component each time.
     */
    private TelemetryScreenLoadReporter telemetryScreenLoadReporter() {
      return new TelemetryScreenLoadReporter(providesTelemetryProvider.get(), Preconditions.checkNotNullFromComponent(commonComponent.getDateProvider()));
    }

    /**
     * A one-element immutable set, so ScreenLoadMetricsFacade fans out only to the telemetry
     * reporter.
     */
    private Set<ScreenLoadMetricsEvent> setOfScreenLoadMetricsEvent() {
      return ImmutableSet.<ScreenLoadMetricsEvent>of(telemetryScreenLoadReporter());
    }

    private ScreenLoadMetricsFacade screenLoadMetricsFacade() {
      // A new facade and a new reporter on every getScreenLoadMetricsEvent call.
      return new ScreenLoadMetricsFacade(setOfScreenLoadMetricsEvent());
    }

    /**
     * Built per call, but its collaborators are the scoped analytics facade and Adobe wrapper, so
     * every ProfileIdentifyFacade reports through the same objects. The analytics data provider
     * comes straight from the module's static method.
     */
    private ProfileIdentifyFacade profileIdentifyFacade() {
      return new ProfileIdentifyFacade(bindAnalyticsAllMetricsTracker$com_privoza_delta_analyticsProvider.get(), provideAdobeWrapperProvider.get(), Preconditions.checkNotNullFromComponent(commonComponent.getSharedPreferences()), AnalyticsModule_ProvideAnalyticsDataProviderFactory.provideAnalyticsDataProvider());
    }

    /**
     * Builds the tracker directly instead of through chartBeatTrackerProvider.
     * getAnalyticsScreenTracker therefore gets a new ChartBeatTracker per call, separate from
     * those held by the ChartBeat reporters.
     */
    private ChartBeatTracker chartBeatTracker() {
      return new ChartBeatTracker(Preconditions.checkNotNullFromComponent(commonComponent.getFrontDoorPlugin()), Preconditions.checkNotNullFromComponent(commonComponent.getKeyRing()), Preconditions.checkNotNullFromComponent(commonComponent.getApplication()));
    }

    private AdobeUserProfileMetricsReporter adobeUserProfileMetricsReporter() {
      // A new Adobe user-profile reporter per call over the scoped AdobeWrapper.
      return new AdobeUserProfileMetricsReporter(provideAdobeWrapperProvider.get());
    }

    private SegmentUserProfileMetricsReporter segmentUserProfileMetricsReporter() {
      // A new Segment user-profile reporter per call over the scoped analytics facade.
      return new SegmentUserProfileMetricsReporter(bindAnalyticsAllMetricsTracker$com_privoza_delta_analyticsProvider.get());
    }

    private LocalyticsUserProfileMetricsReporter localyticsUserProfileMetricsReporter() {
      // The Localytics helper comes from a static module method. No provider field here caches it.
      return new LocalyticsUserProfileMetricsReporter(AnalyticsModule_ProvidesLocalyticsHelperFactory.providesLocalyticsHelper());
    }

    private Set<UserProfileMetricsEvent> setOfUserProfileMetricsEvent() {
      // Holds three reporters in the order Adobe, Segment, Localytics. All three are new on each
      // call, so each UserProfileMetricsFacade gets its own set. ImmutableSet.of throws
      // NullPointerException if any element is null.
      return ImmutableSet.<UserProfileMetricsEvent>of(adobeUserProfileMetricsReporter(), segmentUserProfileMetricsReporter(), localyticsUserProfileMetricsReporter());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ConfigComponent configComponentParam,
        final NetworkComponent networkComponentParam, final CommonComponent commonComponentParam,
        final CMSComponent cMSComponentParam) {
      // These adapters call the parent component on every get and check the result for null. They
      // cache nothing themselves.
      this.getBuildConfigProvider = new GetBuildConfigProviderProvider(commonComponentParam);
      this.getApplicationProvider = new GetApplicationProvider(commonComponentParam);
      this.getKeyRingProvider = new GetKeyRingProvider(commonComponentParam);
      this.getBuildFlavorProvider = new GetBuildFlavorProvider(cMSComponentParam);
      this.getFeatureFlagReaderProvider = new GetFeatureFlagReaderProvider(cMSComponentParam);
      // Memoized because the telemetry interface must stay one object across getTelemetryInterface
      // and the telemetry module factory.
      this.provideVelsaVioTelemetryProvider = DoubleCheck.provider(AnalyticsModule_ProvideVelsaVioTelemetryProviderFactory.create(getApplicationProvider, getKeyRingProvider, getBuildFlavorProvider, getFeatureFlagReaderProvider));
      this.getApplicationContextProvider = new GetApplicationContextProvider(commonComponentParam);
      this.getFrontDoorPluginProvider = new GetFrontDoorPluginProvider(commonComponentParam);
      this.provideSegmentWriteKeyProvider = AnalyticsModule_ProvideSegmentWriteKeyFactory.create(getKeyRingProvider);
      // Combines the context, write key and build config. SingleCheck keeps the first built client
      // for later callers.
      this.providesSegmentAnalytics$com_privoza_delta_analyticsProvider = SingleCheck.provider(SegmentModule_ProvidesSegmentAnalytics$com_privoza_delta_analyticsFactory.create(getApplicationContextProvider, provideSegmentWriteKeyProvider, getBuildConfigProvider));
      this.getSharedPreferencesProvider = new GetSharedPreferencesProvider(commonComponentParam);
      // The Localytics wrapper factory is passed without a memoizing wrapper, so SegmentCoreImpl
      // gets whatever the module method returns when the impl is built.
      this.segmentCoreImplProvider = SegmentCoreImpl_Factory.create(getApplicationContextProvider, providesSegmentAnalytics$com_privoza_delta_analyticsProvider, AnalyticsModule_ProvidesLocalyticsWrapperFactory.create(), getSharedPreferencesProvider);
      this.provideSegmentCore$com_privoza_delta_analyticsProvider = DoubleCheck.provider(SegmentModule_ProvideSegmentCore$com_privoza_delta_analyticsFactory.create(getBuildConfigProvider, segmentCoreImplProvider));
      this.appsFlyerConversionOnIntegrationReadyProvider = AppsFlyerConversionOnIntegrationReady_Factory.create(getApplicationContextProvider, getSharedPreferencesProvider);
      // The raw Provider cast lets SingleCheck memoize the impl under its interface type. The impl
      // factory itself stays unscoped, so only this field yields a shared object.
      this.bindOnIntegrationReadyConversion$com_privoza_delta_analyticsProvider = SingleCheck.provider((Provider) appsFlyerConversionOnIntegrationReadyProvider);
      this.appsFlyerSegmentWrapperImplProvider = AppsFlyerSegmentWrapperImpl_Factory.create(getApplicationContextProvider, getBuildConfigProvider, AnalyticsModule_ProvideAnalyticsDataProviderFactory.create());
      this.bindAppsFlyerSegmentWrapper$com_privoza_delta_analyticsProvider = SingleCheck.provider((Provider) appsFlyerSegmentWrapperImplProvider);
      this.getProfileManagerProvider = new GetProfileManagerProvider(networkComponentParam);
      this.getAppInfoProvider = new GetAppInfoProvider(commonComponentParam);
      // The storage field is assigned inside the argument so that the initial-state factory and
      // getLocalyticsPrivacyStorage share one memoized storage. The state derived from it is
      // memoized by SingleCheck and fed to the scoped interactor.
      this.provideLocalyticsInitialStateProvider = SingleCheck.provider(AnalyticsPrivacyModule_ProvideLocalyticsInitialStateFactory.create(localyticsPrivacyStorageProvider = SingleCheck.provider(LocalyticsPrivacyStorage_Factory.create(getSharedPreferencesProvider))));
      this.localyticsPrivacyInteractorProvider = DoubleCheck.provider(LocalyticsPrivacyInteractor_Factory.create(provideLocalyticsInitialStateProvider));
      this.getKeyValueCacheProvider = new GetKeyValueCacheProvider(commonComponentParam);
      this.iapSubscriptionDetailsProvider = DoubleCheck.provider(IapSubscriptionDetailsProvider_Factory.create(getSharedPreferencesProvider));
      // Takes ten inputs. Its factory receives providers, so the Single<ProfileManager>, the
      // Localytics interactor and the other inputs are resolved when the scoped SegmentWrapperImpl
      // is first created, not during initialize.
      this.segmentWrapperImplProvider = DoubleCheck.provider(SegmentWrapperImpl_Factory.create(getFrontDoorPluginProvider, provideSegmentCore$com_privoza_delta_analyticsProvider, bindOnIntegrationReadyConversion$com_privoza_delta_analyticsProvider, bindAppsFlyerSegmentWrapper$com_privoza_delta_analyticsProvider, getProfileManagerProvider, AnalyticsModule_ProvideAnalyticsDataProviderFactory.create(), getAppInfoProvider, localyticsPrivacyInteractorProvider, getKeyValueCacheProvider, (Provider) iapSubscriptionDetailsProvider));
      // Takes the SegmentWrapperImpl provider, which links the telemetry chain to the Segment
      // chain built just above.
      this.telemetryCommonAttributesProvider = TelemetryCommonAttributes_Factory.create(getApplicationContextProvider, (Provider) segmentWrapperImplProvider, AnalyticsModule_ProvideAnalyticsDataProviderFactory.create(), getBuildConfigProvider);
      // Scoped telemetry provider. It is shared by the telemetry events tracker, the error and
      // screen-load reporters, NavigationMetricsFacade, StartupMetricsFacade and the start-up time
      // tracker.
      this.providesTelemetryProvider = DoubleCheck.provider(AnalyticsModule_ProvidesTelemetryProviderFactory.create(getBuildConfigProvider, provideVelsaVioTelemetryProvider, telemetryCommonAttributesProvider));
      this.provideSegmentEventsTrackerProvider = AnalyticsModule_ProvideSegmentEventsTrackerFactory.create((Provider) segmentWrapperImplProvider);
      this.telemetryMetricsTrackerImplProvider = TelemetryMetricsTrackerImpl_Factory.create(providesTelemetryProvider);
      this.bindTelemetryMetricsTrackerImpl$com_privoza_delta_analyticsProvider = DoubleCheck.provider((Provider) telemetryMetricsTrackerImplProvider);
      // The builder arguments count two single providers and zero set-valued ones, matching the
      // two addProvider calls that follow. Adding a contributor means raising the first count.
      this.setOfEventsTrackerProvider = SetFactory.<EventsTracker>builder(2, 0).addProvider(provideSegmentEventsTrackerProvider).addProvider(bindTelemetryMetricsTrackerImpl$com_privoza_delta_analyticsProvider).build();
      this.compositeMetricsTrackerImplProvider = CompositeMetricsTrackerImpl_Factory.create(setOfEventsTrackerProvider);
      this.bindCompositeMetricsTracker$com_privoza_delta_analyticsProvider = DoubleCheck.provider((Provider) compositeMetricsTrackerImplProvider);
      // The facade combines SegmentWrapperImpl with the scoped composite tracker, so both the
      // Segment path and the telemetry path are reachable through one object.
      this.analyticsFacadeImplProvider = AnalyticsFacadeImpl_Factory.create((Provider) segmentWrapperImplProvider, bindCompositeMetricsTracker$com_privoza_delta_analyticsProvider);
      this.bindAnalyticsAllMetricsTracker$com_privoza_delta_analyticsProvider = DoubleCheck.provider((Provider) analyticsFacadeImplProvider);
      this.segmentConsentReporterProvider = SegmentConsentReporter_Factory.create(bindAnalyticsAllMetricsTracker$com_privoza_delta_analyticsProvider);
      this.bindSegmentReporter$com_privoza_delta_analyticsProvider = SingleCheck.provider((Provider) segmentConsentReporterProvider);
      // Consent has only the Segment reporter, hence the size (1, 0).
      this.setOfConsentMetricsEventProvider = SetFactory.<ConsentMetricsEvent>builder(1, 0).addProvider(bindSegmentReporter$com_privoza_delta_analyticsProvider).build();
      this.consentMetricsFacadeProvider = ConsentMetricsFacade_Factory.create(setOfConsentMetricsEventProvider);
      this.bindFacade$com_privoza_delta_analyticsProvider = SingleCheck.provider((Provider) consentMetricsFacadeProvider);
      this.segmentSettingsReporterProvider = SegmentSettingsReporter_Factory.create(bindAnalyticsAllMetricsTracker$com_privoza_delta_analyticsProvider);
      this.bindSegmentReporter$com_privoza_delta_analyticsProvider2 = SingleCheck.provider((Provider) segmentSettingsReporterProvider);
      this.chartBeatTrackerProvider = ChartBeatTracker_Factory.create(getFrontDoorPluginProvider, getKeyRingProvider, getApplicationProvider);
      this.chartBeatSettingsReporterProvider = ChartBeatSettingsReporter_Factory.create((Provider) chartBeatTrackerProvider);
      this.bindSettingsReporter$com_privoza_delta_analyticsProvider = SingleCheck.provider((Provider) chartBeatSettingsReporterProvider);
      // Settings fans out to the Segment reporter through the analytics facade and to the
      // ChartBeat reporter through its own ChartBeatTracker.
      this.setOfSettingsMetricsEventProvider = SetFactory.<SettingsMetricsEvent>builder(2, 0).addProvider(bindSegmentReporter$com_privoza_delta_analyticsProvider2).addProvider(bindSettingsReporter$com_privoza_delta_analyticsProvider).build();
      this.settingsMetricsFacadeProvider = SettingsMetricsFacade_Factory.create(setOfSettingsMetricsEventProvider);
      this.bindFacade$com_privoza_delta_analyticsProvider2 = SingleCheck.provider((Provider) settingsMetricsFacadeProvider);
      this.segmentInAppPurchaseMetricsReporterProvider = SegmentInAppPurchaseMetricsReporter_Factory.create(bindAnalyticsAllMetricsTracker$com_privoza_delta_analyticsProvider);
      this.bindSegmentReporter$com_privoza_delta_analyticsProvider3 = SingleCheck.provider((Provider) segmentInAppPurchaseMetricsReporterProvider);
      // Assigned before the Adobe in-app purchase reporter factory on the next line. That factory
      // keeps this field's value, so moving this line later would hand it null.
      this.provideAdobeWrapperProvider = DoubleCheck.provider(AnalyticsModule_ProvideAdobeWrapperFactory.create());
      this.adobeInAppPurchaseMetricsReporterProvider = AdobeInAppPurchaseMetricsReporter_Factory.create(provideAdobeWrapperProvider);
      this.bindAdobeReporter$com_privoza_delta_analyticsProvider = SingleCheck.provider((Provider) adobeInAppPurchaseMetricsReporterProvider);
      // In-app purchase events go to two reporters, Segment and Adobe. Each is memoized by its own
      // SingleCheck binding.
      this.setOfInAppPurchaseMetricsEventProvider = SetFactory.<InAppPurchaseMetricsEvent>builder(2, 0).addProvider(bindSegmentReporter$com_privoza_delta_analyticsProvider3).addProvider(bindAdobeReporter$com_privoza_delta_analyticsProvider).build();
      this.inAppPurchaseMetricsFacadeProvider = InAppPurchaseMetricsFacade_Factory.create(setOfInAppPurchaseMetricsEventProvider);
      this.bindFacade$com_privoza_delta_analyticsProvider3 = SingleCheck.provider((Provider) inAppPurchaseMetricsFacadeProvider);
      this.getDateProvider = new GetDateProviderProvider(commonComponentParam);
      // Scoped start-up tracker over telemetry, the date provider and the front-door plugin.
      // getTelemetryStartUpTimeTracker returns the same instance every time.
      this.telemetryStartUpTimeTrackerProvider = DoubleCheck.provider(TelemetryStartUpTimeTracker_Factory.create(providesTelemetryProvider, getDateProvider, getFrontDoorPluginProvider));
      // Uses the same inline-assignment pattern as the Localytics state, so the AppsFlyer storage
      // is shared by the state factory and getAppsFlyerPrivacyPolicy.
      this.provideAppsFlyerInitialStateProvider = SingleCheck.provider(AnalyticsPrivacyModule_ProvideAppsFlyerInitialStateFactory.create(appsFlyerPrivacyStorageProvider = SingleCheck.provider(AppsFlyerPrivacyStorage_Factory.create(getSharedPreferencesProvider))));
      this.appsFlyerPrivacyInteractorProvider = DoubleCheck.provider(AppsFlyerPrivacyInteractor_Factory.create(provideAppsFlyerInitialStateProvider));
      // Same pattern for Adobe. The shared storage is reused by getAdobePrivacyPolicy.
      this.provideAdobeInitialStateProvider = SingleCheck.provider(AnalyticsPrivacyModule_ProvideAdobeInitialStateFactory.create(adobePrivacyStorageProvider = SingleCheck.provider(AdobePrivacyStorage_Factory.create(getSharedPreferencesProvider))));
      this.adobePrivacyInteractorProvider = DoubleCheck.provider(AdobePrivacyInteractor_Factory.create(provideAdobeInitialStateProvider));
      // The collection-items reporter is bound as CollectionItemsRenderedMetricsReporter and
      // memoized on the next line.
      this.homeScreenCollectionItemsRenderedMetricsReporterProvider = HomeScreenCollectionItemsRenderedMetricsReporter_Factory.create(bindAnalyticsAllMetricsTracker$com_privoza_delta_analyticsProvider);
      this.bindMetricsReporter$com_privoza_delta_analyticsProvider = SingleCheck.provider((Provider) homeScreenCollectionItemsRenderedMetricsReporterProvider);
      this.segmentLiveEpgMetricsReporterProvider = SegmentLiveEpgMetricsReporter_Factory.create(bindAnalyticsAllMetricsTracker$com_privoza_delta_analyticsProvider);
      // The three live EPG reporters are memoized one by one but never gathered into a SetFactory.
      // getLiveEpgMetricReporters assembles their set on each call.
      this.bindSegmentLiveEpgMetricsReporter$com_privoza_delta_analyticsProvider = SingleCheck.provider((Provider) segmentLiveEpgMetricsReporterProvider);
      this.chartBeatLiveEpgMetricsReporterProvider = ChartBeatLiveEpgMetricsReporter_Factory.create((Provider) chartBeatTrackerProvider);
      this.bindChartbeatLiveEpgMetricsReporter$com_privoza_delta_analyticsProvider = SingleCheck.provider((Provider) chartBeatLiveEpgMetricsReporterProvider);
      this.getProfileManagerInstanceProvider = new GetProfileManagerInstanceProvider(networkComponentParam);
      // The Adobe live EPG reporter takes the plain ProfileManager adapter, not the Single form
      // that SegmentWrapperImpl takes.
      this.adobeLiveEpgMetricsReporterProvider = AdobeLiveEpgMetricsReporter_Factory.create(getApplicationProvider, provideAdobeWrapperProvider, getProfileManagerInstanceProvider, AnalyticsModule_ProvideAnalyticsDataProviderFactory.create());
      this.bindAdobeLiveEpgMetricsReporter$com_privoza_delta_analyticsProvider = SingleCheck.provider((Provider) adobeLiveEpgMetricsReporterProvider);
      this.segmentFindMetricsReporterProvider = SegmentFindMetricsReporter_Factory.create(bindAnalyticsAllMetricsTracker$com_privoza_delta_analyticsProvider);
      this.bindSegmentFindMetricsReporter$com_privoza_delta_analyticsProvider = SingleCheck.provider((Provider) segmentFindMetricsReporterProvider);
      this.chartbeatFindMetricsReporterProvider = ChartbeatFindMetricsReporter_Factory.create((Provider) chartBeatTrackerProvider);
      this.bindChartbeatFindMetricsReporter$com_privoza_delta_analyticsProvider = SingleCheck.provider((Provider) chartbeatFindMetricsReporterProvider);
      // Find events go to the Segment reporter and the ChartBeat reporter, sized (2, 0) to match.
      this.setOfFindMetricsReporterProvider = SetFactory.<FindMetricsReporter>builder(2, 0).addProvider(bindSegmentFindMetricsReporter$com_privoza_delta_analyticsProvider).addProvider(bindChartbeatFindMetricsReporter$com_privoza_delta_analyticsProvider).build();
      this.findMetricsFacadeProvider = FindMetricsFacade_Factory.create(setOfFindMetricsReporterProvider);
      this.bindFindMetricsFacade$com_privoza_delta_analyticsProvider = SingleCheck.provider((Provider) findMetricsFacadeProvider);
      this.segmentPreviewMetricsReporterProvider = SegmentPreviewMetricsReporter_Factory.create(bindAnalyticsAllMetricsTracker$com_privoza_delta_analyticsProvider);
      this.bindSegmentPreviewMetrics$com_privoza_delta_analyticsProvider = SingleCheck.provider((Provider) segmentPreviewMetricsReporterProvider);
      this.chartbeatPreviewMetricsReporterProvider = ChartbeatPreviewMetricsReporter_Factory.create((Provider) chartBeatTrackerProvider);
      this.bindChartbeatPreviewMetrics$com_privoza_delta_analyticsProvider = SingleCheck.provider((Provider) chartbeatPreviewMetricsReporterProvider);
      // Preview events are wired the same way: Segment plus ChartBeat, each memoized before
      // entering the set.
      this.setOfPreviewMetricsReporterProvider = SetFactory.<PreviewMetricsReporter>builder(2, 0).addProvider(bindSegmentPreviewMetrics$com_privoza_delta_analyticsProvider).addProvider(bindChartbeatPreviewMetrics$com_privoza_delta_analyticsProvider).build();
      this.previewMetricsFacadeProvider = PreviewMetricsFacade_Factory.create(setOfPreviewMetricsReporterProvider);
      this.bindPreviewMetricsFacadeProvider = SingleCheck.provider((Provider) previewMetricsFacadeProvider);
      this.segmentSectionLandingMetricsReporterProvider = SegmentSectionLandingMetricsReporter_Factory.create(getApplicationContextProvider, bindAnalyticsAllMetricsTracker$com_privoza_delta_analyticsProvider);
      this.adobeSectionLandingMetricsReporterProvider = AdobeSectionLandingMetricsReporter_Factory.create(getApplicationContextProvider, AnalyticsModule_ProvideAnalyticsDataProviderFactory.create(), provideAdobeWrapperProvider, getProfileManagerInstanceProvider);
      this.chartbeatSectionLandingMetricsReporterProvider = ChartbeatSectionLandingMetricsReporter_Factory.create((Provider) chartBeatTrackerProvider);
      // Sized (3, 0) for the Segment, Adobe and ChartBeat section landing reporters, none of which
      // is memoized by itself.
      this.setOfSectionLandingMetricsReporterProvider = SetFactory.<SectionLandingMetricsReporter>builder(3, 0).addProvider(segmentSectionLandingMetricsReporterProvider).addProvider(adobeSectionLandingMetricsReporterProvider).addProvider(chartbeatSectionLandingMetricsReporterProvider).build();
      this.sectionLandingMetricsFacadeProvider = SectionLandingMetricsFacade_Factory.create(setOfSectionLandingMetricsReporterProvider);
      this.bindSectionLandingMetricsFacadeProvider = SingleCheck.provider((Provider) sectionLandingMetricsFacadeProvider);
      this.reportProvider = Report_Factory.create(bindAnalyticsAllMetricsTracker$com_privoza_delta_analyticsProvider);
      // The Segment detail-screen reporter goes through Report, not straight to the analytics
      // facade, unlike the other Segment reporters.
      this.segmentDetailScreenMetricsReporterProvider = SegmentDetailScreenMetricsReporter_Factory.create(reportProvider);
      this.chartbeatDetailScreenReporterProvider = ChartbeatDetailScreenReporter_Factory.create((Provider) chartBeatTrackerProvider);
      // The detail-screen reporters are unscoped. The set and its members are built once, when the
      // SingleCheck facade binding is first read.
      this.setOfDetailScreenMetricsReporterProvider = SetFactory.<DetailScreenMetricsReporter>builder(2, 0).addProvider(segmentDetailScreenMetricsReporterProvider).addProvider(chartbeatDetailScreenReporterProvider).build();
      this.detailScreenMetricsFacadeProvider = DetailScreenMetricsFacade_Factory.create(setOfDetailScreenMetricsReporterProvider);
      this.bindDetailScreenMetricsFacade$com_privoza_delta_analyticsProvider = SingleCheck.provider((Provider) detailScreenMetricsFacadeProvider);
      // The migrator has no dependencies. SingleCheck keeps one delegate for CcpaRepo.
      this.bindMigrationDelegateProvider = SingleCheck.provider((Provider) CcpaMigrator_Factory.create());
    }

    @SuppressWarnings("unchecked")
    private void initialize2(final ConfigComponent configComponentParam,
        final NetworkComponent networkComponentParam, final CommonComponent commonComponentParam,
        final CMSComponent cMSComponentParam) {
      // The scoped CCPA repository, built over the key-value cache and the migration delegate from
      // initialize.
      this.ccpaRepoProvider = DoubleCheck.provider(CcpaRepo_Factory.create(getKeyValueCacheProvider, bindMigrationDelegateProvider));
      this.bindComscoreCoreProvider = SingleCheck.provider((Provider) ComscoreCoreImpl_Factory.create());
      // ComscoreWrapperImpl takes the scoped CcpaRepo. getCcpaRepository and the Comscore wrapper
      // therefore share one repository.
      this.comscoreWrapperImplProvider = DoubleCheck.provider(ComscoreWrapperImpl_Factory.create((Provider) ccpaRepoProvider, getFrontDoorPluginProvider, bindComscoreCoreProvider));
      this.telemetryErrorReporterProvider = TelemetryErrorReporter_Factory.create(providesTelemetryProvider);
      this.bindNewRelicErrorReporter$com_privoza_delta_analyticsProvider = SingleCheck.provider((Provider) telemetryErrorReporterProvider);
      // A single-member error set. Errors reach only the telemetry error reporter, through
      // ErrorMetricsFacade.
      this.setOfErrorMetricsEventProvider = SetFactory.<ErrorMetricsEvent>builder(1, 0).addProvider(bindNewRelicErrorReporter$com_privoza_delta_analyticsProvider).build();
      this.errorMetricsFacadeProvider = ErrorMetricsFacade_Factory.create(setOfErrorMetricsEventProvider);
      this.bindFacade$com_privoza_delta_analyticsProvider4 = SingleCheck.provider((Provider) errorMetricsFacadeProvider);
      // Receives SegmentWrapperImpl itself, not the AnalyticsFacadeImpl that the other Segment
      // reporters get.
      this.segmentBannerMetricsReporterProvider = SegmentBannerMetricsReporter_Factory.create(segmentWrapperImplProvider);
      this.bindSegmentBannerMetricsReporter$com_privoza_delta_analyticsProvider = SingleCheck.provider((Provider) segmentBannerMetricsReporterProvider);
      // The Adobe banner reporter shares the scoped AdobeWrapper.
      this.adobeBannerMetricsReporterProvider = AdobeBannerMetricsReporter_Factory.create(provideAdobeWrapperProvider);
      this.bindAdobeBannerMetricsReporter$com_privoza_delta_analyticsProvider = SingleCheck.provider((Provider) adobeBannerMetricsReporterProvider);
    }

    @Override
    public AdIdProvider getAdIdProvider() {
      // Returns a new GoogleAdIdProvider on every call.
      return googleAdIdProvider();
    }

    @Override
    public ScreenLoadMetricsEvent getScreenLoadMetricsEvent() {
      // Returns a new facade on every call.
      return screenLoadMetricsFacade();
    }

    @Override
    public NavigationMetricsFacade getNavigationMetricsFacade() {
      // A new facade per call over the scoped analytics facade and telemetry provider.
      return new NavigationMetricsFacade(bindAnalyticsAllMetricsTracker$com_privoza_delta_analyticsProvider.get(), providesTelemetryProvider.get());
    }

    @Override
    public ConsentMetricsEvent getConsentMetricsEvent() {
      // After the first call this returns the same facade, because the binding is SingleCheck.
      return bindFacade$com_privoza_delta_analyticsProvider.get();
    }

    @Override
    public SettingsMetricsEvent getSettingsMetricsEvent() {
      // Memoized like the consent facade. The settings set is built once, on the first call.
      return bindFacade$com_privoza_delta_analyticsProvider2.get();
    }

    @Override
    public InAppPurchaseMetricsEvent getInAppPurchaseBareBonesMetricsEvent() {
      // Memoized in-app purchase facade over the Segment and Adobe reporters.
      return bindFacade$com_privoza_delta_analyticsProvider3.get();
    }

    @Override
    public StartupMetricsFacade getStartupMetricsFacade() {
      // Telemetry is wrapped in a Lazy, so it is not resolved when the facade is built, only when
      // the facade first asks for it. It then resolves to the same scoped instance that
      // getTelemetryProvider returns.
      return new StartupMetricsFacade(DoubleCheck.lazy(providesTelemetryProvider));
    }

    @Override
    public VelsaVioTelemetryProvider getTelemetryInterface() {
      // Returns the scoped telemetry interface, created on the first call.
      return provideVelsaVioTelemetryProvider.get();
    }

    @Override
    public TelemetryProvider getTelemetryProvider() {
      return providesTelemetryProvider.get();
    }

    @Override
    public TelemetryStartUpTimeTracker getTelemetryStartUpTimeTracker() {
      // Returns the scoped start-up tracker.
      return telemetryStartUpTimeTrackerProvider.get();
    }

    @Override
    public AppsFlyerPrivacyInteractor getAppsFlyerPrivacyInteractor() {
      return appsFlyerPrivacyInteractorProvider.get();
    }

    @Override
    public AppsFlyerPrivacyPolicy getAppsFlyerPrivacyPolicy() {
      // A new policy per call. The interactor and storage are shared, and the application is read
      // from the common component each time.
      return new AppsFlyerPrivacyPolicy(Preconditions.checkNotNullFromComponent(commonComponent.getApplication()), appsFlyerPrivacyInteractorProvider.get(), appsFlyerPrivacyStorageProvider.get());
    }

    @Override
    public LocalyticsPrivacyInteractor getLocalyticsPrivacyInteractor() {
      return localyticsPrivacyInteractorProvider.get();
    }

    @Override
    public LocalyticsPrivacyStorage getLocalyticsPrivacyStorage() {
      // The same storage instance that fed the Localytics initial state.
      return localyticsPrivacyStorageProvider.get();
    }

    @Override
    public AdobePrivacyInteractor getAdobePrivacyInteractor() {
      return adobePrivacyInteractorProvider.get();
    }

    @Override
    public AdobePrivacyPolicy getAdobePrivacyPolicy() {
      // A new policy per call over the shared Adobe interactor, storage and AdobeWrapper.
      return new AdobePrivacyPolicy(adobePrivacyInteractorProvider.get(), adobePrivacyStorageProvider.get(), provideAdobeWrapperProvider.get());
    }

    @Override
    public SegmentCore getSegmentCore() {
      // Returns the scoped SegmentCore from the module method.
      return provideSegmentCore$com_privoza_delta_analyticsProvider.get();
    }

    @Override
    public SegmentWrapper getSegmentWrapper() {
      // Returns the AnalyticsFacadeImpl, not SegmentWrapperImpl. Callers of getSegmentWrapper go
      // through the composite path.
      return bindAnalyticsAllMetricsTracker$com_privoza_delta_analyticsProvider.get();
    }

    @Override
    public LocalyticsWrapper getLocalyticsWrapper() {
      // Calls the static module method on each call; no field here caches the result.
      return AnalyticsModule_ProvidesLocalyticsWrapperFactory.providesLocalyticsWrapper();
    }

    @Override
    public AppsFlyerSegmentWrapper getAppsFlyerSegmentWrapper() {
      // The SingleCheck-memoized AppsFlyer wrapper that SegmentWrapperImpl also holds.
      return bindAppsFlyerSegmentWrapper$com_privoza_delta_analyticsProvider.get();
    }

    @Override
    public NielsenBackgroundExecute getNielsenBackgroundExecute() {
      // A new executor per call. It shares the memoized Segment client, and the config repository
      // is read again each time.
      return new NielsenBackgroundExecute(providesSegmentAnalytics$com_privoza_delta_analyticsProvider.get(), Preconditions.checkNotNullFromComponent(configComponent.getDcgConfigRepository()));
    }

    @Override
    public AdobeLaunchBackgroundExecutor getAdobeLaunchBackgroundExecutor() {
      // A new executor per call. It takes seven inputs, of which the AdobeWrapper, analytics
      // facade and subscription details provider are shared instances.
      return new AdobeLaunchBackgroundExecutor(Preconditions.checkNotNullFromComponent(configComponent.getDcgConfigRepository()), Preconditions.checkNotNullFromComponent(commonComponent.getApplication()), provideAdobeWrapperProvider.get(), bindAnalyticsAllMetricsTracker$com_privoza_delta_analyticsProvider.get(), AnalyticsModule_ProvideAnalyticsDataProviderFactory.provideAnalyticsDataProvider(), Preconditions.checkNotNullFromComponent(cMSComponent.getFeatureFlagReader()), iapSubscriptionDetailsProvider.get());
    }

    @Override
    public AppsFlyerConversion getAppsFlyerOnIntegrationReadyConversion() {
      // The same memoized conversion object that SegmentWrapperImpl receives.
      return bindOnIntegrationReadyConversion$com_privoza_delta_analyticsProvider.get();
    }

    @Override
    public CollectionItemsRenderedMetricsReporter getCollectionItemsRenderedMetricsReporter() {
      // The memoized collection-items reporter.
      return bindMetricsReporter$com_privoza_delta_analyticsProvider.get();
    }

    @Override
    public ProfileIdentifyEvent getProfileIdentifyFacade() {
      // A new ProfileIdentifyFacade per call; see profileIdentifyFacade.
      return profileIdentifyFacade();
    }

    @Override
    public AnalyticsScreenTracker getAnalyticsScreenTracker() {
      // A new ChartBeatTracker per call, separate from the reporters' trackers.
      return chartBeatTracker();
    }

    @Override
    public Set<LiveEpgMetricsReporter> getLiveEpgMetricReporters() {
      // The set is ordered Segment, ChartBeat, Adobe. Its members are memoized, so repeated calls
      // return new sets holding the same three objects.
      return ImmutableSet.<LiveEpgMetricsReporter>of(bindSegmentLiveEpgMetricsReporter$com_privoza_delta_analyticsProvider.get(), bindChartbeatLiveEpgMetricsReporter$com_privoza_delta_analyticsProvider.get(), bindAdobeLiveEpgMetricsReporter$com_privoza_delta_analyticsProvider.get());
    }

    @Override
    public LiveEpgMetricsFacade getLiveEpgMetricsFacade() {
      // A new facade per call over a freshly assembled set of the shared live EPG reporters.
      return new LiveEpgMetricsFacade(getLiveEpgMetricReporters());
    }

    @Override
    public FindMetricsEvent getFindMetricsEvent() {
      // The memoized find facade.
      return bindFindMetricsFacade$com_privoza_delta_analyticsProvider.get();
    }

    @Override
    public PreviewMetricsEvent getPreviewMetricsFacade() {
      // The memoized preview facade.
      return bindPreviewMetricsFacadeProvider.get();
    }

    @Override
    public SectionLandingMetricsReporter getSectionLandingMetricsReporter() {
      // The memoized section landing facade, exposed as a reporter itself.
      return bindSectionLandingMetricsFacadeProvider.get();
    }

    @Override
    public DetailScreenMetricsEvent getDetailScreenMetricsEvent() {
      // The memoized detail-screen facade.
      return bindDetailScreenMetricsFacade$com_privoza_delta_analyticsProvider.get();
    }

    @Override
    public UserProfileMetricsEvent getUserProfileMetricsEvent() {
      // Delegates to getUserProfileMetricsFacade, so this also returns a new facade with new
      // reporters each call.
      return getUserProfileMetricsFacade();
    }

    @Override
    public UserProfileMetricsFacade getUserProfileMetricsFacade() {
      // Builds a new facade and three new reporters per call.
      return new UserProfileMetricsFacade(setOfUserProfileMetricsEvent());
    }

    @Override
    public AnalyticsDataProvider getAnalyticsDataProvider() {
      // Calls the static module method on each call.
      return AnalyticsModule_ProvideAnalyticsDataProviderFactory.provideAnalyticsDataProvider();
    }

    @Override
    public CcpaRepository getCcpaRepository() {
      // The scoped repository, also held by ComscoreWrapperImpl.
      return ccpaRepoProvider.get();
    }

    @Override
    public ComscoreWrapper getComscoreWrapper() {
      // The scoped Comscore wrapper, created on first call over the CCPA repository, front-door
      // plugin and Comscore core.
      return comscoreWrapperImplProvider.get();
    }

    @Override
    public ErrorMetricsEvent getErrorMetricsEvent() {
      // The memoized error facade.
      return bindFacade$com_privoza_delta_analyticsProvider4.get();
    }

    @Override
    public NotificationStatusMetricsFacade getNotificationStatusMetricsFacade() {
      // Takes no dependencies; a new instance per call.
      return new NotificationStatusMetricsFacade();
    }

    /**
     * The com.valroto.analytics mapping pipeline, as app/di6/AppComponentHolder wires it: the mapping parsers over
     * res/raw/*_mapping.json, the events tracker and screen mapper, the debug recorder and screen launcher, the
     * trackers, their filters and the composite event and screen trackers. This graph gives the Adobe, AppsFlyer and
     * telemetry trackers; it has none for the rest, which the filters skip: Segment (this graph's SegmentCore holds
     * Segment's singleton, which the pipeline's Segment tracker would set again), Heap and Xf (the profile client and
     * CCPA helper they take are the other graph's) and ChartBeat (this graph's ChartBeat is its ChartBeatTracker).
     * The AppsFlyer deep-link listener's report, link-data and external-handler inputs, read only when AppsFlyer
     * hands it a deep link, are the other graph's too.
     */
    @SuppressWarnings("unchecked")
    private void initializeFoxPipeline(final CommonComponent commonComponentParam) {
      // Gson is fetched from the common component on each get. The memoized consumers below each
      // fetch it once, when they are first built.
      Provider gson = () -> commonComponentParam.getGson();
      Provider dispatchers = () -> DispatcherProvider.INSTANCE;
      // Always yields null. It fills the tracker and deep-link input slots that this graph leaves
      // empty.
      Provider none = () -> null;
      // A single scoped mapping file, shared by both parser factories and read with Gson from the
      // Android resources.
      Provider mappingFile = DoubleCheck.provider(MappingFileImpl_Factory.create(gson, () -> commonComponentParam.getAndroidResources()));
      // Wraps the events parser factory in the form that the per-backend module methods below
      // take. Each module method's result is memoized separately.
      Provider eventParsers = EventMappingParserImpl_Factory_Impl.create(EventMappingParserImpl_Factory.create(mappingFile));
      Provider screenParsers = ScreenMappingParserImpl_Factory_Impl.create(ScreenMappingParserImpl_Factory.create(mappingFile));
      // A single scoped launcher, shared by the events tracker, the screen mapper and both
      // composite trackers.
      Provider launcher = DoubleCheck.provider(MappingScreenLauncherImpl_Factory.create(getBuildConfigProvider, getApplicationContextProvider, gson, getFeatureFlagReaderProvider));
      // The attribute handler and its mapping logic are both scoped, so both mappers share one
      // handler.
      Provider attributeHandler = DoubleCheck.provider(CommonMappingAttributeHandlerImpl_Factory.create(DoubleCheck.provider(MappingLogicImpl_Factory.create())));
      // Takes four event parsers in the positional order Segment, AppsFlyer, Adobe, telemetry.
      // Every argument is a raw Provider, so a swapped position would not fail to compile.
      Provider eventsTracker = DoubleCheck.provider(EventsTrackerImpl_Factory.create(DoubleCheck.provider(AnalyticsMappingModule_ProvideSegmentEventsMappingParserFactory.create(eventParsers)), DoubleCheck.provider(AnalyticsMappingModule_ProvideAppsFlyerEventsMappingParserFactory.create(eventParsers)), DoubleCheck.provider(AnalyticsMappingModule_ProvideAdobeEventsMappingParserFactory.create(eventParsers)), DoubleCheck.provider(AnalyticsMappingModule_ProvideTelemetryEventsMappingParserFactory.create(eventParsers)), launcher, attributeHandler));
      // Takes six screen parsers, ordered Segment, AppsFlyer, Adobe, telemetry, ChartBeat, Xf,
      // followed by the shared launcher and attribute handler.
      Provider screenMapper = DoubleCheck.provider(ScreenMapperImpl_Factory.create(DoubleCheck.provider(AnalyticsMappingModule_ProvideSegmentScreenMappingParserFactory.create(screenParsers)), DoubleCheck.provider(AnalyticsMappingModule_ProvideAppsFlyerScreenMappingParserFactory.create(screenParsers)), DoubleCheck.provider(AnalyticsMappingModule_ProvideAdobeScreenMappingParserFactory.create(screenParsers)), DoubleCheck.provider(AnalyticsMappingModule_ProvideTelemetryScreenMappingParserFactory.create(screenParsers)), DoubleCheck.provider(AnalyticsMappingModule_ProvideChartBeatScreenMappingParserFactory.create(screenParsers)), DoubleCheck.provider(AnalyticsMappingModule_ProvideXfScreenMappingParserFactory.create(screenParsers)), launcher, attributeHandler));
      // The recorder keeps its data in a scoped Room database provider built from the application
      // context.
      Provider recorder = DoubleCheck.provider(AnalyticsRecorderImpl_Factory.create(gson, DoubleCheck.provider(RoomDataBaseProvider_Factory.create(getApplicationContextProvider))));
      Provider adobe = DoubleCheck.provider(AdobeAnalyticsTrackerImpl_Factory.create(getApplicationContextProvider, getFeatureFlagReaderProvider, MvpdStateProvider_Factory.create(getFeatureFlagReaderProvider), eventsTracker, gson));
      // The deep-link listener factory is unscoped. It receives the context, shared preferences
      // and three null inputs.
      Provider appsFlyer = DoubleCheck.provider(AppsFlyerAnalyticsTrackerImpl_Factory.create(getApplicationContextProvider, getBuildConfigProvider, eventsTracker, screenMapper, recorder, gson, dispatchers, AppsFlyerDeeplinkListener_Factory.create(getApplicationContextProvider, getSharedPreferencesProvider, none, none, none)));
      // The telemetry tracker takes the same application, key ring, flavor and flag inputs as the
      // component's own telemetry interface, but it is a separate scoped object.
      Provider telemetry = DoubleCheck.provider(TelemetryTrackerImpl_Factory.create(getApplicationProvider, getKeyRingProvider, getBuildFlavorProvider, getFeatureFlagReaderProvider, VelsaVioVerbosityMapper_Factory.create(), eventsTracker));
      // A single filter configuration, driven by feature flags and shared by the event filter and
      // the screen filter.
      Provider filterConfigs = DoubleCheck.provider(TrackerFilterConfigsImpl_Factory.create(getFeatureFlagReaderProvider));
      // Slots are ordered Adobe, null, AppsFlyer, telemetry, null, null, then the configs. The
      // telemetry slot also takes the build config.
      Provider eventFilter = DoubleCheck.provider(EventTrackerFilter_Factory.create(DoubleCheck.provider(EventTrackerModule_ProvidesAdobeEventTrackerFactory.create(adobe)), none, DoubleCheck.provider(EventTrackerModule_ProvidesAppsFlyerEventTrackerFactory.create(appsFlyer)), DoubleCheck.provider(EventTrackerModule_ProvidesTelemetryTrackerFactory.create(telemetry, getBuildConfigProvider)), none, none, filterConfigs));
      // The composite event tracker runs over the filter and the shared launcher. Memoizing it
      // makes getFoxEventTracker stable.
      this.foxEventTrackerProvider = DoubleCheck.provider(EventTrackerModule_ProvidesCompositeEventTrackerFactory.create(CompositeFoxEventTrackerImpl_Factory.create(eventFilter, launcher)));
      // Uses the same slot order as the event filter, with screen-tracker variants of the Adobe,
      // AppsFlyer and telemetry trackers.
      Provider screenFilter = DoubleCheck.provider(ScreenTrackerFilter_Factory.create(DoubleCheck.provider(FoxScreenTrackerModule_ProvideAdobeFoxScreenTrackerImplFactory.create(adobe)), none, DoubleCheck.provider(FoxScreenTrackerModule_ProvideAppsFlyerFoxScreenTrackerImplFactory.create(appsFlyer)), DoubleCheck.provider(FoxScreenTrackerModule_ProvidesTelemetryTrackerFactory.create(telemetry, getBuildConfigProvider)), none, none, filterConfigs));
      this.foxScreenTrackerProvider = DoubleCheck.provider(FoxScreenTrackerModule_ProvideCompositeFoxScreenTrackerImplFactory.create(CompositeFoxScreenTrackerImpl_Factory.create(screenFilter, launcher)));
    }

    @Override
    public AnalyticsTracker getFoxEventTracker() {
      // Returns the memoized composite event tracker.
      return foxEventTrackerProvider.get();
    }

    @Override
    public ActivityTracker getFoxScreenTracker() {
      // Returns the memoized composite screen tracker.
      return foxScreenTrackerProvider.get();
    }

    @Override
    public Set<BannerMetricsReporter> getBannerMetricReporters() {
      // The set is ordered Segment, Adobe. Both members are memoized, so each call returns a new
      // set over the same two reporters.
      return ImmutableSet.<BannerMetricsReporter>of(bindSegmentBannerMetricsReporter$com_privoza_delta_analyticsProvider.get(), bindAdobeBannerMetricsReporter$com_privoza_delta_analyticsProvider.get());
    }

    @Override
    public BannerMetricsFacade getBannerMetricsFacade() {
      // A new banner facade per call over the freshly assembled reporter set.
      return new BannerMetricsFacade(getBannerMetricReporters());
    }

    /**
     * Asks the common component on every get. A null result throws NullPointerException from
     * checkNotNullFromComponent.
     */
    private static final class GetBuildConfigProviderProvider implements Provider<BuildConfigProvider> {
      private final CommonComponent commonComponent;

      GetBuildConfigProviderProvider(CommonComponent commonComponent) {
        this.commonComponent = commonComponent;
      }

      @Override
      public BuildConfigProvider get() {
        return Preconditions.checkNotNullFromComponent(commonComponent.getBuildConfigProvider());
      }
    }

    /**
     * Passes through the common component's Application and rejects null.
     */
    private static final class GetApplicationProvider implements Provider<Application> {
      private final CommonComponent commonComponent;

      GetApplicationProvider(CommonComponent commonComponent) {
        this.commonComponent = commonComponent;
      }

      @Override
      public Application get() {
        return Preconditions.checkNotNullFromComponent(commonComponent.getApplication());
      }
    }

    /**
     * Re-reads the key ring on each get. The memoized consumers read it once when they are built.
     */
    private static final class GetKeyRingProvider implements Provider<KeyRing> {
      private final CommonComponent commonComponent;

      GetKeyRingProvider(CommonComponent commonComponent) {
        this.commonComponent = commonComponent;
      }

      @Override
      public KeyRing get() {
        return Preconditions.checkNotNullFromComponent(commonComponent.getKeyRing());
      }
    }

    /**
     * Adapts the CMS component's build flavor, used by both telemetry builders.
     */
    private static final class GetBuildFlavorProvider implements Provider<BuildFlavor> {
      private final CMSComponent cMSComponent;

      GetBuildFlavorProvider(CMSComponent cMSComponent) {
        this.cMSComponent = cMSComponent;
      }

      @Override
      public BuildFlavor get() {
        return Preconditions.checkNotNullFromComponent(cMSComponent.getBuildFlavor());
      }
    }

    /**
     * Shared by many factories. Each get asks the CMS component again.
     */
    private static final class GetFeatureFlagReaderProvider implements Provider<FeatureFlagReader> {
      private final CMSComponent cMSComponent;

      GetFeatureFlagReaderProvider(CMSComponent cMSComponent) {
        this.cMSComponent = cMSComponent;
      }

      @Override
      public FeatureFlagReader get() {
        return Preconditions.checkNotNullFromComponent(cMSComponent.getFeatureFlagReader());
      }
    }

    /**
     * Supplies the application context that most of the factories in this graph take.
     */
    private static final class GetApplicationContextProvider implements Provider<Context> {
      private final CommonComponent commonComponent;

      GetApplicationContextProvider(CommonComponent commonComponent) {
        this.commonComponent = commonComponent;
      }

      @Override
      public Context get() {
        return Preconditions.checkNotNullFromComponent(commonComponent.getApplicationContext());
      }
    }

    /**
     * Passes through the front-door plugin with a null check.
     */
    private static final class GetFrontDoorPluginProvider implements Provider<FrontDoorPlugin> {
      private final CommonComponent commonComponent;

      GetFrontDoorPluginProvider(CommonComponent commonComponent) {
        this.commonComponent = commonComponent;
      }

      @Override
      public FrontDoorPlugin get() {
        return Preconditions.checkNotNullFromComponent(commonComponent.getFrontDoorPlugin());
      }
    }

    /**
     * One adapter serves all the shared-preferences users: the privacy storages, SegmentCoreImpl,
     * the subscription details and the deep-link listener.
     */
    private static final class GetSharedPreferencesProvider implements Provider<SharedPreferences> {
      private final CommonComponent commonComponent;

      GetSharedPreferencesProvider(CommonComponent commonComponent) {
        this.commonComponent = commonComponent;
      }

      @Override
      public SharedPreferences get() {
        return Preconditions.checkNotNullFromComponent(commonComponent.getSharedPreferences());
      }
    }

    /**
     * Passes on the network component's Single as it is. This adapter does not subscribe to it.
     */
    private static final class GetProfileManagerProvider implements Provider<Single<ProfileManager>> {
      private final NetworkComponent networkComponent;

      GetProfileManagerProvider(NetworkComponent networkComponent) {
        this.networkComponent = networkComponent;
      }

      @Override
      public Single<ProfileManager> get() {
        return Preconditions.checkNotNullFromComponent(networkComponent.getProfileManager());
      }
    }

    /**
     * Passes through AppInfo. SegmentWrapperImpl is its only user here.
     */
    private static final class GetAppInfoProvider implements Provider<AppInfo> {
      private final CommonComponent commonComponent;

      GetAppInfoProvider(CommonComponent commonComponent) {
        this.commonComponent = commonComponent;
      }

      @Override
      public AppInfo get() {
        return Preconditions.checkNotNullFromComponent(commonComponent.getAppInfo());
      }
    }

    /**
     * Passes through the key-value cache used by SegmentWrapperImpl and CcpaRepo.
     */
    private static final class GetKeyValueCacheProvider implements Provider<KeyValueCache> {
      private final CommonComponent commonComponent;

      GetKeyValueCacheProvider(CommonComponent commonComponent) {
        this.commonComponent = commonComponent;
      }

      @Override
      public KeyValueCache get() {
        return Preconditions.checkNotNullFromComponent(commonComponent.getKeyValueCache());
      }
    }

    /**
     * Passes through the date provider for the start-up time tracker.
     */
    private static final class GetDateProviderProvider implements Provider<DateProvider> {
      private final CommonComponent commonComponent;

      GetDateProviderProvider(CommonComponent commonComponent) {
        this.commonComponent = commonComponent;
      }

      @Override
      public DateProvider get() {
        return Preconditions.checkNotNullFromComponent(commonComponent.getDateProvider());
      }
    }

    /**
     * Passes through the plain ProfileManager, as distinct from the Single form above.
     */
    private static final class GetProfileManagerInstanceProvider implements Provider<ProfileManager> {
      private final NetworkComponent networkComponent;

      GetProfileManagerInstanceProvider(NetworkComponent networkComponent) {
        this.networkComponent = networkComponent;
      }

      @Override
      public ProfileManager get() {
        return Preconditions.checkNotNullFromComponent(networkComponent.getProfileManagerInstance());
      }
    }
  }
}
