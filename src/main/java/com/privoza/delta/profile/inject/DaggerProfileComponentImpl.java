/*
 * Wires the profile feature's object graph with Dagger, building account, reminders, favorites,
 * bookmark and profile-service objects from the objects that three upstream components and two
 * caller-supplied values expose. A caller fills the Builder with all five inputs and calls
 * build(). The constructor then creates one Provider per dependency, in an order where each
 * Provider already exists before any factory that needs it is made. Scoped Providers (SingleCheck
 * or DoubleCheck) give one shared instance per component, unscoped ones rerun their factory on
 * every get(), and the policy getters build a fresh policy object on each call.
 */
package com.privoza.delta.profile.inject;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.privoza.delta.common.JsonParser;
import com.privoza.delta.common.VideoBookmarkManager;
import com.privoza.delta.common.discovery.DiscoveryLoginStatusInteractor;
import com.privoza.delta.common.inject.CommonComponent;
import com.privoza.delta.common.jwt.AccessTokenInteractor;
import com.privoza.delta.common.jwt.JwtAccessTokenKeyInterceptor;
import com.privoza.delta.common.zennonex.ZennonexParamsProvider;
import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.configuration.inject.ConfigComponent;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.inject.CMSComponent;
import com.privoza.delta.profile.ConfiguredProfileService;
import com.privoza.delta.profile.ConfiguredProfileService_Factory;
import com.privoza.delta.profile.VelsaVioBookmarkManagerImpl;
import com.privoza.delta.profile.VelsaVioBookmarkManagerImpl_Factory;
import com.privoza.delta.profile.VelsaVioProfileApiRxWrapper;
import com.privoza.delta.profile.VelsaVioProfileApiRxWrapper_Factory;
import com.privoza.delta.profile.ProfileAccount;
import com.privoza.delta.profile.ProfileAccountInteractor;
import com.privoza.delta.profile.ProfileAccountInteractorImpl;
import com.privoza.delta.profile.ProfileAccountInteractorImpl_Factory;
import com.privoza.delta.profile.ProfileApiService;
import com.privoza.delta.profile.ProfileFavoritesInteractor;
import com.privoza.delta.profile.ProfileFavoritesInteractor_Factory;
import com.privoza.delta.profile.ProfilePersistenceDelegate;
import com.privoza.delta.profile.ProfileRemindersInteractor;
import com.privoza.delta.profile.ProfileRemindersInteractor_Factory;
import com.privoza.delta.profile.ProfileService;
import com.privoza.delta.profile.RemindersDelegate;
import com.privoza.delta.profile.persistence.ProfileSharedPrefsPersistence;
import com.privoza.delta.profile.persistence.ProfileSharedPrefsPersistence_Factory;
import com.privoza.delta.profile.policy.FavoritesPersistencePolicy;
import com.privoza.delta.profile.policy.FetchBookmarksPolicy;
import com.privoza.delta.profile.policy.FetchFavoritesPolicy;
import com.privoza.delta.profile.policy.FetchRemindersPolicy;
import com.privoza.delta.profile.policy.ProfileAccountPersistencePolicy;
import com.privoza.delta.profile.policy.ProfileTokenUpdatePolicy;
import com.privoza.delta.profile.policy.RemindersPersistencePolicy;
import com.privoza.delta.profile.test.ProfileUITestLoginHelper;
import com.privoza.delta.profile.test.ProfileUITestLoginHelper_Factory;
import com.privoza.delta.remoteCCPA.RemoteCCPAHelper;
import com.valroto.android.velsavio.profile.api.client.VelsaVioProfileApiInterface;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import io.reactivex.Single;

import java.util.List;
import java.util.Set;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Converter;

@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava",
        "cast"
})
public final class DaggerProfileComponentImpl {
  // The constructor is private, so the class is never instantiated and builder() is its only entry
  // point.
  private DaggerProfileComponentImpl() {
  }

  // Each call returns a new Builder, and each component built from it owns its own cached
  // instances, so two components never share their scoped objects.
  public static ProfileComponentImpl.Builder builder() {
    return new Builder();
  }

  // Collects the five inputs that the component cannot build itself. Each setter rejects null at
  // once with a NullPointerException, and calling a setter again replaces the earlier value.
  private static final class Builder implements ProfileComponentImpl.Builder {
    private CMSComponent cmsComponent;

    private CommonComponent commonComponent;

    private ConfigComponent configComponent;

