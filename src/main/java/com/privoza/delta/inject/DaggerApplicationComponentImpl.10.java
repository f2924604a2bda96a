package com.privoza.delta.inject;

import android.app.Application;
import android.content.SharedPreferences;
import androidx.lifecycle.LifecycleObserver;
import com.privoza.delta.about.inject.AboutComponent;
import com.privoza.delta.analytics.ImageLoadInstrumentation;
import com.privoza.delta.analytics.inject.AnalyticsComponent;
import com.privoza.delta.analytics.metrics.optimizely.ABHelper;
import com.privoza.delta.analytics.metrics.optimizely.OptimizelyABHelper;
import com.privoza.delta.analytics.metrics.segment.SegmentDownloadsMetricsProvider;
import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider;
import com.privoza.delta.analytics.reporter.home.banner.BannerMetricsFacade;
import com.privoza.delta.analytics.reporter.home.banner.BannerMetricsReporter;
import com.privoza.delta.application.BackgroundInitializers;
import com.privoza.delta.authentication.inject.AuthenticationComponent;
import com.privoza.delta.bridge.GalviDorConnector;
import com.privoza.delta.common.googlesignin.GoogleSignInActivityComponent;
import com.privoza.delta.common.googlesignin.GoogleSignInApplicationComponent;
import com.privoza.delta.common.iap.inject.IapComponent;
import com.privoza.delta.common.iap.interactors.IapConnectionManager;
import com.privoza.delta.common.iap.interactors.IapInteractor;
import com.privoza.delta.common.inject.CommonComponent;
import com.privoza.delta.common.launch.AppLaunchInteractor;
import com.privoza.delta.common.policies.CompositePolicy;
import com.privoza.delta.common.policies.coroutine.CompositeCoroutinePolicy;
import com.privoza.delta.configuration.StoreConfigurationAdapter;
import com.privoza.delta.configuration.inject.ConfigComponent;
import com.privoza.delta.d2c.activity.IapActivity;
import com.privoza.delta.d2c.activity.IapActivity_MembersInjector;
import com.privoza.delta.d2c.inject.D2cComponent;
import com.privoza.delta.datamanager.inject.DataManagerComponent;
import com.privoza.delta.discovery.DiscoveryLifecycle;
import com.privoza.delta.discovery.inject.DiscoveryConfirmationPromptComponent;
import com.privoza.delta.discovery.inject.DiscoveryLoginPromptComponent;
import com.privoza.delta.discovery.server.DiscoveryServer;
import com.privoza.delta.eventhandler.DetailScreenEventHandler;
import com.privoza.delta.eventhandler.discovery.DiscoveryLoginPromptEventHandler;
import com.privoza.delta.featureflag.FeatureFlagInitializer;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.featureflag.writer.FeatureFlagWriter;
import com.privoza.delta.flavor.BuildFlavor;
import com.privoza.delta.forceupdate.AppUpdateInteractor;
import com.privoza.delta.fragment.viewmodel.EmailSignInComponent;
import com.privoza.delta.fragment.viewmodel.EmailSignUpComponent;
import com.privoza.delta.home.HomeScreenCategoriesCache;
import com.privoza.delta.home.datacollection.PersonalisedCollectionScreenDataCollector;
import com.privoza.delta.home.inject.HomeCategoryFragmentComponent;
import com.privoza.delta.home.inject.HomeFragmentComponent;
import com.privoza.delta.home.previews.PreviewsComponent;
import com.privoza.delta.launch.AppLaunchRepository;
import com.privoza.delta.launch.inject.AppLaunchActivityComponent;
import com.privoza.delta.navigation.DeepLinkNavigator;
import com.privoza.delta.network.inject.NetworkComponent;
import com.privoza.delta.onboarding.redesign.OnboardingRepository;
import com.privoza.delta.onboarding.redesign.favorites.FavoritesRepository;
import com.privoza.delta.profile.inject.ProfileComponent;
import com.privoza.delta.telemetry.DeviceIdTelemetryCommonAttributeGenerator;
import com.privoza.delta.telemetry.LazyTelemetryLogKicker;
import com.privoza.delta.utilities.deeplink.DeepLinkNavigationProvider;
import com.privoza.delta.videoplayer.error.PlayerErrorProvider;
import com.privoza.delta.videoplayer.googlecast.model.gateway.ICastGateway;
import com.privoza.delta.videoplayer.inject.VideoPlayerComponent;
import com.privoza.delta.videoplayer.mpf.MpfConfiguration;
import com.privoza.delta.videoplayer.mpf.StreamMediaAdapter;
import com.privoza.delta.videoplayer.mpf.cast.CastEventSource;
import com.privoza.delta.videoplayer.mpf.cast.RelayingCastEventSource;
import com.privoza.delta.videoplayer.mpf.policy.MpfClientConfigurationUpdatePolicy;
import com.privoza.delta.videoplayer.videosession.VideoSessionInteractor;
import com.privoza.delta.workmanager.LazyWorkManagerFactoryProvider;
import com.valroto.android.video.player.api.configuration.ClientConfiguration;
import com.valroto.android.video.player.args.MediaMetadataLoaderConfiguration;
import com.valroto.android.video.player.args.ParcelableBookMarkLoader;
import com.valroto.android.video.player.args.ParcelableConcurrencyMonitor;
import com.valroto.android.video.player.args.ParcelableFilmStripLoader;
import com.valroto.android.video.player.args.ParcelableLiveAdMetadataLoader;
import com.valroto.android.video.player.args.ParcelableLiveAssetMetadataLoader;
import com.valroto.android.video.player.args.ParcelableMediaMetadataLoader;
import com.valroto.android.video.player.args.ParcelableMediaPlaybackLoader;
import com.valroto.android.video.player.ext.cast.args.ParcelableCastPlaybackLoader;
import com.valroto.android.video.player.ext.cast.args.ParcelableCastResumeLoader;
import com.valroto.android.video.player.listener.conviva.ConvivaEventListener;
import com.valroto.android.video.player.listener.logging.LoggingEventListener;
import com.valroto.android.video.player.listener.mux.MuxEventListener;
import com.valroto.android.video.player.listener.openmeasurement.VASTAdListener;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.common.collect.ImmutableSet;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import java.util.Set;

