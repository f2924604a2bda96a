/*
 * Assembles the data-manager dependency graph from six upstream components. Callers obtain a
 * Builder and must pass every component, since each setter rejects null; build() then checks that
 * none was left unset before it creates the private implementation. That implementation keeps the
 * components, sets up two cached providers in initialize (the video data repository and the event
 * bus) and exposes the graph through getter methods. getVideoDataRepository and getBus hand back
 * one lazily created instance each. The other getters cache nothing here and go through the module
 * or a constructor on each call.
 */
package com.privoza.delta.datamanager.inject;

import com.privoza.delta.authentication.inject.AuthenticationComponent;
import com.privoza.delta.common.inject.CommonComponent;
import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.configuration.inject.ConfigComponent;
import com.privoza.delta.datamanager.ConfiguredContentService;
import com.privoza.delta.datamanager.ContentService;
import com.privoza.delta.datamanager.DataManager;
import com.privoza.delta.datamanager.PlayerRepository;
import com.privoza.delta.datamanager.PlayerRepositoryImpl;
import com.privoza.delta.datamanager.repository.VideoDataRepository;
import com.privoza.delta.datamanager.repository.onboarding.WelcomeScreenRepository;
import com.privoza.delta.datamanager.repository.onboarding.interactor.WelcomeScreenProvider;
import com.privoza.delta.datamanager.repository.profile.DefaultProfileRepository;
import com.privoza.delta.datamanager.repository.profile.ProfileRepository;
import com.privoza.delta.inject.CMSComponent;
import com.privoza.delta.network.NetworkManager;
import com.privoza.delta.network.inject.NetworkComponent;
import com.privoza.delta.profile.inject.ProfileComponent;
import com.squareup.otto.Bus;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.reactivex.Single;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerDataManagerComponentImpl {
  // Never instantiated; the only entry point is the static builder().
  private DaggerDataManagerComponentImpl() {
  }

  public static Builder builder() {
    return new Builder();
  }

  // Collects the six components. Setters may be called in any order, and calling one again
  // replaces its value, but build() fails if any component is still null.
  public static final class Builder {
    private CommonComponent commonComponent;

    private ConfigComponent configComponent;

    private ProfileComponent profileComponent;

    private NetworkComponent networkComponent;

    private AuthenticationComponent authenticationComponent;

    private CMSComponent cMSComponent;

    private Builder() {
    }

    public Builder commonComponent(CommonComponent commonComponent) {
      // A null argument throws NullPointerException here, at the call site, rather than surfacing
      // later in build().
      this.commonComponent = Preconditions.checkNotNull(commonComponent);
      return this;
    }

    public Builder configComponent(ConfigComponent configComponent) {
      this.configComponent = Preconditions.checkNotNull(configComponent);
      return this;
    }

    public Builder profileComponent(ProfileComponent profileComponent) {
      this.profileComponent = Preconditions.checkNotNull(profileComponent);
      return this;
    }

    public Builder networkComponent(NetworkComponent networkComponent) {
      this.networkComponent = Preconditions.checkNotNull(networkComponent);
      return this;
    }

    public Builder authenticationComponent(
        AuthenticationComponent authenticationComponent) {
      this.authenticationComponent = Preconditions.checkNotNull(authenticationComponent);
      return this;
    }

    public Builder cMSComponent(CMSComponent cMSComponent) {
      this.cMSComponent = Preconditions.checkNotNull(cMSComponent);
      return this;
    }

    /**
     * Each checkBuilderRequirement throws IllegalStateException naming the missing class, so
     * leaving out cMSComponent fails with CMSComponent in the message. On success the components
     * are passed in the order the implementation constructor expects.
     */
    public DataManagerComponentImpl build() {
      Preconditions.checkBuilderRequirement(commonComponent, CommonComponent.class);
      Preconditions.checkBuilderRequirement(configComponent, ConfigComponent.class);
      Preconditions.checkBuilderRequirement(profileComponent, ProfileComponent.class);
      Preconditions.checkBuilderRequirement(networkComponent, NetworkComponent.class);
      Preconditions.checkBuilderRequirement(authenticationComponent, AuthenticationComponent.class);
      Preconditions.checkBuilderRequirement(cMSComponent, CMSComponent.class);
      return new DataManagerComponentImplImpl(commonComponent, configComponent, profileComponent, networkComponent, authenticationComponent, cMSComponent);
    }
  }

  // Stores the components for on-demand lookups in the private factory methods below; the four
  // Provider fields are filled once by initialize.
  private static final class DataManagerComponentImplImpl implements DataManagerComponentImpl {
    private final CommonComponent commonComponent;

    private final ConfigComponent configComponent;

    private final NetworkComponent networkComponent;

    private final AuthenticationComponent authenticationComponent;

    private final CMSComponent cMSComponent;

    private final ProfileComponent profileComponent;

    private final DataManagerComponentImplImpl dataManagerComponentImplImpl = this;

    /**
     * Adapter that queries networkComponent again each time it is read; it feeds the video
     * repository factory.
     */
    private Provider<Single<NetworkManager>> getNetworkManagerProvider;

    private Provider<SchedulerProvider> getSchedulerProvider;

    /**
     * Wrapped in DoubleCheck, so the first get() creates the repository and every later get()
     * returns that same object, across threads.
     */
    private Provider<VideoDataRepository> provideVideoDataRepositoryProvider;

    private Provider<Bus> provideBusProvider;

    private DataManagerComponentImplImpl(CommonComponent commonComponentParam,
        ConfigComponent configComponentParam, ProfileComponent profileComponentParam,
        NetworkComponent networkComponentParam,
        AuthenticationComponent authenticationComponentParam, CMSComponent cMSComponentParam) {

      this.configComponent = configComponentParam;
      this.commonComponent = commonComponentParam;
      this.networkComponent = networkComponentParam;
      this.cMSComponent = cMSComponentParam;
      this.authenticationComponent = authenticationComponentParam;
      this.profileComponent = profileComponentParam;
      // initialize builds the providers from the parameters rather than the fields. The getters
      // that read those providers depend on it having run, and the constructor makes sure it has.
      initialize(commonComponentParam, configComponentParam, profileComponentParam, networkComponentParam, authenticationComponentParam, cMSComponentParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final CommonComponent commonComponentParam,
        final ConfigComponent configComponentParam, final ProfileComponent profileComponentParam,
        final NetworkComponent networkComponentParam,
        final AuthenticationComponent authenticationComponentParam,
        final CMSComponent cMSComponentParam) {
      this.getNetworkManagerProvider = new GetNetworkManagerProvider(networkComponentParam);
      this.getSchedulerProvider = new GetSchedulerProviderProvider(commonComponentParam);
      // getVideoDataRepository and playerRepositoryImpl both read this provider, so every
      // PlayerRepositoryImpl receives the one shared VideoDataRepository.
      this.provideVideoDataRepositoryProvider = DoubleCheck.provider(DataManagerModule_Companion_ProvideVideoDataRepositoryFactory.create(getNetworkManagerProvider, getSchedulerProvider));
      // The bus factory takes no inputs; DoubleCheck makes getBus return one Bus for the lifetime
      // of this component instance.
      this.provideBusProvider = DoubleCheck.provider(DataManagerModule_Companion_ProvideBusFactory.create());
    }

    @Override
    public DataManager getDataManager() {
      // Not cached here: each call goes back to the module's provideDataManager, which throws
      // NullPointerException if the module returns null.
      return DataManagerModule_Companion_ProvideDataManagerFactory.provideDataManager();
    }

    @Override
    public WelcomeScreenRepository getWelcomeScreenRepository() {
      // Returns a new WelcomeScreenProvider on each call; that concrete type is what satisfies the
      // repository interface.
      return welcomeScreenProvider();
    }

    @Override
    public ProfileRepository getProfileRepository() {
      return defaultProfileRepository();
    }

    @Override
    public PlayerRepository getPlayerRepository() {
      return playerRepositoryImpl();
    }

    @Override
    public ContentService getContentService() {
      return configuredContentService();
    }

    @Override
    public VideoDataRepository getVideoDataRepository() {
      return provideVideoDataRepositoryProvider.get();
    }

    @Override
    public Bus getBus() {
      return provideBusProvider.get();
    }

    private WelcomeScreenProvider welcomeScreenProvider() {
      // checkNotNullFromComponent throws NullPointerException if the config component returns a
      // null config manager, so a broken upstream component fails at lookup time.
      return new WelcomeScreenProvider(Preconditions.checkNotNullFromComponent(configComponent.getDcgConfigManager()), DataManagerModule_Companion_ProvideDataManagerFactory.provideDataManager());
    }

    private DefaultProfileRepository defaultProfileRepository() {
      // Six dependencies come from four different components, and any one of them returning null
      // aborts construction with NullPointerException.
      return new DefaultProfileRepository(Preconditions.checkNotNullFromComponent(commonComponent.getApplication()), Preconditions.checkNotNullFromComponent(commonComponent.getSharedPreferences()), Preconditions.checkNotNullFromComponent(networkComponent.getProfileManager()), Preconditions.checkNotNullFromComponent(networkComponent.getNetworkManager()), Preconditions.checkNotNullFromComponent(cMSComponent.getFeatureFlagReader()), Preconditions.checkNotNullFromComponent(authenticationComponent.getAuthManager()));
    }

    private PlayerRepositoryImpl playerRepositoryImpl() {
      // Combines per-call lookups with the cached video repository, so two PlayerRepositoryImpl
      // objects from separate calls share one VideoDataRepository.
      return new PlayerRepositoryImpl(Preconditions.checkNotNullFromComponent(configComponent.getDcgConfigRepository()), DataManagerModule_Companion_ProvideDataManagerFactory.provideDataManager(), provideVideoDataRepositoryProvider.get());
    }

    /**
     * Uses the module-level provideRetrofit rather than the companion one and builds a new
     * Retrofit on every call; only configuredContentService calls it.
     */
    private Retrofit namedRetrofit() {
      return DataManagerModule_ProvideRetrofitFactory.provideRetrofit(Preconditions.checkNotNullFromComponent(commonComponent.getApplication()), Preconditions.checkNotNullFromComponent(commonComponent.getOkHttpClient()), Preconditions.checkNotNullFromComponent(commonComponent.getRetrofitConverterFactory()), Preconditions.checkNotNullFromComponent(commonComponent.getRetrofitCallAdapterFactory()), Preconditions.checkNotNullFromComponent(commonComponent.getAccessTokenKeyInterceptor()), Preconditions.checkNotNullFromComponent(cMSComponent.getFeatureFlagReader()));
    }

    private ConfiguredContentService configuredContentService() {
      // Each getContentService call therefore also builds a new Retrofit through namedRetrofit.
      return new ConfiguredContentService(Preconditions.checkNotNullFromComponent(commonComponent.getAndroidResources()), namedRetrofit(), Preconditions.checkNotNullFromComponent(profileComponent.getProfileAccountInteractor()), Preconditions.checkNotNullFromComponent(commonComponent.getAccessTokenInteractor()), Preconditions.checkNotNullFromComponent(profileComponent.getVideoBookmarkManager()), Preconditions.checkNotNullFromComponent(configComponent.getDcgConfigRepository()));
    }

    /**
     * Adapts NetworkComponent to a Provider. The Single is fetched again on each get, so reuse
     * comes from the DoubleCheck wrapper around its consumer.
     */
    private static final class GetNetworkManagerProvider implements Provider<Single<NetworkManager>> {
      private final NetworkComponent networkComponent;

      GetNetworkManagerProvider(NetworkComponent networkComponent) {
        this.networkComponent = networkComponent;
      }

      @Override
      public Single<NetworkManager> get() {
        return Preconditions.checkNotNullFromComponent(networkComponent.getNetworkManager());
      }
    }

    /**
     * Adapts CommonComponent to a Provider and looks up the scheduler provider again on each get,
     * rejecting a null result.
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
  }
}