    private RemindersDelegate remindersDelegate;

    private ZennonexParamsProvider providesZennonexUrlParams;

    @Override
    public Builder cmsComponent(CMSComponent cmsComponent) {
      // checkNotNull fails here at the call site rather than later in build(), so a null argument
      // is reported where it was passed.
      this.cmsComponent = Preconditions.checkNotNull(cmsComponent);
      return this;
    }

    @Override
    public Builder commonComponent(CommonComponent commonComponent) {
      this.commonComponent = Preconditions.checkNotNull(commonComponent);
      return this;
    }

    @Override
    public Builder configComponent(ConfigComponent configComponent) {
      this.configComponent = Preconditions.checkNotNull(configComponent);
      return this;
    }

    @Override
    public Builder remindersDelegate(RemindersDelegate remindersDelegate) {
      this.remindersDelegate = Preconditions.checkNotNull(remindersDelegate);
      return this;
    }

    @Override
    public Builder providesZennonexUrlParams(ZennonexParamsProvider providesZennonexUrlParams) {
      this.providesZennonexUrlParams = Preconditions.checkNotNull(providesZennonexUrlParams);
      return this;
    }

    @Override
    public ProfileComponentImpl build() {
      // None of the five inputs is optional: each checkBuilderRequirement throws an
      // IllegalStateException naming the class whose setter was never called, so build() fails
      // before any Provider is wired.
      Preconditions.checkBuilderRequirement(cmsComponent, CMSComponent.class);
      Preconditions.checkBuilderRequirement(commonComponent, CommonComponent.class);
      Preconditions.checkBuilderRequirement(configComponent, ConfigComponent.class);
      Preconditions.checkBuilderRequirement(remindersDelegate, RemindersDelegate.class);
      Preconditions.checkBuilderRequirement(providesZennonexUrlParams, ZennonexParamsProvider.class);
      // The constructor takes the inputs in a different order from the setters (common, config,
      // cms, then the two instances), so keep the argument positions matched when adding an input.
      return new ProfileComponentImplImpl(commonComponent, configComponent, cmsComponent, remindersDelegate, providesZennonexUrlParams);
    }
  }

  // Holds one Provider per binding. All of them are set once in initialize and only read
  // afterwards, and the public getters just call get() on the right Provider or build a policy
  // around them.
  private static final class ProfileComponentImplImpl implements ProfileComponentImpl {
    private final ProfileComponentImplImpl profileComponentImplImpl = this;

    /**
     * Provider fields named get...Provider forward to an upstream component on every get() and
     * cache nothing themselves.
     */
    private Provider<Application> getApplicationProvider;

    private Provider<JsonParser> getJsonParserProvider;

    /**
     * Wrapped in SingleCheck, so the preferences are created once per component and then reused by
     * both the persistence object and the UI-test login helper.
     */
    private Provider<SharedPreferences> provideProfileSharedPrefsProvider;

    private Provider<ProfileSharedPrefsPersistence> profileSharedPrefsPersistenceProvider;

    private Provider<FeatureFlagReader> getFeatureFlagReaderProvider;

    /**
     * This Provider is unscoped: every get() runs the module factory again. Any caching of the
     * delegate comes only from the Lazy wrappers that the policies hold.
     */
    private Provider<ProfilePersistenceDelegate> provideProfilePersistenceDelegateProvider;

    private Provider<Single<ProfileAccount>> provideInitialAccountStateObservableProvider;

    private Provider<String> getDeviceIdProvider;

    private Provider<DcgConfigRepository> getDcgConfigRepositoryProvider;

    private Provider<VelsaVioProfileApiInterface> provideVelsaVioProfileApiInterfaceProvider;

    private Provider<SchedulerProvider> getSchedulerProvider;

    private Provider<VelsaVioProfileApiRxWrapper> velsaVioProfileApiRxWrapperProvider;

    private Provider<AccessTokenInteractor> getAccessTokenInteractorProvider;

    private Provider<DiscoveryLoginStatusInteractor> getDiscoveryLoginStatusInteractorProvider;

    private Provider<ZennonexParamsProvider> providesZennonexUrlParamsProvider;

    private Provider<RemoteCCPAHelper> getRemoteCCPAHelperProvider;

    /**
     * Scoped by DoubleCheck: the account interactor is created once and shared by the favorites
     * interactor, the bookmark manager, the UI-test helper and the policies.
     */
    private Provider<ProfileAccountInteractorImpl> profileAccountInteractorImplProvider;