import javax.inject.Provider;

@DaggerGenerated
public final class DaggerApplicationComponentImpl {
  private static final class ApplicationComponentImplImpl implements ApplicationComponentImpl {
    /**
     * Held as a field so the nested builders and factories created below all share this one
     * component instance as their parent.
     */
    private final ApplicationComponentImplImpl applicationComponentImplImpl = this;

    private final CommonComponent commonComponent;

    private final DataManagerComponent dataManagerComponent;

    private final ConfigComponent configComponent;

    private final D2cComponent d2cComponent;

    private final ProfileComponent profileComponent;

    private final NetworkComponent networkComponent;

    private final AnalyticsComponent analyticsComponent;

    private final AuthenticationComponent authenticationComponent;

    private final IapComponent iapComponent;

    private final CMSComponent cMSComponent;

    private final VideoPlayerComponent videoPlayerComponent;

    private final GoogleSignInApplicationComponent googleSignInApplicationComponent;

    private Provider<AppLaunchRepository> appLaunchRepositoryProvider;

    private Provider<AppUpdateInteractor> bindsForceUpdateRepositoryProvider;

    private Provider<SegmentDownloadsMetricsProvider> bindAsDownloadsMetricsProvider$com_privoza_delta_appProvider;

    private Provider<PersonalisedCollectionScreenDataCollector> bindsHomeScreenDataCollectorProvider;

    private Provider<OptimizelyABHelper> optimizelyABHelperProvider;

    private Provider<DiscoveryServer> discoveryServerProvider;

    private Provider<HomeScreenCategoriesCache> homeScreenCategoriesCacheProvider;

    private Provider<LazyWorkManagerFactoryProvider> provideWorkerCreatorsProvider;

    private Provider<SharedPreferences> getSharedPreferencesProvider;

    private Provider<TelemetryProvider> getTelemetryProvider;

