/*
 * Builds the application's analytics, privacy and telemetry object graph by wiring providers by
 * hand. The Builder collects five modules and refuses to build until all are set; AppComponentImpl
 * then runs initialize once, turning module getters into providers and chaining factories over
 * them, with DoubleCheck or SingleCheck wrappers deciding which bindings are shared. Each public
 * getter either reads one of those wrapped providers and returns the shared instance, or
 * constructs a new object per call from shared parts. Composite trackers receive sets that
 * SetFactory assembles from several narrower trackers.
 */
package app.component;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.privoza.delta.common.EnvironmentSettings;
import com.privoza.delta.inject.AppModule;
import com.google.common.collect.ImmutableSet;

import java.util.Set;

import javax.inject.Provider;

import analytics.AnalyticsFacade;
import analytics.AnalyticsFacadeFactory;
import analytics.ConfigAnalyticsTracker;
import galvidor.GalviDorFactory;
import app.analytics8.AnalyticsDataProvider;
import audience.AudienceTracker;
import audience.AudienceTrackerFactory;
import com.privoza.delta.build.BuildConfigProvider;
import campaign.CampaignAnalyticsTracker;
import campaign.CampaignTracker;
import commerce.CommerceTracker;
import commerce.CommerceTrackerFactory;
import contenttracking.CompositeContentTrackerFactory;
import contenttracking.ContentTracker;
import contenttracking.ScreenContentTrackerFactory;
import contenttracking.SegmentContentTrackerFactory;
import core.CoreModule;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.SetFactory;
import dagger.internal.SingleCheck;
import deeplink.AnalyticsDeepLinkTrackerFactory;
import deeplink.DeepLinkTracker;
import device.DeviceInfo;
import deviceinfo.DefaultDeviceInfoProvider;
import deviceinfo.DeviceInfoProvider;
import engagementtracking.CampaignEngagementTrackerFactory;
import engagementtracking.CompositeEngagementTrackerFactory;
import engagementtracking.EngagementTracker;
import engagementtracking.ScreenEngagementTrackerFactory;
import engagementtracking.SegmentEngagementBindingFactory;
import engagementtracking.SegmentEngagementTrackerFactory;
import errorreporting.ErrorReporter;
import eventtracking.AppEventTrackerFactory;
import eventtracking.CampaignEventTrackerFactory;
import eventtracking.CompositeEventTracker;
import eventtracking.EventTracker;
import eventtracking.ScreenEventTrackerFactory;
import eventtracking.SegmentEventTrackerFactory;
import flags.FeatureFlags;
import flagtracking.FlagCacheFactory;
import flagtracking.FlagTracker;
import flagtracking.FlagTrackerFactory;
import interactiontracking.CampaignInteractionTrackerFactory;
import interactiontracking.CompositeInteractionTrackerFactory;
import interactiontracking.InteractionTracker;
import interactiontracking.ScreenInteractionTrackerFactory;
import interactiontracking.SegmentInteractionTrackerFactory;
import launch.DefaultLaunchTracker;
import launch.LaunchTracker;
import lifecycletracking.AnalyticsLifecycleTrackerFactory;
import lifecycletracking.CompositeLifecycleTracker;
import lifecycletracking.LifecycleTracker;
import lifecycletracking.SegmentLifecycleTrackerFactory;
import navigationtracking.AppNavigationTrackerFactory;
import navigationtracking.CampaignNavigationTrackerFactory;
import navigationtracking.CompositeNavigationTrackerFactory;
import navigationtracking.NavigationTracker;
import navigationtracking.ScreenNavigationTrackerFactory;
import navigationtracking.SegmentNavigationTrackerFactory;
import network.NetworkModule;
import performance.CompositePerformanceTrackerFactory;
import performance.PerformanceTracker;
import performance.TelemetryPerformanceTrackerFactory;
import app.privacy.PrivacyInteractor;
import privacy.PrivacyInteractorFactory;
import privacy.PrivacyManager;
import app.privacy.PrivacyStorage;
import privacy.PrivacyStorageFactory;
import app.privacy2.OptOutInteractor;
import privacystatus.OptOutInteractorFactory;
import privacystatus.PrivacyStatusManager;
import app.privacy2.PrivacyStatusStorage;
import privacystatus.PrivacyStatusStorageFactory;
import app.network3.ProfileManager;
import reporting.ReportingHandlerFactory;
import reporting.ReportingSinkFactory;
import reporting.ReportingTrackerFactory;
import screen.ActivityScreenTracker;
import screen.ActivityScreenTrackerFactory;
import screen.ScreenTracker;
import app.analytics.SegmentWrapper;
import segment.SegmentWrapperFactory;
import segmentreporting.SegmentReporter;
import segmentreporting.SegmentReporterFactory;
import segmenttracking.CompositeTrackerFactory;
import segmenttracking.SessionTrackerFactory;
import settings.SettingsModule;
import storage.StorageModule;
import telemetry.PageLoadTimer;
import telemetry.PageLoadTimerFactory;
import telemetry.TelemetryCommonAttributesFactory;
import telemetry.TelemetryProvider;
import app.epg.items.Clock2;
import timing.CompositeTimingTracker;
import timing.TelemetryTimingTracker;
import timing.TimingTracker;
import app.analytics6.ActivityTracker;
import tracking.AnalyticsTracker;
import tracking.AppState;
import app.analytics6.ExceptionRecorder;
import tracking.TrackerSettings;
import usertracking.AnalyticsUserTracker;
import usertracking.CompositeUserTracker;
import usertracking.SegmentUserTracker;
import usertracking.UserTracker;

/**
 * Abstract and without instance members, so it is never instantiated; callers reach the component
 * only through builder() and the nested Builder.
 */