    private Provider<Resources> getAndroidResourcesProvider;

    private Provider<OkHttpClient> getOkHttpClientProvider;

    private Provider<Converter.Factory> getRetrofitConverterFactoryProvider;

    private Provider<CallAdapter.Factory> getRetrofitCallAdapterFactoryProvider;

    private Provider<JwtAccessTokenKeyInterceptor> getAccessTokenKeyInterceptorProvider;

    private Provider<ProfileApiService> provideProfileApiServiceProvider;

    private Provider<ConfiguredProfileService> configuredProfileServiceProvider;

    /**
     * The binding that getProfileService reads. It caches the ConfiguredProfileService that the
     * unscoped configuredProfileServiceProvider would otherwise build anew on each get().
     */
    private Provider<ProfileService> bindProfileServiceProvider;

    private Provider<ProfileAccount> provideInitialAccountStateProvider;

    /**
     * The initial-state Providers here and below are unscoped, so each get() reads state again
     * through the persistence delegate. Their results are fixed only inside the scoped interactors
     * that receive them.
     */
    private Provider<Set<String>> provideInitialRemindersStateProvider;

    private final RemindersDelegate remindersDelegate;

    /**
     * Serves the same RemindersDelegate instance that the remindersDelegate field holds, for the
     * reminders interactor factory.
     */
    private Provider<RemindersDelegate> remindersDelegateProvider;

    private Provider<ProfileRemindersInteractor> profileRemindersInteractorProvider;

    private Provider<List<FavoriteItemDto>> provideInitialFavoritesStateProvider;

    private Provider<ProfileFavoritesInteractor> profileFavoritesInteractorProvider;

    private Provider<VelsaVioBookmarkManagerImpl> velsaVioBookmarkManagerImplProvider;

    private Provider<ProfileUITestLoginHelper> profileUITestLoginHelperProvider;

    private final ZennonexParamsProvider providesZennonexUrlParams;

    private ProfileComponentImplImpl(CommonComponent commonComponentParam,
        ConfigComponent configComponentParam, CMSComponent cmsComponentParam,
        RemindersDelegate remindersDelegateParam, ZennonexParamsProvider providesZennonexUrlParamsParam) {
      // Kept as fields because getFetchRemindersPolicy and getZennonexParamsProvider use these
      // objects directly.
      this.remindersDelegate = remindersDelegateParam;
      this.providesZennonexUrlParams = providesZennonexUrlParamsParam;
      // The constructor assigns both fields before initialize runs, so those fields are already
      // set by the time any getter can read them.
      initialize(commonComponentParam, configComponentParam, cmsComponentParam, remindersDelegateParam, providesZennonexUrlParamsParam);
    }