    private Provider<StoreConfigurationAdapter> storeConfigurationAdapterProvider;

    private Provider<CompositePolicy> compositePolicyProvider;

    private Provider<CompositeCoroutinePolicy> compositeCoroutinePolicyProvider;

    private Provider<DiscoveryLifecycle> discoveryLifecycleProvider;

    @Override
    public Set<BannerMetricsReporter> getBannerMetricReporters() {
      // Values taken from a dependency component go through checkNotNullFromComponent, which
      // throws if that component returns null instead of passing the null on to the caller.
      return Preconditions.checkNotNullFromComponent(analyticsComponent.getBannerMetricReporters());
    }

    @Override
    public BannerMetricsFacade getBannerMetricsFacade() {
      return Preconditions.checkNotNullFromComponent(analyticsComponent.getBannerMetricsFacade());
    }

    @Override
    public AppLaunchInteractor getAppLaunchInteractor() {
      // AppLaunchInteractor is served by the AppLaunchRepository provider, so callers get whatever
      // scoping that provider applies.
      return appLaunchRepositoryProvider.get();
    }

    @Override
    public AppUpdateInteractor getAppUpdateInteractor() {
      return bindsForceUpdateRepositoryProvider.get();
    }

    @Override
    public AppLaunchActivityComponent.Factory getAppLaunchActivityComponentFactory() {
      // Each call returns a new factory; subcomponents made from it reach application bindings
      // through the shared parent reference.
      return new AppLaunchActivityComponentFactory(applicationComponentImplImpl);
    }

    @Override
    public VideoSessionInteractor getVideoSessionInteractor() {
      return Preconditions.checkNotNullFromComponent(videoPlayerComponent.getVideoSessionInteractor());
    }

    @Override
    public MpfConfiguration getMpfConfiguration() {
      return Preconditions.checkNotNullFromComponent(videoPlayerComponent.getMpfConfiguration());
    }

    @Override
    public ClientConfiguration getClientConfiguration() {
      return Preconditions.checkNotNullFromComponent(videoPlayerComponent.getClientConfiguration());
    }

    @Override
    public MediaMetadataLoaderConfiguration.Builder getMediaLoaderConfigurationBuilder() {
      return Preconditions.checkNotNullFromComponent(videoPlayerComponent.getMediaLoaderConfigurationBuilder());
    }

    @Override
    public CastEventSource getCastEventSource() {
      return Preconditions.checkNotNullFromComponent(videoPlayerComponent.getCastEventSource());
    }

    @Override
    public RelayingCastEventSource getRelayingCastEventSource() {
      return Preconditions.checkNotNullFromComponent(videoPlayerComponent.getRelayingCastEventSource());
    }

    @Override
    public ICastGateway getCastGateway() {
      return Preconditions.checkNotNullFromComponent(videoPlayerComponent.getCastGateway());
    }

    @Override
    public MuxEventListener getMux() {
      return Preconditions.checkNotNullFromComponent(videoPlayerComponent.getMux());
    }

    @Override
    public ConvivaEventListener getConviva() {
      return Preconditions.checkNotNullFromComponent(videoPlayerComponent.getConviva());
    }

    @Override
    public LoggingEventListener getLoggingEventListener() {
      return Preconditions.checkNotNullFromComponent(videoPlayerComponent.getLoggingEventListener());
    }

    @Override
    public VASTAdListener getVastAd() {
      return Preconditions.checkNotNullFromComponent(videoPlayerComponent.getVastAd());
    }

    @Override
    public MpfClientConfigurationUpdatePolicy getMpfClientConfigurationUpdatePolicy() {
      return Preconditions.checkNotNullFromComponent(videoPlayerComponent.getMpfClientConfigurationUpdatePolicy());
    }

    @Override
    public ParcelableMediaPlaybackLoader getPlaybackLoader() {
      return Preconditions.checkNotNullFromComponent(videoPlayerComponent.getPlaybackLoader());
    }

    @Override
    public ParcelableMediaMetadataLoader getMediaLoader() {
      return Preconditions.checkNotNullFromComponent(videoPlayerComponent.getMediaLoader());
    }