public abstract class DaggerAppComponent {
    /**
     * Creates a new builder to build the component.
     */
    public static Builder builder() {
        // Each call returns an independent Builder with all five module fields null, so modules
        // set on one builder never appear in another.
        return new Builder();
    }

    public static final class Builder {
        /**
         * Private, so builder() is the only way to obtain a Builder.
         */
        private Builder() {
        }

        /**
         * Builds the component after checking that every dependency was set.
         */
        public AppComponentApi build() {
            // checkBuilderRequirement throws IllegalStateException naming the first module still
            // null, in the order listed here; with both network and settings modules missing, for
            // example, the error names NetworkModule, and only after that is set does the next
            // build report SettingsModule.
            Preconditions.checkBuilderRequirement(networkModule, NetworkModule.class);
            Preconditions.checkBuilderRequirement(storageModule, StorageModule.class);
            Preconditions.checkBuilderRequirement(coreModule, CoreModule.class);
            Preconditions.checkBuilderRequirement(appModule, AppModule.class);
            Preconditions.checkBuilderRequirement(settingsModule, SettingsModule.class);
            // The builder keeps its module references, so calling build twice yields two
            // components that share the same module objects but each get their own provider chain,
            // and so their own DoubleCheck and SingleCheck singletons.
            return new AppComponentImpl(networkModule, storageModule, coreModule, appModule, settingsModule);
        }

        public Builder appModule(AppModule appModule) {
            // Null is rejected here with NullPointerException rather than deferred to build;
            // calling a setter again replaces the earlier module. The other four setters behave
            // the same way.
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        public Builder coreModule(CoreModule coreModule) {
            this.coreModule = Preconditions.checkNotNull(coreModule);
            return this;
        }

        public Builder networkModule(NetworkModule networkModule) {
            this.networkModule = Preconditions.checkNotNull(networkModule);
            return this;
        }

        public Builder settingsModule(SettingsModule settingsModule) {
            this.settingsModule = Preconditions.checkNotNull(settingsModule);
            return this;
        }

        public Builder storageModule(StorageModule storageModule) {
            this.storageModule = Preconditions.checkNotNull(storageModule);
            return this;
        }

        /**
         * Null until the matching setter runs; build checks all five before constructing the
         * component.
         */
        private NetworkModule networkModule;

        private StorageModule storageModule;

        private CoreModule coreModule;

        private AppModule appModule;

        private SettingsModule settingsModule;
    }

    /**
     * Every provider field is assigned exactly once, inside initialize during construction, and
     * none is reassigned later, so all getters see a fixed wiring. Getters either return a
     * memoized instance from a wrapped provider or build a new object on each call.
     */
    private static final class AppComponentImpl implements AppComponentApi {
        private final AppComponentImpl appComponentImpl = this;

        /**
         * Kept for helpers and getters that call the core module directly after construction, such
         * as device info, clock, environment settings and application; each such call reads the
         * module again.
         */
        private final CoreModule coreModule;

        /**
         * Read only by getConfigAnalyticsTracker, which fetches the config repository from it on
         * every call.
         */
        private final NetworkModule networkModule;

        /**
         * Provider fields are raw types; getters cast what get returns, so a binding wired to the
         * wrong type only shows up as ClassCastException when that getter runs, not at compile
         * time.
         */
        private Provider contextProvider;

        private Provider appStateProvider;

        private Provider buildConfigProvider;

        private Provider telemetryCommonAttributesProvider;

        private Provider analyticsTrackerProvider;

        private Provider activityTrackerProvider;

        private Provider exceptionRecorderProvider;

        private Provider telemetryProvider;

        private Provider segmentWrapperFactoryProvider;

        private Provider segmentWrapperProvider;

        private Provider segmentTrackerProvider;

        private Provider segmentTrackersProvider;

        private Provider compositeTrackerProvider;

        /**
         * DoubleCheck.provider memoizes under a lock: the first get builds the instance and every
         * later get on any thread returns that same object.
         */
        private Provider compositeTrackerSingleton;

        private Provider sessionTrackerProvider;

        /**
         * Centre of the segment-side wiring: passed to the reporter, the segment event,
         * interaction, content, navigation, engagement and lifecycle trackers, the audience and
         * commerce trackers, and returned or used by several getters.
         */
        private Provider sessionTrackerSingleton;

        private Provider reportingSinkProvider;

        private Provider reportingSinkDelegate;

        private Provider analyticsFacadeProvider;

        private Provider analyticsFacadeSingleton;

        private Provider reportingTrackerProvider;

        private Provider reportingTrackerDelegate;

        private Provider reportingSinksSetProvider;

        private Provider reportingHandlerProvider;

        private Provider reportingHandlerDelegate;

        private Provider clock2Provider;

        private Provider environmentSettingsProvider;

        private Provider pageLoadTimerProvider;

        private Provider sharedPreferencesProvider;

        private Provider privacyStatusStorageDelegate;

        private Provider privacyStatusRepositoryDelegate;

        private Provider optOutInteractorProvider;

        private Provider privacyStorageDelegate;

        private Provider feedRepositoryDelegate;

        private Provider privacyInteractorProvider;

        private Provider trackerSettingsProvider;

        private Provider segmentReporterProvider;

        private Provider segmentReporterDelegate;

        private Provider campaignTrackerProvider;

        private Provider segmentEventTrackerProvider;

        /**
         * SingleCheck.provider also memoizes, but without locking; two threads making the first
         * call at once may each build an instance, and later calls return whichever was stored.
         */
        private Provider segmentEventTrackerDelegate;

        private Provider activityScreenTrackerProvider;

        private Provider screenEventTrackerProvider;

        private Provider screenEventTrackerDelegate;

        private Provider applicationProvider;

        private Provider profileManagerProvider;

        private Provider appEventTrackerProvider;

        private Provider appEventTrackerDelegate;

        private Provider campaignAnalyticsTrackerProvider;