    /**
     * Factories capture the Provider objects passed to them when they are created. Moving an
     * assignment below a line that passes its field along would hand a null Provider to that
     * factory, and the failure would only show when get() is called later.
     */
    private void initialize(final CommonComponent commonComponentParam,
        final ConfigComponent configComponentParam, final CMSComponent cmsComponentParam,
        final RemindersDelegate remindersDelegateParam,
        final ZennonexParamsProvider providesZennonexUrlParamsParam) {
      this.getApplicationProvider = new GetApplicationProvider(commonComponentParam);
      this.getJsonParserProvider = new GetJsonParserProvider(commonComponentParam);
      // SingleCheck caches the first result but does not lock, so a concurrent first access may
      // run the factory more than once. After that the same preferences object is returned.
      this.provideProfileSharedPrefsProvider = SingleCheck.provider(ProfileModule_ProvideProfileSharedPrefsFactory.create(getApplicationProvider));
      this.profileSharedPrefsPersistenceProvider = SingleCheck.provider(ProfileSharedPrefsPersistence_Factory.create(provideProfileSharedPrefsProvider, getJsonParserProvider));
      this.getFeatureFlagReaderProvider = new GetFeatureFlagReaderProvider(cmsComponentParam);
      // Both inputs are already in place: the SingleCheck persistence from the line above and the
      // feature-flag reader taken from the CMS component.
      this.provideProfilePersistenceDelegateProvider = ProfileModule_ProvideProfilePersistenceDelegateFactory.create(profileSharedPrefsPersistenceProvider, getFeatureFlagReaderProvider);
      this.provideInitialAccountStateObservableProvider = ProfileModule_ProvideInitialAccountStateObservableFactory.create(provideProfilePersistenceDelegateProvider);
      this.getDeviceIdProvider = new GetDeviceIdProvider(commonComponentParam);
      this.getDcgConfigRepositoryProvider = new GetDcgConfigRepositoryProvider(configComponentParam);
      // DoubleCheck uses locking, so the API interface is built at most once per component even
      // when first requested from several threads.
      this.provideVelsaVioProfileApiInterfaceProvider = DoubleCheck.provider(ProfileModule_ProvideVelsaVioProfileApiInterfaceFactory.create(getApplicationProvider));
      this.getSchedulerProvider = new GetSchedulerProviderProvider(commonComponentParam);
      // The Rx wrapper combines config, the API interface, the Application and schedulers. It is
      // shared by the account interactor, the favorites interactor, the bookmark manager and the
      // token and fetch policies.
      this.velsaVioProfileApiRxWrapperProvider = SingleCheck.provider(VelsaVioProfileApiRxWrapper_Factory.create(getDcgConfigRepositoryProvider, provideVelsaVioProfileApiInterfaceProvider, getApplicationProvider, getSchedulerProvider));
      this.getAccessTokenInteractorProvider = new GetAccessTokenInteractorProvider(commonComponentParam);
      this.getDiscoveryLoginStatusInteractorProvider = new GetDiscoveryLoginStatusInteractorProvider(commonComponentParam);
      // InstanceFactory always returns the builder-supplied object, which puts a caller-owned
      // value into the graph without creating it.
      this.providesZennonexUrlParamsProvider = InstanceFactory.create(providesZennonexUrlParamsParam);
      this.getRemoteCCPAHelperProvider = new GetRemoteCCPAHelperProvider(commonComponentParam);
      // Takes ten Providers. Unscoped ones such as the initial-account Single are read only while
      // this DoubleCheck builds its single instance, so later changes to persisted state do not
      // reach this instance through them.
      this.profileAccountInteractorImplProvider = DoubleCheck.provider(ProfileAccountInteractorImpl_Factory.create(provideInitialAccountStateObservableProvider, getDeviceIdProvider, velsaVioProfileApiRxWrapperProvider, getAccessTokenInteractorProvider, getDiscoveryLoginStatusInteractorProvider, getApplicationProvider, getFeatureFlagReaderProvider, profileSharedPrefsPersistenceProvider, providesZennonexUrlParamsProvider, getRemoteCCPAHelperProvider));
      this.getAndroidResourcesProvider = new GetAndroidResourcesProvider(commonComponentParam);
      this.getOkHttpClientProvider = new GetOkHttpClientProvider(commonComponentParam);
      this.getRetrofitConverterFactoryProvider = new GetRetrofitConverterFactoryProvider(commonComponentParam);
      this.getRetrofitCallAdapterFactoryProvider = new GetRetrofitCallAdapterFactoryProvider(commonComponentParam);
      this.getAccessTokenKeyInterceptorProvider = new GetAccessTokenKeyInterceptorProvider(commonComponentParam);
      // The Retrofit service is built once from the shared OkHttpClient, converter and
      // call-adapter factories and the access-token interceptor, all taken from the common
      // component.
      this.provideProfileApiServiceProvider = DoubleCheck.provider(ProfileModule_ProvideProfileApiServiceFactory.create(getOkHttpClientProvider, getRetrofitConverterFactoryProvider, getRetrofitCallAdapterFactoryProvider, getAccessTokenKeyInterceptorProvider));
      this.configuredProfileServiceProvider = ConfiguredProfileService_Factory.create(getAndroidResourcesProvider, provideProfileApiServiceProvider, getDcgConfigRepositoryProvider);
      // The raw Provider cast lets the ConfiguredProfileService Provider stand in for the
      // ProfileService binding, and DoubleCheck makes it a single per-component instance.
      this.bindProfileServiceProvider = DoubleCheck.provider((Provider) configuredProfileServiceProvider);
      this.provideInitialAccountStateProvider = ProfileModule_ProvideInitialAccountStateFactory.create(provideProfilePersistenceDelegateProvider);
      // Initial reminders depend on both the persistence delegate and the initial account state,
      // so a get() here also reads the account through a delegate from the unscoped factory.
      this.provideInitialRemindersStateProvider = ProfileModule_ProvideInitialRemindersStateFactory.create(provideProfilePersistenceDelegateProvider, provideInitialAccountStateProvider);
      this.remindersDelegateProvider = InstanceFactory.create(remindersDelegateParam);
      // The reminders interactor is created once, with whatever reminder set the persistence layer
      // holds at that moment, plus the caller's RemindersDelegate.
      this.profileRemindersInteractorProvider = DoubleCheck.provider(ProfileRemindersInteractor_Factory.create(provideInitialRemindersStateProvider, remindersDelegateProvider));
      this.provideInitialFavoritesStateProvider = ProfileModule_ProvideInitialFavoritesStateFactory.create(provideProfilePersistenceDelegateProvider, provideInitialAccountStateProvider);
      // The raw cast passes the ProfileAccountInteractorImpl Provider where the factory expects
      // its own type. The favorites interactor therefore receives the same scoped account
      // interactor that every other consumer uses.
      this.profileFavoritesInteractorProvider = DoubleCheck.provider(ProfileFavoritesInteractor_Factory.create(provideInitialFavoritesStateProvider, (Provider) profileAccountInteractorImplProvider, velsaVioProfileApiRxWrapperProvider));
      this.velsaVioBookmarkManagerImplProvider = DoubleCheck.provider(VelsaVioBookmarkManagerImpl_Factory.create(velsaVioProfileApiRxWrapperProvider, (Provider) profileAccountInteractorImplProvider));
      // The UI-test helper uses the same SingleCheck preferences as the persistence object, so
      // what it writes is visible to that persistence layer.
      this.profileUITestLoginHelperProvider = DoubleCheck.provider(ProfileUITestLoginHelper_Factory.create(provideProfileSharedPrefsProvider, (Provider) profileAccountInteractorImplProvider));
    }