    @Override
    public StreamMediaAdapter getStreamMediaAdapter() {
      return Preconditions.checkNotNullFromComponent(videoPlayerComponent.getStreamMediaAdapter());
    }

    @Override
    public ParcelableLiveAssetMetadataLoader getAssetLoader() {
      return Preconditions.checkNotNullFromComponent(videoPlayerComponent.getAssetLoader());
    }

    @Override
    public ParcelableBookMarkLoader getBookmarkLoader() {
      return Preconditions.checkNotNullFromComponent(videoPlayerComponent.getBookmarkLoader());
    }

    @Override
    public ParcelableFilmStripLoader getFilmStripLoader() {
      return Preconditions.checkNotNullFromComponent(videoPlayerComponent.getFilmStripLoader());
    }

    @Override
    public ParcelableCastPlaybackLoader getCastPlaybackLoader() {
      return Preconditions.checkNotNullFromComponent(videoPlayerComponent.getCastPlaybackLoader());
    }

    @Override
    public ParcelableCastResumeLoader getCastResumeLoader() {
      return Preconditions.checkNotNullFromComponent(videoPlayerComponent.getCastResumeLoader());
    }

    @Override
    public ParcelableLiveAdMetadataLoader getAdMetadataLoader() {
      return Preconditions.checkNotNullFromComponent(videoPlayerComponent.getAdMetadataLoader());
    }

    @Override
    public ParcelableConcurrencyMonitor getConcurrencyMonitor() {
      return Preconditions.checkNotNullFromComponent(videoPlayerComponent.getConcurrencyMonitor());
    }

    @Override
    public PlayerErrorProvider getPlayerErrorProvider() {
      return Preconditions.checkNotNullFromComponent(videoPlayerComponent.getPlayerErrorProvider());
    }

    @Override
    public Cache getExoPlayerCache() {
      return Preconditions.checkNotNullFromComponent(videoPlayerComponent.getExoPlayerCache());
    }

    @Override
    public IapInteractor getIapInteractor() {
      return Preconditions.checkNotNullFromComponent(iapComponent.getIapInteractor());
    }

    @Override
    public IapConnectionManager getIapConnectionManager() {
      return Preconditions.checkNotNullFromComponent(iapComponent.getIapConnectionManager());
    }

    @Override
    public GoogleSignInActivityComponent.Factory getGoogleSignInActivityComponentFactory() {
      return Preconditions.checkNotNullFromComponent(googleSignInApplicationComponent.getGoogleSignInActivityComponentFactory());
    }

    @Override
    public FeatureFlagInitializer getFeatureFlagInitializer() {
      return Preconditions.checkNotNullFromComponent(cMSComponent.getFeatureFlagInitializer());
    }

    @Override
    public FeatureFlagReader getFeatureFlagReader() {
      return Preconditions.checkNotNullFromComponent(cMSComponent.getFeatureFlagReader());
    }

    @Override
    public FeatureFlagWriter getFeatureFlagWriter() {
      return Preconditions.checkNotNullFromComponent(cMSComponent.getFeatureFlagWriter());
    }

    @Override
    public BuildFlavor getBuildFlavor() {
      return Preconditions.checkNotNullFromComponent(cMSComponent.getBuildFlavor());
    }

    @Override
    public Set<LifecycleObserver> getLifecycleObservers() {
      // The set is built anew on each call, so the policy and initializer objects from helpers
      // that construct rather than read a provider are fresh instances each time; ImmutableSet
      // also drops any element equal to one already added, and any null element makes construction
      // throw.
      return ImmutableSet.<LifecycleObserver>of(bindZennonexPolicy(), bindTorleRioUpdatePolicy(), bindAuthStatusUpdatePolicy(), provideProfileUITestLoginHelper(), castInitializer());
    }