        private Provider campaignEventTrackerProvider;

        private Provider campaignEventTrackerDelegate;

        private Provider segmentInteractionTrackerProvider;

        private Provider segmentInteractionTrackerDelegate;

        private Provider campaignInteractionTrackerProvider;

        private Provider campaignInteractionTrackerDelegate;

        private Provider screenInteractionTrackerProvider;

        private Provider screenInteractionTrackerDelegate;

        private Provider interactionTrackersSetProvider;

        private Provider interactionTrackerProvider;

        private Provider interactionTrackerDelegate;

        private Provider segmentContentTrackerProvider;

        private Provider segmentContentTrackerDelegate;

        private Provider screenContentTrackerProvider;

        private Provider screenContentTrackerDelegate;

        private Provider contentTrackersSetProvider;

        private Provider contentTrackerProvider;

        private Provider contentTrackerDelegate;

        private Provider segmentNavigationTrackerProvider;

        private Provider appNavigationTrackerProvider;

        private Provider screenNavigationTrackerProvider;

        private Provider campaignNavigationTrackerProvider;

        private Provider navigationTrackersSetProvider;

        private Provider navigationTrackerProvider;

        private Provider navigationTrackerDelegate;

        private Provider segmentEngagementTrackerProvider;

        private Provider segmentEngagementBindingProvider;

        private Provider screenEngagementTrackerProvider;

        private Provider campaignEngagementTrackerProvider;

        private Provider engagementTrackersSetProvider;

        private Provider engagementTrackerProvider;

        private Provider engagementTrackerDelegate;

        private Provider featureFlagsProvider;

        private Provider flagCacheDelegate;

        private Provider flagTrackerProvider;

        private Provider telemetryPerformanceTrackerProvider;

        private Provider telemetryPerformanceTrackerDelegate;

        private Provider performanceTrackersSetProvider;

        private Provider performanceTrackerProvider;

        private Provider performanceTrackerDelegate;

        private Provider galviDorProvider;

        private Provider galviDorSingleton;

        private Provider segmentLifecycleTrackerProvider;

        private Provider segmentLifecycleTrackerDelegate;

        private Provider analyticsLifecycleTrackerProvider;

        private Provider analyticsLifecycleTrackerDelegate;

        private Provider audienceTrackerProvider;

        private Provider audienceTrackerSingleton;

        private Provider commerceTrackerProvider;

        private Provider commerceTrackerSingleton;

        private Provider analyticsDeepLinkTrackerProvider;

        /**
         * Only the core and network modules become fields; the storage and settings modules are
         * reached afterwards solely through the Get* providers that initialize wraps around them.
         */
        private AppComponentImpl(NetworkModule networkModuleParam, StorageModule storageModuleParam,
                                 CoreModule coreModuleParam, AppModule appModuleParam,
                                 SettingsModule settingsModuleParam) {
            this.coreModule = coreModuleParam;
            this.networkModule = networkModuleParam;
            initialize(networkModuleParam, storageModuleParam, coreModuleParam, appModuleParam, settingsModuleParam);
        }

        private AnalyticsUserTracker analyticsUserTracker() {
            // A new tracker per call, wrapping the one component-wide facade instance.
            return new AnalyticsUserTracker((AnalyticsFacade) analyticsFacadeSingleton.get());
        }

        private ActivityScreenTracker activityScreenTracker() {
            // DoubleCheck.lazy defers the ActivityTracker lookup until this screen tracker first
            // needs it and then reuses that result; since a new Lazy is made per call, each
            // ActivityScreenTracker resolves its own.
            return new ActivityScreenTracker(DoubleCheck.lazy(activityTrackerProvider));
        }

        private DefaultDeviceInfoProvider defaultDeviceInfoProvider() {
            // Device info is read from the core module again on each call; a null result throws
            // NullPointerException from checkNotNullFromComponent.
            return new DefaultDeviceInfoProvider(Preconditions.checkNotNullFromComponent(coreModule.getDeviceInfo()));
        }