    @Override
    public ProfileAccountInteractor getProfileAccountInteractor() {
      // The first call builds the account interactor and everything it depends on. Later calls
      // return the cached instance.
      return profileAccountInteractorImplProvider.get();
    }

    @Override
    public ProfileService getProfileService() {
      // Returns the one ProfileService for this component, built by
      // ConfiguredProfileService_Factory on the first call.
      return bindProfileServiceProvider.get();
    }

    @Override
    public ProfileRemindersInteractor getProfileRemindersInteractor() {
      return profileRemindersInteractorProvider.get();
    }

    @Override
    public ProfileFavoritesInteractor getProfileFavoritesInteractor() {
      return profileFavoritesInteractorProvider.get();
    }

    @Override
    public ProfileAccountPersistencePolicy getProfileAccountPersistencePolicy() {
      // Each call builds a new policy. The Lazy wrappers defer creating the interactor and
      // delegate until the policy first calls get(). Two calls give two policies that share one
      // account interactor but each cache their own delegate, because the delegate Provider is
      // unscoped.
      return new ProfileAccountPersistencePolicy(DoubleCheck.lazy((Provider) profileAccountInteractorImplProvider), DoubleCheck.lazy(provideProfilePersistenceDelegateProvider));
    }

    @Override
    public FavoritesPersistencePolicy getFavoritesPersistencePolicy() {
      // Like the account policy, but it also takes the favorites interactor lazily. Calling this
      // getter therefore never forces the favorites interactor into existence by itself.
      return new FavoritesPersistencePolicy(DoubleCheck.lazy((Provider) profileAccountInteractorImplProvider), DoubleCheck.lazy(profileFavoritesInteractorProvider), DoubleCheck.lazy(provideProfilePersistenceDelegateProvider));
    }

    @Override
    public RemindersPersistencePolicy getRemindersPersistencePolicy() {
      return new RemindersPersistencePolicy(DoubleCheck.lazy((Provider) profileAccountInteractorImplProvider), DoubleCheck.lazy(profileRemindersInteractorProvider), DoubleCheck.lazy(provideProfilePersistenceDelegateProvider));
    }

    @Override
    public ProfileTokenUpdatePolicy getProfileTokenUpdatePolicy() {
      // Neither input is resolved here. The access-token interactor is fetched from the common
      // component, and the Rx wrapper is built, only when the policy first calls get() on them.
      return new ProfileTokenUpdatePolicy(DoubleCheck.lazy(getAccessTokenInteractorProvider), DoubleCheck.lazy(velsaVioProfileApiRxWrapperProvider));
    }