    @Override
    public Set<Application.ActivityLifecycleCallbacks> getAppActivityLifecycleCallbacks() {
      // Adding the same MpfClientConfigurationUpdatePolicy here as in
      // getMpfClientConfigurationUpdatePolicy lets it receive activity lifecycle callbacks as
      // well; ImmutableSet throws if any of the four elements is null.
      return ImmutableSet.<Application.ActivityLifecycleCallbacks>of(provideDebugItemDecorationAttacher(), discoveryLifecycleProvider.get(), appLaunchActivityDispatcher(), Preconditions.checkNotNullFromComponent(videoPlayerComponent.getMpfClientConfigurationUpdatePolicy()));
    }

    @Override
    public CompositePolicy getCompositePolicy() {
      return compositePolicyProvider.get();
    }

    @Override
    public BackgroundInitializers getBackgroundInitializers() {
      // A new BackgroundInitializers is built on every call, with the background task set and the
      // coroutine dispatcher provider resolved at call time.
      return new BackgroundInitializers(setOfBackgroundExecute(), Preconditions.checkNotNullFromComponent(commonComponent.getCoroutineDispatcherProvider()));
    }

    @Override
    public CompositeCoroutinePolicy getCompositeCoroutinePolicy() {
      return compositeCoroutinePolicyProvider.get();
    }

    @Override
    public DeepLinkNavigationProvider getDeepLinkNavigationProvider() {
      return deepLinkNavigationProviderImpl();
    }

    @Override
    public DeepLinkNavigator getDeepLinkNavigator() {
      // A new navigator is built on each call, unlike getDeepLinkNavigationProvider, which comes
      // from a helper method.
      return new DeepLinkNavigator(Preconditions.checkNotNullFromComponent(commonComponent.getStringProvider()));
    }

    @Override
    public OnboardingRepository getOnboardingRepository() {
      return defaultOnboardingRepository();
    }

    @Override
    public FavoritesRepository getFavoritesRepository() {
      return defaultFavoritesRepository();
    }

    @Override
    public StoreConfigurationAdapter getStoreConfigurationAdapter() {
      return storeConfigurationAdapterProvider.get();
    }

    @Override
    public GalviDorConnector getGalviDorConnector() {
      // Built fresh per call from the preview pass facade and auth manager; a null from either
      // component method throws before the connector is created.
      return new GalviDorConnector(Preconditions.checkNotNullFromComponent(authenticationComponent.getTorleRioFacade()), Preconditions.checkNotNullFromComponent(authenticationComponent.getAuthManager()));
    }

    @Override
    public EmailSignInComponent.Builder getEmailSignInComponent() {
      return new EmailSignInComponentBuilder(applicationComponentImplImpl);
    }

    @Override
    public EmailSignUpComponent.Builder getEmailSignUpComponent() {
      return new EmailSignUpComponentBuilder(applicationComponentImplImpl);
    }

    @Override
    public PreviewsComponent.Builder getPreviewsComponent() {
      return new PreviewsComponentBuilder(applicationComponentImplImpl);
    }

    @Override
    public DiscoveryLoginPromptComponent.Builder getDiscoveryLoginPromptComponent() {
      return new DiscoveryLoginPromptComponentBuilder(applicationComponentImplImpl);
    }

    @Override
    public DiscoveryConfirmationPromptComponent.Builder getDiscoveryConfirmationPromptComponent(
        ) {
      return new DiscoveryConfirmationPromptComponentBuilder(applicationComponentImplImpl);
    }

    @Override
    public HomeFragmentComponent.Factory getHomeFragmentComponent() {
      return new HomeFragmentComponentFactory(applicationComponentImplImpl);
    }

    @Override
    public HomeCategoryFragmentComponent.Factory getHomeCategoryFragmentComponent() {
      return new HomeCategoryFragmentComponentFactory(applicationComponentImplImpl);
    }

    @Override
    public AboutComponent.Factory getAboutComponent() {
      return new AboutComponentFactory(applicationComponentImplImpl);
    }

    @Override
    public ABHelper getAbHelper() {
      // ABHelper is served by the Optimizely implementation's provider.
      return optimizelyABHelperProvider.get();
    }

    @Override
    public DiscoveryServer getDiscoveryServer() {
      return discoveryServerProvider.get();
    }