        // Later bindings reuse the providers created before them, so the order of these assignments matters.
        @SuppressWarnings("unchecked")
        private void initialize(final NetworkModule networkModuleParam, final StorageModule storageModuleParam,
                                final CoreModule coreModuleParam, final AppModule appModuleParam,
                                final SettingsModule settingsModuleParam) {
            // The Get* wrappers created here cache nothing: each get calls the module again. Any
            // sharing comes from the DoubleCheck or SingleCheck wrappers placed over the factories
            // that consume them.
            this.contextProvider = new GetContextProvider(coreModuleParam);
            this.appStateProvider = new GetAppStateProvider(coreModuleParam);
            this.buildConfigProvider = new GetBuildConfigProvider(coreModuleParam);
            // Unscoped, so each get builds new attributes; its only consumer is the telemetry
            // factory below, which runs once because telemetryProvider is memoized.
            // ClientProvider.create returns the same shared factory each time.
            this.telemetryCommonAttributesProvider = TelemetryCommonAttributesFactory.create(contextProvider,
                    appStateProvider, ClientProvider.create(), buildConfigProvider);
            this.analyticsTrackerProvider = new GetAnalyticsTrackerProvider(coreModuleParam);
            this.activityTrackerProvider = new GetActivityTrackerProvider(coreModuleParam);
            this.exceptionRecorderProvider = new GetExceptionRecorderProvider(coreModuleParam);
            // The three tracker providers go in unresolved; RepositoryProvider turns them into
            // Lazy handles, so building telemetry does not fetch them. The memoized result is
            // shared with pageLoadTimerProvider and telemetryPerformanceTrackerProvider, which is
            // why both are assigned after this line.
            this.telemetryProvider = DoubleCheck.provider(RepositoryProvider.create(telemetryCommonAttributesProvider,
                    analyticsTrackerProvider, activityTrackerProvider, exceptionRecorderProvider));
            this.segmentWrapperFactoryProvider = SegmentWrapperFactory.create(analyticsTrackerProvider,
                    activityTrackerProvider, appStateProvider);
            // Memoized wrapper that feeds ServiceProvider; its SegmentTracker becomes the sole
            // member of a one-element set, the composite tracker wraps that set, and the session
            // tracker is built from both the wrapper and the composite.
            this.segmentWrapperProvider = DoubleCheck.provider(segmentWrapperFactoryProvider);
            this.segmentTrackerProvider = ServiceProvider.create(segmentWrapperProvider);
            // builder(1, 0) presizes for one individual provider and no collection providers,
            // matching the single addProvider call that follows.
            this.segmentTrackersProvider =
                    SetFactory.builder(1, 0).addProvider(segmentTrackerProvider).build();
            this.compositeTrackerProvider = CompositeTrackerFactory.create(segmentTrackersProvider);
            this.compositeTrackerSingleton = DoubleCheck.provider(compositeTrackerProvider);
            // Has to follow compositeTrackerSingleton: assigning it earlier would hand the factory
            // a still-null field instead of the composite.
            this.sessionTrackerProvider = SessionTrackerFactory.create(segmentWrapperProvider,
                    compositeTrackerSingleton);
            this.sessionTrackerSingleton = DoubleCheck.provider(sessionTrackerProvider);
            this.reportingSinkProvider = ReportingSinkFactory.create(sessionTrackerSingleton);
            this.reportingSinkDelegate = SingleCheck.provider(reportingSinkProvider);
            this.analyticsFacadeProvider = AnalyticsFacadeFactory.create(analyticsTrackerProvider, activityTrackerProvider);
            // Assigned before its consumers, including analyticsUserTracker, the app event and app
            // navigation trackers, the analytics lifecycle tracker and the audience and commerce
            // trackers, which all read this one singleton.
            this.analyticsFacadeSingleton = DoubleCheck.provider(analyticsFacadeProvider);
            this.reportingTrackerProvider = ReportingTrackerFactory.create(analyticsFacadeSingleton);
            this.reportingTrackerDelegate = SingleCheck.provider(reportingTrackerProvider);
            this.reportingSinksSetProvider = SetFactory.builder(2, 0).addProvider(reportingSinkDelegate)
                    .addProvider(reportingTrackerDelegate).build();
            this.reportingHandlerProvider = ReportingHandlerFactory.create(reportingSinksSetProvider);
            this.reportingHandlerDelegate = SingleCheck.provider(reportingHandlerProvider);
            this.clock2Provider = new GetClock2Provider(coreModuleParam);
            this.environmentSettingsProvider = new GetEnvironmentSettingsProvider(coreModuleParam);
            // Depends on telemetryProvider being assigned earlier; DoubleCheck makes
            // getPageLoadTimer return one timer for the component's lifetime.
            this.pageLoadTimerProvider = DoubleCheck.provider(PageLoadTimerFactory.create(telemetryProvider,
                    clock2Provider, environmentSettingsProvider));
            this.sharedPreferencesProvider = new GetSharedPreferencesProvider(coreModuleParam);
            // Privacy status chain: SharedPreferences to storage to repository to opt-out
            // interactor, every step memoized, the first two by SingleCheck and the interactor by
            // DoubleCheck. getPrivacyStatusManager later passes this same storage instance
            // alongside the interactor built from it.
            this.privacyStatusStorageDelegate =
                    SingleCheck.provider(PrivacyStatusStorageFactory.create(sharedPreferencesProvider));
            this.privacyStatusRepositoryDelegate =
                    SingleCheck.provider(CollectionProviderFactory.create(privacyStatusStorageDelegate));
            this.optOutInteractorProvider =
                    DoubleCheck.provider(OptOutInteractorFactory.create(privacyStatusRepositoryDelegate));
            // Same shape on the feed side: storage from SharedPreferences, FeedProviderFactory
            // maps it to a repository, and the privacy interactor over it is a DoubleCheck
            // singleton; getPrivacyManager reuses this storage instance.
            this.privacyStorageDelegate = SingleCheck.provider(PrivacyStorageFactory.create(sharedPreferencesProvider));
            this.feedRepositoryDelegate = SingleCheck.provider(FeedProviderFactory.create(privacyStorageDelegate));
            this.privacyInteractorProvider = DoubleCheck.provider(PrivacyInteractorFactory.create(feedRepositoryDelegate));
            this.trackerSettingsProvider = new GetTrackerSettingsProvider(coreModuleParam);
            // One reporter per component, built over the shared session tracker.
            this.segmentReporterProvider = SegmentReporterFactory.create(sessionTrackerSingleton);
            this.segmentReporterDelegate = SingleCheck.provider(segmentReporterProvider);
            // Read from the settings module on each get; the launch tracker takes it through
            // DoubleCheck.lazy, so it is fetched only when first used there.
            this.campaignTrackerProvider = new GetCampaignTrackerProvider(settingsModuleParam);
            this.segmentEventTrackerProvider = SegmentEventTrackerFactory.create(sessionTrackerSingleton);
            this.segmentEventTrackerDelegate = SingleCheck.provider(segmentEventTrackerProvider);
            // Not wrapped in DoubleCheck or SingleCheck, yet passed to the screen event,
            // interaction, content, navigation and engagement factories; whether those share one
            // ActivityScreenTracker depends on ActivityScreenTrackerFactory itself.
            this.activityScreenTrackerProvider = ActivityScreenTrackerFactory.create(activityTrackerProvider);
            this.screenEventTrackerProvider = ScreenEventTrackerFactory.create(activityScreenTrackerProvider);
            this.screenEventTrackerDelegate = SingleCheck.provider(screenEventTrackerProvider);
            this.applicationProvider = new GetApplicationProvider(coreModuleParam);
            this.profileManagerProvider = new GetProfileManagerProvider(storageModuleParam);
            // Combines the application, the facade singleton, the profile manager and the
            // ClientProvider factory, which calls provideAnalyticsConfig anew on every get.
            this.appEventTrackerProvider = AppEventTrackerFactory.create(applicationProvider, analyticsFacadeSingleton,
                    profileManagerProvider, ClientProvider.create());
            this.appEventTrackerDelegate = SingleCheck.provider(appEventTrackerProvider);
            // Read from the settings module; it is the shared input of the campaign event,
            // interaction, navigation and engagement trackers.
            this.campaignAnalyticsTrackerProvider = new GetCampaignAnalyticsTrackerProvider(settingsModuleParam);
            this.campaignEventTrackerProvider = CampaignEventTrackerFactory.create(campaignAnalyticsTrackerProvider);
            this.campaignEventTrackerDelegate = SingleCheck.provider(campaignEventTrackerProvider);
            this.segmentInteractionTrackerProvider = SegmentInteractionTrackerFactory.create(sessionTrackerSingleton);
            this.segmentInteractionTrackerDelegate = SingleCheck.provider(segmentInteractionTrackerProvider);
            this.campaignInteractionTrackerProvider =
                    CampaignInteractionTrackerFactory.create(campaignAnalyticsTrackerProvider);
            this.campaignInteractionTrackerDelegate = SingleCheck.provider(campaignInteractionTrackerProvider);
            this.screenInteractionTrackerProvider = ScreenInteractionTrackerFactory.create(activityScreenTrackerProvider);
            this.screenInteractionTrackerDelegate = SingleCheck.provider(screenInteractionTrackerProvider);
            // Members are each memoized by SingleCheck before joining the set, and the composite
            // over the set is memoized too, so getInteractionTracker returns one object whose
            // three members stay fixed after first use. The presize of three matches the three
            // addProvider calls.
            this.interactionTrackersSetProvider = SetFactory.builder(3, 0)
                    .addProvider(segmentInteractionTrackerDelegate)
                    .addProvider(campaignInteractionTrackerDelegate)
                    .addProvider(screenInteractionTrackerDelegate).build();
            this.interactionTrackerProvider = CompositeInteractionTrackerFactory.create(interactionTrackersSetProvider);
            this.interactionTrackerDelegate = SingleCheck.provider(interactionTrackerProvider);
            this.segmentContentTrackerProvider = SegmentContentTrackerFactory.create(sessionTrackerSingleton);
            this.segmentContentTrackerDelegate = SingleCheck.provider(segmentContentTrackerProvider);
            this.screenContentTrackerProvider = ScreenContentTrackerFactory.create(activityScreenTrackerProvider);
            this.screenContentTrackerDelegate = SingleCheck.provider(screenContentTrackerProvider);
            // Two-member version of the same pattern for content tracking: segment first, then
            // screen.
            this.contentTrackersSetProvider = SetFactory.builder(2, 0).addProvider(segmentContentTrackerDelegate)
                    .addProvider(screenContentTrackerDelegate).build();
            this.contentTrackerProvider = CompositeContentTrackerFactory.create(contentTrackersSetProvider);
            this.contentTrackerDelegate = SingleCheck.provider(contentTrackerProvider);
            this.segmentNavigationTrackerProvider =
                    SegmentNavigationTrackerFactory.create(contextProvider, sessionTrackerSingleton);
            this.appNavigationTrackerProvider = AppNavigationTrackerFactory.create(contextProvider,
                    ClientProvider.create(), analyticsFacadeSingleton, profileManagerProvider);
            this.screenNavigationTrackerProvider = ScreenNavigationTrackerFactory.create(activityScreenTrackerProvider);
            this.campaignNavigationTrackerProvider =
                    CampaignNavigationTrackerFactory.create(campaignAnalyticsTrackerProvider);
            // Unlike the interaction and content members, these four navigation trackers are not
            // memoized one by one; they are built whenever the set is resolved, which the
            // SingleCheck on the composite normally limits to one time. The segment and app
            // members also take the context provider.
            this.navigationTrackersSetProvider = SetFactory.builder(4, 0)
                    .addProvider(segmentNavigationTrackerProvider)
                    .addProvider(appNavigationTrackerProvider)
                    .addProvider(screenNavigationTrackerProvider)
                    .addProvider(campaignNavigationTrackerProvider).build();
            this.navigationTrackerProvider = CompositeNavigationTrackerFactory.create(navigationTrackersSetProvider);
            this.navigationTrackerDelegate = SingleCheck.provider(navigationTrackerProvider);
            this.segmentEngagementTrackerProvider = SegmentEngagementTrackerFactory.create(sessionTrackerSingleton);
            // The segment engagement tracker enters the set through a binding factory that wraps
            // its provider, instead of being added directly like the screen and campaign members.
            this.segmentEngagementBindingProvider =
                    SegmentEngagementBindingFactory.create(segmentEngagementTrackerProvider);
            this.screenEngagementTrackerProvider = ScreenEngagementTrackerFactory.create(activityScreenTrackerProvider);
            this.campaignEngagementTrackerProvider =
                    CampaignEngagementTrackerFactory.create(campaignAnalyticsTrackerProvider);
            this.engagementTrackersSetProvider = SetFactory.builder(3, 0)
                    .addProvider(segmentEngagementBindingProvider)
                    .addProvider(screenEngagementTrackerProvider)
                    .addProvider(campaignEngagementTrackerProvider).build();
            this.engagementTrackerProvider = CompositeEngagementTrackerFactory.create(engagementTrackersSetProvider);
            this.engagementTrackerDelegate = SingleCheck.provider(engagementTrackerProvider);
            this.featureFlagsProvider = new GetFeatureFlagsProvider(coreModuleParam);
            // The flag cache takes no inputs; SingleCheck keeps one cache, and the flag tracker
            // built over it and the feature flags is a DoubleCheck singleton.
            this.flagCacheDelegate = SingleCheck.provider(FlagCacheFactory.create());
            this.flagTrackerProvider = DoubleCheck.provider(FlagTrackerFactory.create(featureFlagsProvider,
                    flagCacheDelegate));
            this.telemetryPerformanceTrackerProvider = TelemetryPerformanceTrackerFactory.create(telemetryProvider);
            this.telemetryPerformanceTrackerDelegate = SingleCheck.provider(telemetryPerformanceTrackerProvider);
            // A composite with one member, the telemetry-backed performance tracker; it shares the
            // telemetryProvider singleton, so this block must stay after that assignment.
            this.performanceTrackersSetProvider =
                    SetFactory.builder(1, 0).addProvider(telemetryPerformanceTrackerDelegate).build();
            this.performanceTrackerProvider = CompositePerformanceTrackerFactory.create(performanceTrackersSetProvider);
            this.performanceTrackerDelegate = SingleCheck.provider(performanceTrackerProvider);
            this.galviDorProvider = GalviDorFactory.create(analyticsTrackerProvider);
            this.galviDorSingleton = DoubleCheck.provider(galviDorProvider);
            // Both lifecycle trackers are memoized here but only read by setOfLifecycleTracker,
            // which collects them again each time getLifecycleTracker is called.
            this.segmentLifecycleTrackerProvider = SegmentLifecycleTrackerFactory.create(sessionTrackerSingleton);
            this.segmentLifecycleTrackerDelegate = SingleCheck.provider(segmentLifecycleTrackerProvider);
            this.analyticsLifecycleTrackerProvider = AnalyticsLifecycleTrackerFactory.create(analyticsFacadeSingleton);
            this.analyticsLifecycleTrackerDelegate = SingleCheck.provider(analyticsLifecycleTrackerProvider);
            // Audience and commerce trackers each take the session tracker and facade singletons
            // and are themselves DoubleCheck singletons.
            this.audienceTrackerProvider = AudienceTrackerFactory.create(sessionTrackerSingleton, analyticsFacadeSingleton);
            this.audienceTrackerSingleton = DoubleCheck.provider(audienceTrackerProvider);
            this.commerceTrackerProvider = CommerceTrackerFactory.create(sessionTrackerSingleton, analyticsFacadeSingleton);
            this.commerceTrackerSingleton = DoubleCheck.provider(commerceTrackerProvider);
            // Left unscoped; getDeepLinkTracker wraps it in a fresh DoubleCheck.lazy per call, so
            // each DeepLinkTracker resolves its own instance at most once and only when used.
            this.analyticsDeepLinkTrackerProvider = AnalyticsDeepLinkTrackerFactory.create(analyticsTrackerProvider);
        }