    @Override
    public FetchFavoritesPolicy getFetchFavoritesPolicy() {
      // Four lazy inputs. The two DoubleCheck-backed ones resolve to the component-wide instances,
      // while the access-token Lazy caches whatever the common component returns on its first
      // get().
      return new FetchFavoritesPolicy(DoubleCheck.lazy((Provider) profileAccountInteractorImplProvider), DoubleCheck.lazy(profileFavoritesInteractorProvider), DoubleCheck.lazy(getAccessTokenInteractorProvider), DoubleCheck.lazy(velsaVioProfileApiRxWrapperProvider));
    }

    @Override
    public FetchRemindersPolicy getFetchRemindersPolicy() {
      // Unlike the other policies, this one resolves its inputs eagerly: calling the getter
      // immediately builds the account and reminders interactors if they do not exist yet. It then
      // passes the stored RemindersDelegate field directly.
      return new FetchRemindersPolicy(profileAccountInteractorImplProvider.get(), profileRemindersInteractorProvider.get(), remindersDelegate);
    }

    @Override
    public FetchBookmarksPolicy getFetchBookmarksPolicy() {
      // The raw cast adapts the bookmark-manager Provider to the type that the policy constructor
      // expects. Resolution is still deferred until the policy first uses it.
      return new FetchBookmarksPolicy(DoubleCheck.lazy((Provider) velsaVioBookmarkManagerImplProvider));
    }

    @Override
    public VideoBookmarkManager getVideoBookmarkManager() {
      // Returns the same bookmark manager instance that FetchBookmarksPolicy resolves, since both
      // read the one DoubleCheck Provider.
      return velsaVioBookmarkManagerImplProvider.get();
    }

    @Override
    public ProfileUITestLoginHelper getProfileUITestLoginHelper() {
      // Built once per component. The first call also creates the account interactor if it does
      // not exist yet.
      return profileUITestLoginHelperProvider.get();
    }

    @Override
    public ZennonexParamsProvider getZennonexParamsProvider() {
      // Returns the builder-supplied object itself, not through the graph. It is the same instance
      // that the account interactor received through InstanceFactory.
      return providesZennonexUrlParams;
    }

    /**
     * The Get...Provider classes all follow one pattern: get() calls the upstream getter every
     * time with no caching. Preconditions.checkNotNullFromComponent throws a NullPointerException
     * if that getter returns null, so a missing upstream object fails where it is consumed.
     */
    private static final class GetApplicationProvider implements Provider<Application> {
      private final CommonComponent commonComponent;

      GetApplicationProvider(CommonComponent commonComponent) {
        this.commonComponent = commonComponent;
      }

      @Override
      public Application get() {
        // Called each time an unscoped consumer needs the Application, and once by each scoped
        // factory that takes it.
        return Preconditions.checkNotNullFromComponent(commonComponent.getApplication());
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
      private final CMSComponent cmsComponent;

      GetFeatureFlagReaderProvider(CMSComponent cmsComponent) {
        this.cmsComponent = cmsComponent;
      }

      @Override
      public FeatureFlagReader get() {
        // The reader comes from the CMS component rather than the common one. It is consumed both
        // by the persistence delegate factory and by the account interactor.
        return Preconditions.checkNotNullFromComponent(cmsComponent.getFeatureFlagReader());
      }
    }

    private static final class GetDeviceIdProvider implements Provider<String> {
      private final CommonComponent commonComponent;

      GetDeviceIdProvider(CommonComponent commonComponent) {
        this.commonComponent = commonComponent;
      }

      @Override
      public String get() {
        // The device id String is fetched again on each get(). The account interactor keeps only
        // the value read when it was first built.
        return Preconditions.checkNotNullFromComponent(commonComponent.getDeviceId());
      }
    }

    private static final class GetDcgConfigRepositoryProvider implements Provider<DcgConfigRepository> {
      private final ConfigComponent configComponent;

      GetDcgConfigRepositoryProvider(ConfigComponent configComponent) {
        this.configComponent = configComponent;
      }

      @Override
      public DcgConfigRepository get() {
        // The only adapter that reads from the config component. It feeds the Rx wrapper and the
        // configured profile service.
        return Preconditions.checkNotNullFromComponent(configComponent.getDcgConfigRepository());
      }
    }

    private static final class GetSchedulerProviderProvider implements Provider<SchedulerProvider> {
      private final CommonComponent commonComponent;

      GetSchedulerProviderProvider(CommonComponent commonComponent) {
        this.commonComponent = commonComponent;
      }

