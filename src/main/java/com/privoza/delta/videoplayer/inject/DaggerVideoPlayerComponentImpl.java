/*
 * Wires the video player's object graph from eight required dependency components plus a
 * PlaybackModule. A Builder collects the inputs, supplies a default PlaybackModule, rejects any
 * missing component, and passes everything to the private implementation. Its initialize method
 * chains Provider objects so that each binding reaches the ones it needs without resolving
 * anything up front. Providers wrapped in DoubleCheck or SingleCheck keep their first result: the
 * MPF configuration, media loader, cast event source, error provider, player cache, session
 * repository and update policy. The other accessors call the provide methods again on every
 * request.
 */
package com.privoza.delta.videoplayer.inject;

import android.app.Application;

import com.privoza.delta.analytics.adobe.AdobePrivacyInteractor;
import com.privoza.delta.analytics.ccpa.CcpaRepository;
import com.privoza.delta.analytics.inject.AnalyticsComponent;
import com.privoza.delta.analytics.metrics.segment.SegmentWrapper;
import com.privoza.delta.authentication.AuthManager;
import com.privoza.delta.authentication.inject.AuthenticationComponent;
import com.privoza.delta.common.FrontDoorPlugin;
import com.privoza.delta.common.JsonParser;
import com.privoza.delta.common.inject.CommonComponent;
import com.privoza.delta.common.jwt.AccessTokenInteractor;
import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.configuration.inject.ConfigComponent;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.datamanager.inject.DataManagerComponent;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.flavor.BuildFlavor;
import com.privoza.delta.inject.CMSComponent;
import com.privoza.delta.network.UserAgentProvider;
import com.privoza.delta.network.inject.NetworkComponent;
import com.privoza.delta.network.model.shared.item.converters.PlayerNetworkErrorParser;
import com.privoza.delta.network.model.shared.item.converters.PlayerNetworkErrorParser_Factory;
import com.privoza.delta.profile.ProfileAccountInteractor;
import com.privoza.delta.profile.inject.ProfileComponent;
import com.privoza.delta.remoteCCPA.RemoteCCPAHelper;
import com.privoza.delta.videoplayer.error.PlayerErrorProvider;
import com.privoza.delta.videoplayer.error.PlayerNetworkErrorMapper;
import com.privoza.delta.videoplayer.error.PlayerNetworkErrorMapper_Factory;
import com.privoza.delta.videoplayer.eventhandler.LivePlayerScreenEventHandler;
import com.privoza.delta.videoplayer.googlecast.model.gateway.ICastGateway;
import com.privoza.delta.videoplayer.live.liveplayercontent.LivePlayerContentFragment;
import com.privoza.delta.videoplayer.live.liveplayercontent.LivePlayerContentFragment_MembersInjector;
import com.privoza.delta.videoplayer.mpf.MpfConfiguration;
import com.privoza.delta.videoplayer.mpf.OnlineStreamMediaAdapter;
import com.privoza.delta.videoplayer.mpf.StreamMediaAdapter;
import com.privoza.delta.videoplayer.mpf.cast.CastEventSource;
import com.privoza.delta.videoplayer.mpf.cast.RelayingCastEventSource;
import com.privoza.delta.videoplayer.mpf.policy.MpfClientConfigurationUpdatePolicy;
import com.privoza.delta.videoplayer.mpf.policy.MpfClientConfigurationUpdatePolicy_Factory;
import com.privoza.delta.videoplayer.playback.preplay.repository.AdvertisingIdRepository;
import com.privoza.delta.videoplayer.videosession.VideoSessionInteractor;
import com.privoza.delta.videoplayer.videosession.VideoSessionRepository;
import com.privoza.delta.videoplayer.videosession.VideoSessionRepository_Factory;
import com.valroto.android.video.player.api.cast.configuration.ReceiverConfiguration;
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
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class DaggerVideoPlayerComponentImpl {
  // Private, so the outer class only holds builder() and its nested types and is never
  // instantiated.
  private DaggerVideoPlayerComponentImpl() {
  }

  // Each call returns a fresh Builder with every field null, so nothing is shared between
  // builders.
  public static Builder builder() {
    return new Builder();
  }

  // Collects the component's inputs; setters may be called in any order and repeated, with the
  // last value winning, and build() fails unless all eight components were set.
  public static final class Builder {
    /**
     * Optional input; if it is left null, build() substitutes a default-constructed module.
     */
    private PlaybackModule playbackModule;

    /**
     * This field and the seven component fields after it are required; build() checks each one.
     */
    private CommonComponent commonComponent;

    private ConfigComponent configComponent;

    private NetworkComponent networkComponent;

    private DataManagerComponent dataManagerComponent;

    private ProfileComponent profileComponent;

    private AuthenticationComponent authenticationComponent;

    private AnalyticsComponent analyticsComponent;

    private CMSComponent cMSComponent;

    private Builder() {
    }

    /**
     * Each setter rejects null at once through checkNotNull, throwing NullPointerException at the
     * call site rather than in build(), and returns this so calls can be chained.
     */
    public Builder playbackModule(PlaybackModule playbackModule) {
      this.playbackModule = Preconditions.checkNotNull(playbackModule);
      return this;
    }

    public Builder commonComponent(CommonComponent commonComponent) {
      this.commonComponent = Preconditions.checkNotNull(commonComponent);
      return this;
    }

    public Builder configComponent(ConfigComponent configComponent) {
      this.configComponent = Preconditions.checkNotNull(configComponent);
      return this;
    }

    public Builder networkComponent(NetworkComponent networkComponent) {
      this.networkComponent = Preconditions.checkNotNull(networkComponent);
      return this;
    }

    public Builder dataManagerComponent(DataManagerComponent dataManagerComponent) {
      this.dataManagerComponent = Preconditions.checkNotNull(dataManagerComponent);
      return this;
    }

    public Builder profileComponent(ProfileComponent profileComponent) {
      this.profileComponent = Preconditions.checkNotNull(profileComponent);
      return this;
    }

    public Builder authenticationComponent(AuthenticationComponent authenticationComponent) {
      this.authenticationComponent = Preconditions.checkNotNull(authenticationComponent);
      return this;
    }

    public Builder analyticsComponent(AnalyticsComponent analyticsComponent) {
      this.analyticsComponent = Preconditions.checkNotNull(analyticsComponent);
      return this;
    }

    public Builder cMSComponent(CMSComponent cMSComponent) {
      this.cMSComponent = Preconditions.checkNotNull(cMSComponent);
      return this;
    }

    /**
     * Validates the inputs and creates the component; the Builder can be built again afterwards.
     */
    public VideoPlayerComponentImpl build() {
      // Only the module has a default; because it is stored back into the field, a second build()
      // on the same Builder reuses this PlaybackModule instance.
      if (playbackModule == null) {
        this.playbackModule = new PlaybackModule();
      }
      // checkBuilderRequirement throws IllegalStateException naming the class of a component that
      // was never set; the order of these checks decides which one is reported, e.g. with none set
      // the error names CommonComponent.
      Preconditions.checkBuilderRequirement(commonComponent, CommonComponent.class);
      Preconditions.checkBuilderRequirement(configComponent, ConfigComponent.class);
      Preconditions.checkBuilderRequirement(networkComponent, NetworkComponent.class);
      Preconditions.checkBuilderRequirement(dataManagerComponent, DataManagerComponent.class);
      Preconditions.checkBuilderRequirement(profileComponent, ProfileComponent.class);
      Preconditions.checkBuilderRequirement(authenticationComponent, AuthenticationComponent.class);
      Preconditions.checkBuilderRequirement(analyticsComponent, AnalyticsComponent.class);
      Preconditions.checkBuilderRequirement(cMSComponent, CMSComponent.class);
      // The caller's component instances are passed through as they are, and the new component
      // calls their getters only when a binding is requested.
      return new VideoPlayerComponentImplImpl(playbackModule, commonComponent, configComponent, networkComponent, dataManagerComponent, profileComponent, authenticationComponent, analyticsComponent, cMSComponent);
    }
  }

  // Holds the Provider graph; it can only be created through Builder.build().
  private static final class VideoPlayerComponentImplImpl implements VideoPlayerComponentImpl {
    private final VideoPlayerComponentImplImpl videoPlayerComponentImplImpl = this;

    /**
     * Only these four components are kept in fields because the accessor methods below call their
     * getters directly; the config, profile and authentication components are reached only through
     * Providers created in initialize.
     */
    private final CommonComponent commonComponent;

    private final NetworkComponent networkComponent;

    private final CMSComponent cMSComponent;

    private final AnalyticsComponent analyticsComponent;

    /**
     * Memoized through DoubleCheck and exposed through getVideoSessionInteractor as its interactor
     * type.
     */
    private Provider<VideoSessionRepository> videoSessionRepositoryProvider;

    private Provider<Application> getApplicationProvider;

    private Provider<BuildFlavor> getBuildFlavorProvider;

    private Provider<JsonParser> getJsonParserProvider;

    private Provider<PlayerNetworkErrorParser> playerNetworkErrorParserProvider;

    private Provider<FeatureFlagReader> getFeatureFlagReaderProvider;

    private Provider<PlayerNetworkErrorMapper> playerNetworkErrorMapperProvider;

    /**
     * Memoized; built once from the module, the parser provider and the mapper provider.
     */
    private Provider<PlayerErrorProvider> providePlayerErrorProvider;

    private Provider<SegmentWrapper> getSegmentWrapperProvider;

    private Provider<AdobePrivacyInteractor> getAdobePrivacyInteractorProvider;

    private Provider<FrontDoorPlugin> getFrontDoorPluginProvider;

    /**
     * This is one of two String providers: it reads getDeviceIdUUID, while getDeviceIdProvider
     * reads getDeviceId, and only the field names tell them apart because both bind a plain
     * String.
     */
    private Provider<String> getDeviceIdUUIDProvider;

    /**
     * Memoized MPF configuration; the client configuration, receiver configuration, Conviva
     * listener and media metadata configuration are all derived from it.
     */
    private Provider<MpfConfiguration> provideMpfConfigurationProvider;

    /**
     * One memoized RelayingCastEventSource backs both the CastEventSource accessor and the
     * RelayingCastEventSource accessor.
     */
    private Provider<RelayingCastEventSource> provideCastEventSourceProvider;

    private Provider<SchedulerProvider> getSchedulerProvider;

    private Provider<DcgConfigRepository> getDcgConfigRepositoryProvider;

    private Provider<AdvertisingIdRepository> provideAdIdRepositoryProvider;

    private Provider<AccessTokenInteractor> getAccessTokenInteractorProvider;

    private Provider<ProfileAccountInteractor> getProfileAccountInteractorProvider;

    private Provider<AuthManager> getAuthManagerProvider;

    private Provider<CcpaRepository> getCcpaRepositoryProvider;

    private Provider<RemoteCCPAHelper> getRemoteCCPAHelperProvider;

    /**
     * SingleCheck caches the first policy without locking, so concurrent first calls may each
     * build one; later calls return the cached instance.
     */
    private Provider<MpfClientConfigurationUpdatePolicy> mpfClientConfigurationUpdatePolicyProvider;

    private Provider<ClientConfiguration> provideClientConfigurationProvider;

    private Provider<ParcelableMediaMetadataLoader> provideMediaLoaderProvider;

    private Provider<UserAgentProvider> getUserAgentProvider;

    private Provider<String> getDeviceIdProvider;

    private Provider<MediaMetadataLoaderConfiguration.Builder> provideMediaMetadataLoaderConfigurationProvider;

    private Provider<Cache> provideExoPlayerCacheProvider;

    /**
     * Stores the components the accessors use directly, then builds every Provider; no dependency
     * getter runs here, because each Provider defers its work until get() is called.
     */
    private VideoPlayerComponentImplImpl(PlaybackModule playbackModuleParam,
        CommonComponent commonComponentParam, ConfigComponent configComponentParam,
        NetworkComponent networkComponentParam, DataManagerComponent dataManagerComponentParam,
        ProfileComponent profileComponentParam, AuthenticationComponent authenticationComponentParam,
        AnalyticsComponent analyticsComponentParam, CMSComponent cMSComponentParam) {
      this.commonComponent = commonComponentParam;
      this.networkComponent = networkComponentParam;
      this.cMSComponent = cMSComponentParam;
      this.analyticsComponent = analyticsComponentParam;
      initialize(playbackModuleParam, commonComponentParam, configComponentParam, networkComponentParam, dataManagerComponentParam, profileComponentParam, authenticationComponentParam, analyticsComponentParam, cMSComponentParam);
    }

    /**
     * Builds a new adapter on each call. It shares the memoized media loader but receives the
     * metadata configuration Provider itself, so the adapter decides when and how often to obtain
     * a builder.
     */
    private OnlineStreamMediaAdapter onlineStreamMediaAdapter() {
      return new OnlineStreamMediaAdapter(provideMediaLoaderProvider.get(), provideMediaMetadataLoaderConfigurationProvider);
    }

    /**
     * Derived from the single memoized MpfConfiguration on each call; both cast loaders use it in
     * place of the client configuration.
     */
    private ReceiverConfiguration receiverConfiguration() {
      return MpfModule_Companion_ProvideReceiverConfigurationFactory.provideReceiverConfiguration(provideMpfConfigurationProvider.get());
    }

    /**
     * Not cached: each injection gets a new handler wrapping the analytics component's live EPG
     * metrics facade, which must be non-null.
     */
    private LivePlayerScreenEventHandler livePlayerScreenEventHandler() {
      return new LivePlayerScreenEventHandler(Preconditions.checkNotNullFromComponent(analyticsComponent.getLiveEpgMetricsFacade()));
    }

    /**
     * The order of assignments matters, because a factory receives the Provider object held at
     * that moment. For example, provideMpfConfigurationProvider is assigned before the update
     * policy, client configuration, media loader and metadata configuration providers that take
     * it; moving it after them would hand them null.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final PlaybackModule playbackModuleParam,
        final CommonComponent commonComponentParam, final ConfigComponent configComponentParam,
        final NetworkComponent networkComponentParam,
        final DataManagerComponent dataManagerComponentParam,
        final ProfileComponent profileComponentParam,
        final AuthenticationComponent authenticationComponentParam,
        final AnalyticsComponent analyticsComponentParam, final CMSComponent cMSComponentParam) {
      // DoubleCheck makes the first get() build the instance under a lock and return that same
      // instance on every later call, for the lifetime of this component.
      this.videoSessionRepositoryProvider = DoubleCheck.provider(VideoSessionRepository_Factory.create());
      this.getApplicationProvider = new GetApplicationProvider(commonComponentParam);
      this.getBuildFlavorProvider = new GetBuildFlavorProvider(cMSComponentParam);
      this.getJsonParserProvider = new GetJsonParserProvider(commonComponentParam);
      // The parser and mapper are unscoped, but their only consumer is the memoized error provider
      // below, so they are pulled when that provider is first built.
      this.playerNetworkErrorParserProvider = PlayerNetworkErrorParser_Factory.create(getJsonParserProvider);
      this.getFeatureFlagReaderProvider = new GetFeatureFlagReaderProvider(cMSComponentParam);
      this.playerNetworkErrorMapperProvider = PlayerNetworkErrorMapper_Factory.create(getFeatureFlagReaderProvider);
      this.providePlayerErrorProvider = DoubleCheck.provider(PlaybackModule_ProvidePlayerErrorProviderFactory.create(playbackModuleParam, playerNetworkErrorParserProvider, playerNetworkErrorMapperProvider));
      this.getSegmentWrapperProvider = new GetSegmentWrapperProvider(analyticsComponentParam);
      this.getAdobePrivacyInteractorProvider = new GetAdobePrivacyInteractorProvider(analyticsComponentParam);
      this.getFrontDoorPluginProvider = new GetFrontDoorPluginProvider(commonComponentParam);
      this.getDeviceIdUUIDProvider = new GetDeviceIdUUIDProvider(commonComponentParam);
      // On its first get(), the MPF configuration pulls from eight providers across the common,
      // CMS and analytics components. If any of them returns null, that call throws; DoubleCheck
      // stores only a successful result, so a later call tries again.
      this.provideMpfConfigurationProvider = DoubleCheck.provider(MpfModule_Companion_ProvideMpfConfigurationFactory.create(getApplicationProvider, getBuildFlavorProvider, providePlayerErrorProvider, getSegmentWrapperProvider, getAdobePrivacyInteractorProvider, getFeatureFlagReaderProvider, getFrontDoorPluginProvider, getDeviceIdUUIDProvider));
      // Takes no inputs; the memoized instance is shared by both cast event source accessors.
      this.provideCastEventSourceProvider = DoubleCheck.provider(MpfModule_Companion_ProvideCastEventSourceFactory.create());
      this.getSchedulerProvider = new GetSchedulerProviderProvider(commonComponentParam);
      this.getDcgConfigRepositoryProvider = new GetDcgConfigRepositoryProvider(configComponentParam);
      // Unscoped: each pull by the update policy builds an advertising ID repository from the
      // Application.
      this.provideAdIdRepositoryProvider = MpfModule_Companion_ProvideAdIdRepositoryFactory.create(getApplicationProvider);
      this.getAccessTokenInteractorProvider = new GetAccessTokenInteractorProvider(commonComponentParam);
      this.getProfileAccountInteractorProvider = new GetProfileAccountInteractorProvider(profileComponentParam);
      this.getAuthManagerProvider = new GetAuthManagerProvider(authenticationComponentParam);
      this.getCcpaRepositoryProvider = new GetCcpaRepositoryProvider(analyticsComponentParam);
      this.getRemoteCCPAHelperProvider = new GetRemoteCCPAHelperProvider(commonComponentParam);
      // Takes eleven providers rather than values, so none of those dependencies is resolved until
      // the policy is first requested.
      this.mpfClientConfigurationUpdatePolicyProvider = SingleCheck.provider(MpfClientConfigurationUpdatePolicy_Factory.create(getApplicationProvider, getSchedulerProvider, getDcgConfigRepositoryProvider, provideAdIdRepositoryProvider, getAccessTokenInteractorProvider, provideMpfConfigurationProvider, getProfileAccountInteractorProvider, getAuthManagerProvider, getFeatureFlagReaderProvider, getCcpaRepositoryProvider, getRemoteCCPAHelperProvider));
      // Unscoped: the client configuration is recomputed from the memoized MPF configuration each
      // time the media loader provider pulls it.
      this.provideClientConfigurationProvider = MpfModule_Companion_ProvideClientConfigurationFactory.create(provideMpfConfigurationProvider);
      // Memoized media loader; it reads the client configuration only once, on its first get().
      this.provideMediaLoaderProvider = DoubleCheck.provider(MpfModule_Companion_ProvideMediaLoaderFactory.create(getApplicationProvider, provideClientConfigurationProvider));
      this.getUserAgentProvider = new GetUserAgentProviderProvider(networkComponentParam);
      this.getDeviceIdProvider = new GetDeviceIdProvider(commonComponentParam);
      // Unscoped, so each get() yields its own builder; getMediaLoaderConfigurationBuilder does
      // the same computation without going through this Provider.
      this.provideMediaMetadataLoaderConfigurationProvider = MpfModule_Companion_ProvideMediaMetadataLoaderConfigurationFactory.create(getApplicationProvider, provideMpfConfigurationProvider, getUserAgentProvider, getFeatureFlagReaderProvider, getCcpaRepositoryProvider, getDeviceIdProvider);
      // Memoized: one Cache per component, built from the module and the Application on first use.
      this.provideExoPlayerCacheProvider = DoubleCheck.provider(PlaybackModule_ProvideExoPlayerCacheFactory.create(playbackModuleParam, getApplicationProvider));
    }

    /**
     * Returns the memoized repository under its interactor type, so every caller gets the same
     * instance.
     */
    @Override
    public VideoSessionInteractor getVideoSessionInteractor() {
      return videoSessionRepositoryProvider.get();
    }

    @Override
    public MpfConfiguration getMpfConfiguration() {
      return provideMpfConfigurationProvider.get();
    }

    /**
     * Calls the provide method directly rather than through provideClientConfigurationProvider;
     * either way, the input is the shared MpfConfiguration. Several loader accessors below route
     * through this method.
     */
    @Override
    public ClientConfiguration getClientConfiguration() {
      return MpfModule_Companion_ProvideClientConfigurationFactory.provideClientConfiguration(provideMpfConfigurationProvider.get());
    }

    /**
     * Resolves every input eagerly from the stored components; if any of the five getters returns
     * null, checkNotNullFromComponent throws NullPointerException before the builder is made.
     */
    @Override
    public MediaMetadataLoaderConfiguration.Builder getMediaLoaderConfigurationBuilder() {
      return MpfModule_Companion_ProvideMediaMetadataLoaderConfigurationFactory.provideMediaMetadataLoaderConfiguration(Preconditions.checkNotNullFromComponent(commonComponent.getApplication()), provideMpfConfigurationProvider.get(), Preconditions.checkNotNullFromComponent(networkComponent.getUserAgentProvider()), Preconditions.checkNotNullFromComponent(cMSComponent.getFeatureFlagReader()), Preconditions.checkNotNullFromComponent(analyticsComponent.getCcpaRepository()), Preconditions.checkNotNullFromComponent(commonComponent.getDeviceId()));
    }

    /**
     * This accessor and getRelayingCastEventSource read the same provider, so both return the same
     * object.
     */
    @Override
    public CastEventSource getCastEventSource() {
      return provideCastEventSourceProvider.get();
    }

    @Override
    public RelayingCastEventSource getRelayingCastEventSource() {
      return provideCastEventSourceProvider.get();
    }

    /**
     * Unscoped: a gateway is built from the Application on every call.
     */
    @Override
    public ICastGateway getCastGateway() {
      return ChromecastModule_Companion_ProvideCastGatewayFactory.provideCastGateway(Preconditions.checkNotNullFromComponent(commonComponent.getApplication()));
    }

    /**
     * Needs no inputs and is not cached.
     */
    @Override
    public MuxEventListener getMux() {
      return MpfModule_Companion_ProvideMuxListenerFactory.provideMuxListener();
    }

    @Override
    public ConvivaEventListener getConviva() {
      // Unscoped listener built from the shared MPF configuration.
      return MpfModule_Companion_ProvideConvivaListenerFactory.provideConvivaListener(provideMpfConfigurationProvider.get());
    }

    @Override
    public LoggingEventListener getLoggingEventListener() {
      // Built from the common component's key ring; if getKeyRing returns null,
      // NullPointerException is thrown here.
      return MpfModule_Companion_ProvideLoggingEventListenerFactory.provideLoggingEventListener(Preconditions.checkNotNullFromComponent(commonComponent.getKeyRing()));
    }

    @Override
    public VASTAdListener getVastAd() {
      // Unscoped listener built from the Application on each call.
      return MpfModule_Companion_ProvideVastAdListenerFactory.provideVastAdListener(Preconditions.checkNotNullFromComponent(commonComponent.getApplication()));
    }

    /**
     * Returns the SingleCheck-cached policy.
     */
    @Override
    public MpfClientConfigurationUpdatePolicy getMpfClientConfigurationUpdatePolicy() {
      return mpfClientConfigurationUpdatePolicyProvider.get();
    }

    @Override
    public ParcelableMediaPlaybackLoader getPlaybackLoader() {
      // The playback, asset, bookmark, film strip, ad metadata and concurrency loaders are all
      // unscoped and each passes through getClientConfiguration, so they all derive from the same
      // MpfConfiguration.
      return MpfModule_Companion_ProvidePlaybackLoaderFactory.providePlaybackLoader(Preconditions.checkNotNullFromComponent(commonComponent.getApplication()), getClientConfiguration());
    }

    @Override
    public ParcelableMediaMetadataLoader getMediaLoader() {
      // This is the same memoized loader that onlineStreamMediaAdapter and getCastResumeLoader
      // use.
      return provideMediaLoaderProvider.get();
    }

    @Override
    public StreamMediaAdapter getStreamMediaAdapter() {
      // A new adapter on each call; see onlineStreamMediaAdapter.
      return onlineStreamMediaAdapter();
    }

    @Override
    public ParcelableLiveAssetMetadataLoader getAssetLoader() {
      return MpfModule_Companion_ProvideAssetLoaderFactory.provideAssetLoader(Preconditions.checkNotNullFromComponent(commonComponent.getApplication()), getClientConfiguration());
    }

    @Override
    public ParcelableBookMarkLoader getBookmarkLoader() {
      // Also reads the feature flag reader, which is checked for null at call time.
      return MpfModule_Companion_ProvideBookmarkLoaderFactory.provideBookmarkLoader(getClientConfiguration(), Preconditions.checkNotNullFromComponent(cMSComponent.getFeatureFlagReader()));
    }

    @Override
    public ParcelableFilmStripLoader getFilmStripLoader() {
      return MpfModule_Companion_ProvideFilmStripLoaderFactory.provideFilmStripLoader(getClientConfiguration());
    }

    @Override
    public ParcelableCastPlaybackLoader getCastPlaybackLoader() {
      // Uses receiverConfiguration rather than the client configuration.
      return MpfModule_Companion_ProvideCastPlaybackLoaderFactory.provideCastPlaybackLoader(receiverConfiguration());
    }

    @Override
    public ParcelableCastResumeLoader getCastResumeLoader() {
      // Combines the receiver configuration with the shared media loader.
      return MpfModule_Companion_ProvideCastResumeLoaderFactory.provideCastResumeLoader(receiverConfiguration(), provideMediaLoaderProvider.get());
    }

    @Override
    public ParcelableLiveAdMetadataLoader getAdMetadataLoader() {
      // Like the bookmark loader, this needs both the client configuration and a non-null feature
      // flag reader.
      return MpfModule_Companion_ProvideAdMetadataLoaderFactory.provideAdMetadataLoader(getClientConfiguration(), Preconditions.checkNotNullFromComponent(cMSComponent.getFeatureFlagReader()));
    }

    @Override
    public ParcelableConcurrencyMonitor getConcurrencyMonitor() {
      // Built from the Application and the client configuration on each call.
      return MpfModule_Companion_ProvideConcurrencyMonitorFactory.provideConcurrencyMonitor(Preconditions.checkNotNullFromComponent(commonComponent.getApplication()), getClientConfiguration());
    }

    @Override
    public PlayerErrorProvider getPlayerErrorProvider() {
      // Memoized error provider; see providePlayerErrorProvider.
      return providePlayerErrorProvider.get();
    }

    @Override
    public Cache getExoPlayerCache() {
      // Returns the single cache instance built on first use.
      return provideExoPlayerCacheProvider.get();
    }

    /**
     * Field injection entry point; it delegates to a helper that also returns the instance.
     */
    @Override
    public void inject(LivePlayerContentFragment livePlayerContentFragment) {
      injectLivePlayerContentFragment(livePlayerContentFragment);
    }

    @CanIgnoreReturnValue
    private LivePlayerContentFragment injectLivePlayerContentFragment(
        LivePlayerContentFragment instance) {
      // Sets only the event handler; a new handler is made for each injection, so injecting the
      // same fragment again replaces its handler.
      LivePlayerContentFragment_MembersInjector.injectEventHandler(instance, livePlayerScreenEventHandler());
      return instance;
    }

    /**
     * Each adapter class below keeps one dependency component and calls its getter only when get()
     * runs. The result is never cached here, and a null result raises NullPointerException from
     * checkNotNullFromComponent.
     */
    private static final class GetApplicationProvider implements Provider<Application> {
      private final CommonComponent commonComponent;

      GetApplicationProvider(CommonComponent commonComponent) {
        this.commonComponent = commonComponent;
      }

      @Override
      public Application get() {
        // Called afresh on every get(); whether the same Application comes back depends on
        // CommonComponent.
        return Preconditions.checkNotNullFromComponent(commonComponent.getApplication());
      }
    }

    private static final class GetBuildFlavorProvider implements Provider<BuildFlavor> {
      private final CMSComponent cMSComponent;

      GetBuildFlavorProvider(CMSComponent cMSComponent) {
        this.cMSComponent = cMSComponent;
      }

      @Override
      public BuildFlavor get() {
        // Read only by the MPF configuration factory.
        return Preconditions.checkNotNullFromComponent(cMSComponent.getBuildFlavor());
      }
    }

    private static final class GetJsonParserProvider implements Provider<JsonParser> {
      private final CommonComponent commonComponent;

      GetJsonParserProvider(CommonComponent commonComponent) {
        this.commonComponent = commonComponent;
      }

      @Override
      public JsonParser get() {
        return Preconditions.checkNotNullFromComponent(commonComponent.getJsonParser());
      }
    }

    private static final class GetFeatureFlagReaderProvider implements Provider<FeatureFlagReader> {
      private final CMSComponent cMSComponent;

      GetFeatureFlagReaderProvider(CMSComponent cMSComponent) {
        this.cMSComponent = cMSComponent;
      }

      @Override
      public FeatureFlagReader get() {
        // Shared by the error mapper, MPF configuration, update policy and metadata configuration
        // providers; each calls through to the CMS component.
        return Preconditions.checkNotNullFromComponent(cMSComponent.getFeatureFlagReader());
      }
    }

    private static final class GetSegmentWrapperProvider implements Provider<SegmentWrapper> {
      private final AnalyticsComponent analyticsComponent;

      GetSegmentWrapperProvider(AnalyticsComponent analyticsComponent) {
        this.analyticsComponent = analyticsComponent;
      }

      @Override
      public SegmentWrapper get() {
        return Preconditions.checkNotNullFromComponent(analyticsComponent.getSegmentWrapper());
      }
    }

    private static final class GetAdobePrivacyInteractorProvider implements Provider<AdobePrivacyInteractor> {
      private final AnalyticsComponent analyticsComponent;

      GetAdobePrivacyInteractorProvider(AnalyticsComponent analyticsComponent) {
        this.analyticsComponent = analyticsComponent;
      }

      @Override
      public AdobePrivacyInteractor get() {
        return Preconditions.checkNotNullFromComponent(analyticsComponent.getAdobePrivacyInteractor());
      }
    }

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
     * Binds a String from getDeviceIdUUID and is consumed by the MPF configuration factory.
     */
    private static final class GetDeviceIdUUIDProvider implements Provider<String> {
      private final CommonComponent commonComponent;

      GetDeviceIdUUIDProvider(CommonComponent commonComponent) {
        this.commonComponent = commonComponent;
      }

      @Override
      public String get() {
        return Preconditions.checkNotNullFromComponent(commonComponent.getDeviceIdUUID());
      }
    }

    /**
     * The doubled name comes from adapting the SchedulerProvider type itself; it feeds only the
     * update policy.
     */
    private static final class GetSchedulerProviderProvider implements Provider<SchedulerProvider> {
      private final CommonComponent commonComponent;

      GetSchedulerProviderProvider(CommonComponent commonComponent) {
        this.commonComponent = commonComponent;
      }

      @Override
      public SchedulerProvider get() {
        return Preconditions.checkNotNullFromComponent(commonComponent.getSchedulerProvider());
      }
    }

    private static final class GetDcgConfigRepositoryProvider implements Provider<DcgConfigRepository> {
      private final ConfigComponent configComponent;

      GetDcgConfigRepositoryProvider(ConfigComponent configComponent) {
        this.configComponent = configComponent;
      }

      @Override
      public DcgConfigRepository get() {
        return Preconditions.checkNotNullFromComponent(configComponent.getDcgConfigRepository());
      }
    }

    private static final class GetAccessTokenInteractorProvider implements Provider<AccessTokenInteractor> {
      private final CommonComponent commonComponent;

      GetAccessTokenInteractorProvider(CommonComponent commonComponent) {
        this.commonComponent = commonComponent;
      }

      @Override
      public AccessTokenInteractor get() {
        return Preconditions.checkNotNullFromComponent(commonComponent.getAccessTokenInteractor());
      }
    }

    private static final class GetProfileAccountInteractorProvider implements Provider<ProfileAccountInteractor> {
      private final ProfileComponent profileComponent;

      GetProfileAccountInteractorProvider(ProfileComponent profileComponent) {
        this.profileComponent = profileComponent;
      }

      @Override
      public ProfileAccountInteractor get() {
        return Preconditions.checkNotNullFromComponent(profileComponent.getProfileAccountInteractor());
      }
    }

    private static final class GetAuthManagerProvider implements Provider<AuthManager> {
      private final AuthenticationComponent authenticationComponent;

      GetAuthManagerProvider(AuthenticationComponent authenticationComponent) {
        this.authenticationComponent = authenticationComponent;
      }

      @Override
      public AuthManager get() {
        return Preconditions.checkNotNullFromComponent(authenticationComponent.getAuthManager());
      }
    }

    /**
     * Feeds both the update policy and the metadata configuration provider.
     */
    private static final class GetCcpaRepositoryProvider implements Provider<CcpaRepository> {
      private final AnalyticsComponent analyticsComponent;

      GetCcpaRepositoryProvider(AnalyticsComponent analyticsComponent) {
        this.analyticsComponent = analyticsComponent;
      }

      @Override
      public CcpaRepository get() {
        return Preconditions.checkNotNullFromComponent(analyticsComponent.getCcpaRepository());
      }
    }

    private static final class GetRemoteCCPAHelperProvider implements Provider<RemoteCCPAHelper> {
      private final CommonComponent commonComponent;

      GetRemoteCCPAHelperProvider(CommonComponent commonComponent) {
        this.commonComponent = commonComponent;
      }

      @Override
      public RemoteCCPAHelper get() {
        return Preconditions.checkNotNullFromComponent(commonComponent.getRemoteCCPAHelper());
      }
    }

    /**
     * Consumed only by the metadata configuration provider; getMediaLoaderConfigurationBuilder
     * reads the network component directly instead.
     */
    private static final class GetUserAgentProviderProvider implements Provider<UserAgentProvider> {
      private final NetworkComponent networkComponent;

      GetUserAgentProviderProvider(NetworkComponent networkComponent) {
        this.networkComponent = networkComponent;
      }

      @Override
      public UserAgentProvider get() {
        return Preconditions.checkNotNullFromComponent(networkComponent.getUserAgentProvider());
      }
    }

    /**
     * Reads getDeviceId and feeds the media metadata configuration, whereas
     * GetDeviceIdUUIDProvider feeds the MPF configuration.
     */
    private static final class GetDeviceIdProvider implements Provider<String> {
      private final CommonComponent commonComponent;

      GetDeviceIdProvider(CommonComponent commonComponent) {
        this.commonComponent = commonComponent;
      }

      @Override
      public String get() {
        return Preconditions.checkNotNullFromComponent(commonComponent.getDeviceId());
      }
    }
  }
}