        private DefaultLaunchTracker defaultLaunchTracker() {
            // A new launch tracker per call: the session tracker is resolved now, campaign tracker
            // and tracker settings lazily, the analytics config by a direct provideAnalyticsConfig
            // call, and environment settings straight from the core module, where null throws
            // NullPointerException.
            return new DefaultLaunchTracker((SegmentWrapper) sessionTrackerSingleton.get(),
                    DoubleCheck.lazy(campaignTrackerProvider), ClientProvider.newClient(),
                    DoubleCheck.lazy(trackerSettingsProvider),
                    Preconditions.checkNotNullFromComponent(coreModule.getEnvironmentSettings()));
        }

        private CompositeTimingTracker compositeTimingTracker() {
            // New composite per call over a one-element set holding a freshly built telemetry
            // timing tracker.
            return new CompositeTimingTracker(setOfTimingTracker());
        }

        private SegmentUserTracker segmentUserTracker() {
            return new SegmentUserTracker((SegmentWrapper) sessionTrackerSingleton.get());
        }

        private Set setOfTimingTracker() {
            // ImmutableSet.of keeps insertion order, so iteration visits members in the order
            // listed.
            return ImmutableSet.of(telemetryTimingTracker());
        }

        private Set setOfUserTracker() {
            // Both members are new per call, analytics first, then segment; the resulting set
            // cannot be modified.
            return ImmutableSet.of(analyticsUserTracker(), segmentUserTracker());
        }