      @Override
      public SchedulerProvider get() {
        // The scheduler provider is consumed only once, when the Rx wrapper is built through its
        // SingleCheck.
        return Preconditions.checkNotNullFromComponent(commonComponent.getSchedulerProvider());
      }
    }

    private static final class GetAccessTokenInteractorProvider implements Provider<AccessTokenInteractor> {
      private final CommonComponent commonComponent;

      GetAccessTokenInteractorProvider(CommonComponent commonComponent) {
        this.commonComponent = commonComponent;
      }

      @Override
      public AccessTokenInteractor get() {
        // Feeds the account interactor, the token update policy and the favorites fetch policy. In
        // the policies it is read lazily, on first use.
        return Preconditions.checkNotNullFromComponent(commonComponent.getAccessTokenInteractor());
      }
    }

    private static final class GetDiscoveryLoginStatusInteractorProvider implements Provider<DiscoveryLoginStatusInteractor> {
      private final CommonComponent commonComponent;

      GetDiscoveryLoginStatusInteractorProvider(CommonComponent commonComponent) {
        this.commonComponent = commonComponent;
      }

      @Override
      public DiscoveryLoginStatusInteractor get() {
        return Preconditions.checkNotNullFromComponent(commonComponent.getDiscoveryLoginStatusInteractor());
      }
    }

    private static final class GetRemoteCCPAHelperProvider implements Provider<RemoteCCPAHelper> {
      private final CommonComponent commonComponent;

      GetRemoteCCPAHelperProvider(CommonComponent commonComponent) {
        this.commonComponent = commonComponent;
      }

      @Override
      public RemoteCCPAHelper get() {
        // Read once, when the scoped account interactor is built.
        return Preconditions.checkNotNullFromComponent(commonComponent.getRemoteCCPAHelper());
      }
    }

    private static final class GetAndroidResourcesProvider implements Provider<Resources> {
      private final CommonComponent commonComponent;

      GetAndroidResourcesProvider(CommonComponent commonComponent) {
        this.commonComponent = commonComponent;
      }

      @Override
      public Resources get() {
        // Read once, when the singled-out ConfiguredProfileService is built behind
        // bindProfileServiceProvider.
        return Preconditions.checkNotNullFromComponent(commonComponent.getAndroidResources());
      }
    }

    private static final class GetOkHttpClientProvider implements Provider<OkHttpClient> {
      private final CommonComponent commonComponent;

      GetOkHttpClientProvider(CommonComponent commonComponent) {
        this.commonComponent = commonComponent;
      }

      @Override
      public OkHttpClient get() {
        // The client, along with the converter factory, call-adapter factory and interceptor
        // adapters below, is read only once: when the DoubleCheck API service is first built.
        return Preconditions.checkNotNullFromComponent(commonComponent.getOkHttpClient());
      }
    }

    private static final class GetRetrofitConverterFactoryProvider implements Provider<Converter.Factory> {
      private final CommonComponent commonComponent;

      GetRetrofitConverterFactoryProvider(CommonComponent commonComponent) {
        this.commonComponent = commonComponent;
      }

      @Override
      public Converter.Factory get() {
        return Preconditions.checkNotNullFromComponent(commonComponent.getRetrofitConverterFactory());
      }
    }

    private static final class GetRetrofitCallAdapterFactoryProvider implements Provider<CallAdapter.Factory> {
      private final CommonComponent commonComponent;

      GetRetrofitCallAdapterFactoryProvider(CommonComponent commonComponent) {
        this.commonComponent = commonComponent;
      }

      @Override
      public CallAdapter.Factory get() {
        return Preconditions.checkNotNullFromComponent(commonComponent.getRetrofitCallAdapterFactory());
      }
    }

    private static final class GetAccessTokenKeyInterceptorProvider implements Provider<JwtAccessTokenKeyInterceptor> {
      private final CommonComponent commonComponent;

      GetAccessTokenKeyInterceptorProvider(CommonComponent commonComponent) {
        this.commonComponent = commonComponent;
      }

      @Override
      public JwtAccessTokenKeyInterceptor get() {
        // The interceptor is handed to the profile API service factory together with the shared
        // OkHttpClient. Replacing it upstream has no effect after that service has been built.
        return Preconditions.checkNotNullFromComponent(commonComponent.getAccessTokenKeyInterceptor());
      }
    }
  }
}