    @Override
    public DiscoveryLoginPromptEventHandler getEventHandler() {
      // A new handler on each call; only the user profile metrics event is passed in.
      return new DiscoveryLoginPromptEventHandler(Preconditions.checkNotNullFromComponent(analyticsComponent.getUserProfileMetricsEvent()));
    }

    @Override
    public SegmentDownloadsMetricsProvider getDownloadsMetricsProvider() {
      return bindAsDownloadsMetricsProvider$com_privoza_delta_appProvider.get();
    }

    @Override
    public PersonalisedCollectionScreenDataCollector getPersonalisedCollectionScreenDataCollector(
        ) {
      return bindsHomeScreenDataCollectorProvider.get();
    }

    @Override
    public DetailScreenEventHandler getDetailScreenEventHandler() {
      // Both metrics events must be non-null or construction fails before the handler exists.
      return new DetailScreenEventHandler(Preconditions.checkNotNullFromComponent(analyticsComponent.getDetailScreenMetricsEvent()), Preconditions.checkNotNullFromComponent(analyticsComponent.getUserProfileMetricsEvent()));
    }

    @Override
    public HomeScreenCategoriesCache getHomeScreenCategoriesCache() {
      return homeScreenCategoriesCacheProvider.get();
    }

    @Override
    public LazyWorkManagerFactoryProvider getLazyWorkManagerFactoryProvider() {
      return provideWorkerCreatorsProvider.get();
    }

    @Override
    public DeviceIdTelemetryCommonAttributeGenerator getDeviceIdTelemetryCommonAttributeGenerator(
        ) {
      // DoubleCheck.lazy defers calling the providers until the generator first asks for each
      // value, then caches that value, so building this generator does not itself create the
      // telemetry provider or open shared preferences.
      return new DeviceIdTelemetryCommonAttributeGenerator(DoubleCheck.lazy(getTelemetryProvider), DoubleCheck.lazy(getSharedPreferencesProvider));
    }

    @Override
    public LazyTelemetryLogKicker getLazyTelemetryLogKicker() {
      // Each call returns a new kicker, but the telemetry provider stays unresolved until the
      // kicker first reads its Lazy, which then caches the value it got.
      return new LazyTelemetryLogKicker(DoubleCheck.lazy(getTelemetryProvider));
    }

    @Override
    public ImageLoadInstrumentation getImageLoadInstrumentation() {
      // As with the other telemetry consumers, the telemetry provider is wrapped lazily so
      // instrumentation can be created before telemetry is ready.
      return new ImageLoadInstrumentation(DoubleCheck.lazy(getTelemetryProvider));
    }

    @CanIgnoreReturnValue
    private IapActivity injectIapActivity(IapActivity instance) {
      IapActivity_MembersInjector.injectDcgConfigManager(instance, Preconditions.checkNotNullFromComponent(configComponent.getDcgConfigManager()));
      IapActivity_MembersInjector.injectD2cScreenRepository(instance, Preconditions.checkNotNullFromComponent(d2cComponent.getD2CScreenRepository()));
      IapActivity_MembersInjector.injectProfileRepository(instance, Preconditions.checkNotNullFromComponent(dataManagerComponent.getProfileRepository()));
      // The user state interactor, event handler and onboarding instrumentation come from local
      // helper methods rather than dependency components, so they are not null-checked here.
      IapActivity_MembersInjector.injectUserStateInteractor(instance, userStateInteractor());
      IapActivity_MembersInjector.injectProfileAccountInteractor(instance, Preconditions.checkNotNullFromComponent(profileComponent.getProfileAccountInteractor()));
      IapActivity_MembersInjector.injectDalreRoHelper(instance, Preconditions.checkNotNullFromComponent(networkComponent.getDalreRoHelper()));
      IapActivity_MembersInjector.injectEventHandler(instance, iapEventHandler());
      IapActivity_MembersInjector.injectErrorMetricsEvent(instance, Preconditions.checkNotNullFromComponent(analyticsComponent.getErrorMetricsEvent()));
      IapActivity_MembersInjector.injectOnBoardingInstrumentation(instance, onBoardingInstrumentation());
      return instance;
    }

  }
}