        private TelemetryTimingTracker telemetryTimingTracker() {
            // The clock comes from coreModule.getClock2 on each call; the shared telemetry
            // singleton is the other input.
            return new TelemetryTimingTracker((TelemetryProvider) telemetryProvider.get(),
                    Preconditions.checkNotNullFromComponent(coreModule.getClock2()));
        }

        @Override
        public SegmentWrapper getSegmentWrapper() {
            // Returns the memoized session tracker, the same object that the segment user, launch,
            // error and config trackers receive.
            return (SegmentWrapper) sessionTrackerSingleton.get();
        }

        @Override
        public UserTracker getUserTracker() {
            // Delegates, so each call yields a new CompositeUserTracker and two calls never return
            // the same object.
            return getCompositeUserTracker();
        }

        @Override
        public ContentTracker getContentTracker() {
            return (ContentTracker) contentTrackerDelegate.get();
        }

        @Override
        public PrivacyManager getPrivacyManager() {
            // New manager per call over the shared privacy interactor and storage; tracker
            // settings arrive through a Lazy made per manager, so they are fetched only when that
            // manager first uses them.
            return new PrivacyManager((PrivacyInteractor) privacyInteractorProvider.get(),
                    (PrivacyStorage) privacyStorageDelegate.get(), DoubleCheck.lazy(trackerSettingsProvider));
        }

        @Override
        public PerformanceTracker getPerformanceTracker() {
            return (PerformanceTracker) performanceTrackerDelegate.get();
        }

        @Override
        public PrivacyStatusManager getPrivacyStatusManager() {
            // New manager per call; the application is read from the core module again, while the
            // opt-out interactor and status storage are the memoized instances, the storage being
            // the one the interactor's repository was built from.
            return new PrivacyStatusManager(Preconditions.checkNotNullFromComponent(coreModule.getApplication()),
                    (OptOutInteractor) optOutInteractorProvider.get(),
                    (PrivacyStatusStorage) privacyStatusStorageDelegate.get());
        }

        @Override
        public PageLoadTimer getPageLoadTimer() {
            return (PageLoadTimer) pageLoadTimerProvider.get();
        }

        @Override
        public ScreenTracker getScreenTracker() {
            // Builds a new ActivityScreenTracker on every call.
            return activityScreenTracker();
        }

        @Override
        public InteractionTracker getInteractionTracker() {
            return (InteractionTracker) interactionTrackerDelegate.get();
        }

        @Override
        public CompositeLifecycleTracker getLifecycleTracker() {
            // New composite per call, but its two members come from SingleCheck providers, so
            // every composite shares the same segment and analytics lifecycle trackers.
            return new CompositeLifecycleTracker(setOfLifecycleTracker());
        }

        @Override
        public FlagTracker getFlagTracker() {
            return (FlagTracker) flagTrackerProvider.get();
        }

        @Override
        public CompositeEventTracker getEventTracker() {
            // Same pattern with four memoized event trackers: segment, screen, app and campaign,
            // in that iteration order.
            return new CompositeEventTracker(setOfEventTracker());
        }

        @Override
        public AnalyticsDataProvider getAnalyticsDataProvider() {
            // Calls provideAnalyticsConfig directly on every call; nothing here caches the result.
            return ClientProvider.newClient();
        }

        @Override
        public NavigationTracker getNavigationTracker() {
            return (NavigationTracker) navigationTrackerDelegate.get();
        }

        @Override
        public ErrorReporter getErrorReporter() {
            // New reporter per call with the shared session tracker and telemetry; the analytics
            // tracker is lazy, fetched from the core module only when first needed.
            return new ErrorReporter((SegmentWrapper) sessionTrackerSingleton.get(),
                    (TelemetryProvider) telemetryProvider.get(), DoubleCheck.lazy(analyticsTrackerProvider));
        }

        @Override
        public PrivacyInteractor getPrivacyInteractor() {
            // Same memoized interactor that getPrivacyManager passes into each PrivacyManager.
            return (PrivacyInteractor) privacyInteractorProvider.get();
        }

        public Set setOfLifecycleTracker() {
            return ImmutableSet.of((LifecycleTracker) segmentLifecycleTrackerDelegate.get(),
                    (LifecycleTracker) analyticsLifecycleTrackerDelegate.get());
        }

        public Set setOfEventTracker() {
            return ImmutableSet.of((EventTracker) segmentEventTrackerDelegate.get(),
                    (EventTracker) screenEventTrackerDelegate.get(), (EventTracker) appEventTrackerDelegate.get(),
                    (EventTracker) campaignEventTrackerDelegate.get());
        }

        @Override
        public OptOutInteractor getOptOutInteractor() {
            // Same memoized instance that getPrivacyStatusManager passes into each manager.
            return (OptOutInteractor) optOutInteractorProvider.get();
        }

        @Override
        public CompositeUserTracker getCompositeUserTracker() {
            return new CompositeUserTracker(setOfUserTracker());
        }

        @Override
        public TimingTracker getTimingTracker() {
            // New composite per call; see compositeTimingTracker.
            return compositeTimingTracker();
        }

        @Override
        public EngagementTracker getEngagementTracker() {
            // Component-wide engagement composite, memoized by SingleCheck.
            return (EngagementTracker) engagementTrackerDelegate.get();
        }

        @Override
        public DeepLinkTracker getDeepLinkTracker() {
            // Both Lazy handles are created per call; the session one resolves to the shared
            // singleton.
            return new DeepLinkTracker(DoubleCheck.lazy(analyticsDeepLinkTrackerProvider),
                    DoubleCheck.lazy(sessionTrackerSingleton));
        }

        @Override
        public SegmentReporter getSegmentReporter() {
            return (SegmentReporter) segmentReporterDelegate.get();
        }

        @Override
        public LaunchTracker getLaunchTracker() {
            return defaultLaunchTracker();
        }

        @Override
        public AnalyticsFacade getAnalyticsFacade() {
            return (AnalyticsFacade) analyticsFacadeSingleton.get();
        }

        @Override
        public DeviceInfoProvider getDeviceInfoProvider() {
            return defaultDeviceInfoProvider();
        }

        @Override
        public ConfigAnalyticsTracker getConfigAnalyticsTracker() {
            // The config repository is fetched from the network module on every call, with
            // NullPointerException if it is null; tracker settings come lazily and the session
            // tracker eagerly.
            return new ConfigAnalyticsTracker(Preconditions.checkNotNullFromComponent(networkModule.getConfigRepository()),
                    (SegmentWrapper) sessionTrackerSingleton.get(), DoubleCheck.lazy(trackerSettingsProvider));
        }

        @Override
        public TelemetryProvider getTelemetryProvider() {
            return (TelemetryProvider) telemetryProvider.get();
        }

        @Override
        public AudienceTracker getAudienceTracker() {
            return (AudienceTracker) audienceTrackerSingleton.get();
        }

        @Override
        public CommerceTracker getCommerceTracker() {
            return (CommerceTracker) commerceTrackerSingleton.get();
        }

        /**
         * Adapts one CoreModule getter to Provider. Nothing is cached: each get calls the module
         * again and throws NullPointerException if it returns null. The Get* classes below repeat
         * this pattern, one module getter each.
         */
        private static final class GetContextProvider implements Provider<Context> {
            private final CoreModule coreModule;

            GetContextProvider(CoreModule coreModule) {
                this.coreModule = coreModule;
            }

            @Override
            public Context get() {
                return Preconditions.checkNotNullFromComponent(coreModule.getContext());
            }
        }

        private static final class GetAppStateProvider implements Provider<AppState> {
            private final CoreModule coreModule;

            GetAppStateProvider(CoreModule coreModule) {
                this.coreModule = coreModule;
            }

            @Override
            public AppState get() {
                return Preconditions.checkNotNullFromComponent(coreModule.getAppState());
            }
        }

        private static final class GetBuildConfigProvider implements Provider<BuildConfigProvider> {
            private final CoreModule coreModule;

            GetBuildConfigProvider(CoreModule coreModule) {
                this.coreModule = coreModule;
            }

            @Override
            public BuildConfigProvider get() {
                return Preconditions.checkNotNullFromComponent(coreModule.getBuildConfigProvider());
            }
        }

        private static final class GetAnalyticsTrackerProvider implements Provider<AnalyticsTracker> {
            private final CoreModule coreModule;

            GetAnalyticsTrackerProvider(CoreModule coreModule) {
                this.coreModule = coreModule;
            }

            @Override
            public AnalyticsTracker get() {
                return Preconditions.checkNotNullFromComponent(coreModule.getAnalyticsTracker());
            }
        }

        private static final class GetActivityTrackerProvider implements Provider<ActivityTracker> {
            private final CoreModule coreModule;

            GetActivityTrackerProvider(CoreModule coreModule) {
                this.coreModule = coreModule;
            }

            @Override
            public ActivityTracker get() {
                return Preconditions.checkNotNullFromComponent(coreModule.getActivityTracker());
            }
        }

        private static final class GetExceptionRecorderProvider implements Provider<ExceptionRecorder> {
            private final CoreModule coreModule;

            GetExceptionRecorderProvider(CoreModule coreModule) {
                this.coreModule = coreModule;
            }

            @Override
            public ExceptionRecorder get() {
                return Preconditions.checkNotNullFromComponent(coreModule.getExceptionRecorder());
            }
        }

        private static final class GetClock2Provider implements Provider<Clock2> {
            private final CoreModule coreModule;

            GetClock2Provider(CoreModule coreModule) {
                this.coreModule = coreModule;
            }

            @Override
            public Clock2 get() {
                return Preconditions.checkNotNullFromComponent(coreModule.getClock2());
            }
        }

        private static final class GetEnvironmentSettingsProvider implements Provider<EnvironmentSettings> {
            private final CoreModule coreModule;

            GetEnvironmentSettingsProvider(CoreModule coreModule) {
                this.coreModule = coreModule;
            }

            @Override
            public EnvironmentSettings get() {
                return Preconditions.checkNotNullFromComponent(coreModule.getEnvironmentSettings());
            }
        }

        private static final class GetSharedPreferencesProvider implements Provider<SharedPreferences> {
            private final CoreModule coreModule;

            GetSharedPreferencesProvider(CoreModule coreModule) {
                this.coreModule = coreModule;
            }

            @Override
            public SharedPreferences get() {
                return Preconditions.checkNotNullFromComponent(coreModule.getSharedPreferences());
            }
        }

        private static final class GetTrackerSettingsProvider implements Provider<TrackerSettings> {
            private final CoreModule coreModule;

            GetTrackerSettingsProvider(CoreModule coreModule) {
                this.coreModule = coreModule;
            }

            @Override
            public TrackerSettings get() {
                return Preconditions.checkNotNullFromComponent(coreModule.getTrackerSettings());
            }
        }

        /**
         * Settings-module counterpart of the same pattern.
         */
        private static final class GetCampaignTrackerProvider implements Provider<CampaignTracker> {
            private final SettingsModule settingsModule;

            GetCampaignTrackerProvider(SettingsModule settingsModule) {
                this.settingsModule = settingsModule;
            }

            @Override
            public CampaignTracker get() {
                return Preconditions.checkNotNullFromComponent(settingsModule.getCampaignTracker());
            }
        }

        private static final class GetApplicationProvider implements Provider<Application> {
            private final CoreModule coreModule;

            GetApplicationProvider(CoreModule coreModule) {
                this.coreModule = coreModule;
            }

            @Override
            public Application get() {
                return Preconditions.checkNotNullFromComponent(coreModule.getApplication());
            }
        }

        /**
         * Storage-module counterpart; supplies the profile manager to the app event and app
         * navigation trackers.
         */
        private static final class GetProfileManagerProvider implements Provider<ProfileManager> {
            private final StorageModule storageModule;

            GetProfileManagerProvider(StorageModule storageModule) {
                this.storageModule = storageModule;
            }

            @Override
            public ProfileManager get() {
                return Preconditions.checkNotNullFromComponent(storageModule.getProfileManager());
            }
        }

        private static final class GetCampaignAnalyticsTrackerProvider implements Provider<CampaignAnalyticsTracker> {
            private final SettingsModule settingsModule;

            GetCampaignAnalyticsTrackerProvider(SettingsModule settingsModule) {
                this.settingsModule = settingsModule;
            }

            @Override
            public CampaignAnalyticsTracker get() {
                return Preconditions.checkNotNullFromComponent(settingsModule.getCampaignAnalyticsTracker());
            }
        }

        private static final class GetFeatureFlagsProvider implements Provider<FeatureFlags> {
            private final CoreModule coreModule;

            GetFeatureFlagsProvider(CoreModule coreModule) {
                this.coreModule = coreModule;
            }

            @Override
            public FeatureFlags get() {
                return Preconditions.checkNotNullFromComponent(coreModule.getFeatureFlags());
            }
        }
    }
}
