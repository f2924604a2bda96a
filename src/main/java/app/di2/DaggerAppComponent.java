/*
 * Assembles the profile object graph. newBuilder returns a builder that collects six external
 * modules, and build checks them and constructs the component, whose constructor wires forty
 * providers in one pass. Leaf providers adapt module getters, factory providers combine them, and
 * DoubleCheck or SingleCheck wrappers turn some into instances cached per component. Getters
 * either return one of those cached instances or construct a fresh policy or store, often with
 * Lazy handles so that dependencies are resolved only when the new object first asks for them.
 * Each provider field is assigned only in initialize and never reassigned.
 */
package app.di2;

import android.app.Application;
import android.content.res.Resources;

import app.auth2.AccessTokenInterceptor;
import app.auth2.AccessTokenInterceptorFactory;
import app.auth2.AccessTokenSourceFactory;
import com.privoza.delta.common.scheduler.SchedulerProvider;
import app.auth3.AuthRetryService;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import app.profile.FavoritesRepository;
import app.profile.FavoritesRepositoryFactory;
import app.profile.ProfileAccountInteractor;
import app.profile.ProfileAccountInteractorFactory;
import app.profile.ProfileContentRepository;
import app.profile.ProfileContentRepositoryFactory;
import app.profile.ProfileRepository;
import app.profile.ProfileRepositoryFactory;
import app.profile.ReminderStore;
import app.profile.ShowRemindersStore;
import app.profile.ShowRemindersStoreFactory;
import app.profile.SystemToSystemService;
import app.profile.SystemToSystemServiceFactory;
import app.profile.factory.ProfileUITestLoginHelperFactory;
import appconfig.AppConfigProvider;
import campaign.CastComponent;
import ccpa.RemoteCcpaHelper;
import com.privoza.delta.application.coroutine.CoroutineDispatchers;
import com.privoza.delta.common.ContentRepository;
import com.privoza.delta.common.JsonConverter;
import com.privoza.delta.profile.test.ProfileUITestLoginHelper;
import config.mapping.ConfigRepository;
import velsavio.VelsaVioResponseMapper;
import login2.DiscoveryLoginViewModel;
import okhttp3.OkHttpClient;
import privacy.ZennonexParams;
import retrofit2.CallAdapter;
import retrofit2.Converter;
import sync.AccessTokenRefreshPolicy;
import sync.BookmarkSyncPolicy;
import sync.FavoritesSyncPolicy;
import sync.PendingChangeProcessor;
import sync.ProfileService;
import sync.RemindersSyncPolicy;
import sync.SyncProgressStore;
import com.privoza.delta.common.jwt.AccessTokenInteractor;
import tracking.CampaignTracker;

/**
 * Holds only the static newBuilder entry point; the component itself is the nested ComponentImpl.
 */
public abstract class DaggerAppComponent {
  /**
   * Each call returns a new, empty builder, so modules set on one builder never reach a component
   * built from another.
   */
  public static AppComponent.AppComponentBuilder newBuilder() {
    return new ComponentBuilder();
  }

  /**
   * Every field stays null until its setter runs, and build refuses to proceed while any of them
   * is still null.
   */
  private static final class ComponentBuilder implements AppComponent.AppComponentBuilder {
    private app.di6.AppComponent appModule;

    private CastComponent storageModule;

    private com.privoza.delta.inject.ComponentBase injector;

    private app.network2.AppComponent networkModule;

    private ReminderStore dataModule;

    private ZennonexParamsProvider featureModule;

    @Override
    public ComponentBuilder setAppModule(app.di6.AppComponent appModule) {
      // Each setter passes its argument through Preconditions.checkNotNull before storing it, so a module is
      // checked on the way in rather than only at build time.
      this.appModule = dagger.internal.Preconditions.checkNotNull(appModule);
      return this;
    }

    @Override
    public ComponentBuilder setStorageModule(CastComponent storageModule) {
      this.storageModule = dagger.internal.Preconditions.checkNotNull(storageModule);
      return this;
    }

    @Override
    public ComponentBuilder setInjector(com.privoza.delta.inject.ComponentBase injector) {
      this.injector = dagger.internal.Preconditions.checkNotNull(injector);
      return this;
    }

    @Override
    public ComponentBuilder setNetworkModule(
        app.network2.AppComponent networkModule) {
      this.networkModule = dagger.internal.Preconditions.checkNotNull(networkModule);
      return this;
    }

    @Override
    public ComponentBuilder setDataModule(ReminderStore dataModule) {
      this.dataModule = dagger.internal.Preconditions.checkNotNull(dataModule);
      return this;
    }

    @Override
    public ComponentBuilder setFeatureModule(ZennonexParamsProvider featureModule) {
      this.featureModule = dagger.internal.Preconditions.checkNotNull(featureModule);
      return this;
    }

    @Override
    public AppComponent build() {
      // The checks run in this fixed order, injector first, so only the first missing module is
      // reported. For example, with injector and dataModule both unset, the IllegalStateException
      // names ComponentBase.
      dagger.internal.Preconditions.checkBuilderRequirement(injector, com.privoza.delta.inject.ComponentBase.class);
      dagger.internal.Preconditions.checkBuilderRequirement(appModule, app.di6.AppComponent.class);
      dagger.internal.Preconditions.checkBuilderRequirement(networkModule, app.network2.AppComponent.class);
      dagger.internal.Preconditions.checkBuilderRequirement(storageModule, CastComponent.class);
      dagger.internal.Preconditions.checkBuilderRequirement(dataModule, ReminderStore.class);
      dagger.internal.Preconditions.checkBuilderRequirement(featureModule, ZennonexParamsProvider.class);
      // References are passed through without copying. A setter called after build does not affect
      // a component that was already built.
      return new ComponentImpl(appModule, storageModule, injector, networkModule, dataModule,
          featureModule);
    }
  }

  /**
   * One instance is created per build. It holds the provider graph, built once by initialize, plus
   * dataModule.
   */
  private static final class ComponentImpl implements AppComponent {
    private final ComponentImpl self = this;

    private final ReminderStore dataModule;

    /**
     * The single-letter provider fields that follow are each set exactly once in initialize; what
     * each one yields is whatever binding is assigned to it there.
     */
    private javax.inject.Provider c;

    private javax.inject.Provider d;

    private javax.inject.Provider e;

    private javax.inject.Provider f;

    private javax.inject.Provider g;

    private javax.inject.Provider h;

    private javax.inject.Provider i;

    private javax.inject.Provider j;

    private javax.inject.Provider k;

    private javax.inject.Provider l;

    private javax.inject.Provider m;

    private javax.inject.Provider n;

    private javax.inject.Provider o;

    private javax.inject.Provider p;

    private javax.inject.Provider q;

    private javax.inject.Provider r;

    private javax.inject.Provider s;

    private javax.inject.Provider t;

    private javax.inject.Provider u;

    private javax.inject.Provider v;

    private javax.inject.Provider w;

    private javax.inject.Provider x;

    private javax.inject.Provider y;

    private javax.inject.Provider z;

    private javax.inject.Provider A;

    private javax.inject.Provider B;

    private javax.inject.Provider C;

    private javax.inject.Provider D;

    private javax.inject.Provider E;

    private javax.inject.Provider F;

    private javax.inject.Provider G;

    private javax.inject.Provider H;

    private javax.inject.Provider I;

    private javax.inject.Provider J;

    private javax.inject.Provider K;

    private javax.inject.Provider L;

    private javax.inject.Provider M;

    private javax.inject.Provider N;

    private javax.inject.Provider O;

    private javax.inject.Provider P;

    private ComponentImpl(app.di6.AppComponent appModule, CastComponent storageModule,
        com.privoza.delta.inject.ComponentBase injector, app.network2.AppComponent networkModule,
        ReminderStore dataModule, ZennonexParamsProvider featureModule) {
      // Kept as a field because getRemindersSyncPolicy passes it straight to the policy.
      // initialize separately wraps the same object in InstanceFactory as K.
      this.dataModule = dataModule;
      initialize(appModule, storageModule, injector, networkModule, dataModule, featureModule);
    }

    // Builds the provider graph; later bindings depend on the ones created before them.
    private void initialize(final app.di6.AppComponent appModule, final CastComponent storageModule,
        final com.privoza.delta.inject.ComponentBase injector,
        final app.network2.AppComponent networkModule, final ReminderStore dataModule,
        final ZennonexParamsProvider featureModule) {
      // Leaf binding for the Application. It feeds the SharedPreferences, the VelsaVio client, the
      // profile repository and the account interactor below.
      this.c = new ApplicationProvider(appModule);
      // Wrapped with SingleCheck.provider, unlike the plain providers, so the preferences object is not
      // rebuilt on every get.
      this.d = dagger.internal.SingleCheck.provider(SharedPreferencesProvider.create(c));
      this.e = new CommonProvider(appModule);
      // The client header is built from the cached preferences and the JSON converter. SingleCheck
      // may build it more than once if two threads race on the first get, unlike DoubleCheck.
      this.f = dagger.internal.SingleCheck.provider(header.ClientHeaderFactory.create(d, e));
      // FeatureFlagReader from the injector module; it is unscoped, so each get calls getNavigator
      // again.
      this.g = new SessionProvider(injector);
      // No cache wraps this one: every h.get() calls ProfileModule.providePersistenceDelegate
      // again. h feeds i, I, J and M, and the Lazy handles in three getters.
      this.h = ClientConfigProvider.create(f, g);
      this.i = ConverterFactoryProvider.create(h);
      this.j = new DeviceIdProvider(appModule);
      this.k = new TrackerProvider(networkModule);
      // DoubleCheck locks around the first creation, so concurrent first calls still yield a
      // single VelsaVio client per component.
      this.l = dagger.internal.DoubleCheck.provider(VelsaVioProfileApiFactory.create(c));
      // These leaf adapters call their app-module getter on every get; any caching of those values
      // is up to the module.
      this.m = new ConfigProvider(appModule);
      this.n = new AuthProvider(appModule);
      this.o = new AnalyticsProvider(appModule);
      this.p = new ApiProvider(appModule);
      this.q = new ReporterProvider(appModule);
      this.r = new CoroutineProvider2(appModule);
      // The repository combines network settings, the VelsaVio client, the Application, six
      // app-module values and five mapper factories, and SingleCheck keeps the first instance. y,
      // D, N and O capture the current value of s when they are created, so a null s at that
      // moment would be captured as null.
      this.s = dagger.internal.SingleCheck.provider(ProfileRepositoryFactory.create(k, l, c, m, n, o, p, q,
          mappers.AccountMapperFactory.create(), mappers.FavoritesMapperFactory.create(),
          mappers.BookmarkMapperFactory.create(), mappers.ReminderMapperFactory.create(),
          mappers.SettingsMapperFactory.create(), r));
      this.t = new EventProvider(appModule);
      // SettingsManagerFactory asks the feature module on every get, but this DoubleCheck wrapper
      // means the module is asked at most once per component.
      this.u = dagger.internal.DoubleCheck.provider(SettingsManagerFactory.create(featureModule));
      this.v = new FeatureProvider(appModule);
      this.w = new UserProvider(storageModule);
      // Campaign analytics is built from the storage module's CampaignTracker and cached once per
      // component.
      this.x = dagger.internal.DoubleCheck.provider(analytics.CampaignAnalyticsFactory.create(w));
      // The account interactor is the hub of the graph. It has twelve inputs, is cached by
      // DoubleCheck, and is read by N, O and P and by most getters, either through y.get() or
      // through Lazy handles.
      this.y = dagger.internal.DoubleCheck.provider(ProfileAccountInteractorFactory.create(i, j, s, n, t, c, g, f, u, v, r, x));
      this.z = new ResourcesProvider(appModule);
      // The OkHttpClient, Converter.Factory and CallAdapter.Factory come straight from the app
      // module and are read only by F.
      this.A = new OkHttpClientProvider(appModule);
      this.B = new ConverterProvider(appModule);
      this.C = new CallAdapterProvider(appModule);
      // The token source is built on the repository s. The interceptor built on it is what
      // getAccountPersistence returns, and it is also F's fourth input.
      this.D = dagger.internal.DoubleCheck.provider(AccessTokenSourceFactory.create(s));
      this.E = dagger.internal.SingleCheck.provider(AccessTokenInterceptorFactory.create(D));
      // ProfileApiService is built once per component from the client, the two Retrofit factories
      // and the token interceptor.
      this.F = dagger.internal.DoubleCheck.provider(ProfileApiServiceProvider.create(A, B, C, E));
      // G is the bare factory and H is its DoubleCheck wrapper; getSystemToSystem reads H, so the
      // service is built once.
      this.G = SystemToSystemServiceFactory.create(z, F, k);
      this.H = dagger.internal.DoubleCheck.provider(G);
      // ProfileAccount is derived from the persistence delegate. It is unscoped, so J and M obtain
      // a new one on every get.
      this.I = CallAdapterFactoryProvider.create(h);
      // One J.get() reaches h twice: once directly and once inside I. The same holds for M below.
      this.J = SetProvider.create(h, I);
      // InstanceFactory lets the already checked dataModule be passed where a provider is
      // expected; it returns that same object on every get.
      this.K = dagger.internal.InstanceFactory.create(dataModule);
      // Because L caches, the Set from J is computed only during L's first get.
      this.L = dagger.internal.DoubleCheck.provider(ShowRemindersStoreFactory.create(J, K));
      this.M = ListProvider.create(h, I);
      // The favourites repository is built once from the List from M, the interactor y and the
      // repository s.
      this.N = dagger.internal.DoubleCheck.provider(FavoritesRepositoryFactory.create(M, y, s));
      // This one cached instance serves both getConfig and getEntitlementsClientConfig.
      this.O = dagger.internal.DoubleCheck.provider(ProfileContentRepositoryFactory.create(s, y));
      // The test login helper is built from the cached preferences and the interactor, once per
      // component.
      this.P = dagger.internal.DoubleCheck.provider(ProfileUITestLoginHelperFactory.create(d, y));
    }

    @Override
    public ShowRemindersStore getShowRemindersStore() {
      // L is DoubleCheck-wrapped, so repeated calls return the same store.
      return (ShowRemindersStore) L.get();
    }

    @Override
    public ZennonexParams getSettingsManager() {
      // Every caller shares one ZennonexParams, because u is DoubleCheck-wrapped.
      return (ZennonexParams) u.get();
    }

    @Override
    public FavoritesSyncPolicy getFavoritesSyncPolicy() {
      // A new policy object on every call; its dependencies are handed over through DoubleCheck.lazy
      // rather than resolved immediately.
      return new FavoritesSyncPolicy(dagger.internal.DoubleCheck.lazy(y), dagger.internal.DoubleCheck.lazy(N), dagger.internal.DoubleCheck.lazy(h));
    }

    @Override
    public RemindersSyncPolicy getRemindersSyncPolicy() {
      // Unlike the other policy getters, this one resolves y and L immediately, so creating the
      // policy builds the interactor and the reminders store if they do not exist yet. It receives
      // dataModule directly rather than through K.
      return new RemindersSyncPolicy((ProfileAccountInteractor) y.get(), (ShowRemindersStore) L.get(), dataModule);
    }

    @Override
    public PendingChangeProcessor createPendingChangeProcessor() {
      // A new processor is created on each call. Each DoubleCheck.lazy caches its own value, so
      // one processor keeps a single delegate even though h itself is unscoped.
      return new PendingChangeProcessor(dagger.internal.DoubleCheck.lazy(y), dagger.internal.DoubleCheck.lazy(h));
    }

    @Override
    public AccessTokenRefreshPolicy getAccountTokenRefreshPolicy() {
      // A new policy is created on each call. n is an unscoped app-module adapter, so its Lazy
      // fixes the first AccessTokenInteractor this policy sees.
      return new AccessTokenRefreshPolicy(dagger.internal.DoubleCheck.lazy(y), dagger.internal.DoubleCheck.lazy(N), dagger.internal.DoubleCheck.lazy(n), dagger.internal.DoubleCheck.lazy(s));
    }

    @Override
    public ProfileUITestLoginHelper getProfileLoginHelper() {
      return (ProfileUITestLoginHelper) P.get();
    }

    @Override
    public ProfileService getProfileService() {
      // A new service is created on each call. L is already cached, so its Lazy only delays the
      // first build of the reminders store.
      return new ProfileService(dagger.internal.DoubleCheck.lazy(y), dagger.internal.DoubleCheck.lazy(L), dagger.internal.DoubleCheck.lazy(h));
    }

    @Override
    public FavoritesRepository getFavoritesRepository() {
      return (FavoritesRepository) N.get();
    }

    @Override
    public AccessTokenInterceptor getAccountPersistence() {
      // This is the same SingleCheck-cached interceptor that went into the cached
      // ProfileApiService.
      return (AccessTokenInterceptor) E.get();
    }

    @Override
    public SyncProgressStore createSyncProgressStore() {
      // A new store is created on each call, holding Lazy handles to the authenticator adapter n
      // and the repository s.
      return new SyncProgressStore(dagger.internal.DoubleCheck.lazy(n), dagger.internal.DoubleCheck.lazy(s));
    }

    @Override
    public ContentRepository getConfig() {
      // Returns the same cached object as getEntitlementsClientConfig, typed as ContentRepository.
      return (ContentRepository) O.get();
    }

    @Override
    public SystemToSystemService getSystemToSystem() {
      return (SystemToSystemService) H.get();
    }

    @Override
    public ProfileAccountInteractor getProfileRepository() {
      // Implements the ProfileAccess accessor with the shared interactor from y.
      return (ProfileAccountInteractor) y.get();
    }

    @Override
    public ProfileContentRepository getEntitlementsClientConfig() {
      return (ProfileContentRepository) O.get();
    }

    @Override
    public BookmarkSyncPolicy getBookmarkSyncPolicy() {
      // Both dependencies are lazy. O is cached for the component, while r asks the app module
      // again when this Lazy is first used.
      return new BookmarkSyncPolicy(dagger.internal.DoubleCheck.lazy(O), dagger.internal.DoubleCheck.lazy(r));
    }

    @Override
    public ProfileRepository getAccountRepo() {
      // s is SingleCheck-cached, so this is normally the same repository the interactor and token
      // source were built with.
      return (ProfileRepository) s.get();
    }

    /**
     * Hands out the Application from the app module; Preconditions.checkNotNullFromComponent is applied to the returned value
     * before it is passed on.
     */
    private static final class ApplicationProvider implements javax.inject.Provider {
      private final app.di6.AppComponent provider;

      ApplicationProvider(app.di6.AppComponent provider) {
        this.provider = provider;
      }

      @Override
      public Application get() {
        return dagger.internal.Preconditions.checkNotNullFromComponent(provider.getApplication());
      }
    }

    /**
     * Like ApplicationProvider, this adapter and the ones after it hold one module and call its
     * getter anew on each get. None of them caches, so caching happens only where initialize wraps
     * them.
     */
    private static final class CommonProvider implements javax.inject.Provider {
      private final app.di6.AppComponent provider;

      CommonProvider(app.di6.AppComponent provider) {
        this.provider = provider;
      }

      @Override
      public JsonConverter get() {
        return dagger.internal.Preconditions.checkNotNullFromComponent(provider.getSettings2());
      }
    }

    /**
     * The only adapter over the injector module; its value feeds both the persistence delegate and
     * the interactor.
     */
    private static final class SessionProvider implements javax.inject.Provider {
      private final com.privoza.delta.inject.ComponentBase provider;

      SessionProvider(com.privoza.delta.inject.ComponentBase provider) {
        this.provider = provider;
      }

      @Override
      public FeatureFlagReader get() {
        return dagger.internal.Preconditions.checkNotNullFromComponent(provider.getNavigator());
      }
    }

    private static final class DeviceIdProvider implements javax.inject.Provider {
      private final app.di6.AppComponent provider;

      DeviceIdProvider(app.di6.AppComponent provider) {
        this.provider = provider;
      }

      @Override
      public String get() {
        return dagger.internal.Preconditions.checkNotNullFromComponent(provider.getDeviceId());
      }
    }

    /**
     * The only adapter over the network module. It feeds both the profile repository and
     * SystemToSystemService.
     */
    private static final class TrackerProvider implements javax.inject.Provider {
      private final app.network2.AppComponent provider;

      TrackerProvider(app.network2.AppComponent provider) {
        this.provider = provider;
      }

      @Override
      public ConfigRepository get() {
        return dagger.internal.Preconditions.checkNotNullFromComponent(provider.getSettings());
      }
    }

    private static final class ConfigProvider implements javax.inject.Provider {
      private final app.di6.AppComponent provider;

      ConfigProvider(app.di6.AppComponent provider) {
        this.provider = provider;
      }

      @Override
      public SchedulerProvider get() {
        return dagger.internal.Preconditions.checkNotNullFromComponent(provider.getCache());
      }
    }

    private static final class AuthProvider implements javax.inject.Provider {
      private final app.di6.AppComponent provider;

      AuthProvider(app.di6.AppComponent provider) {
        this.provider = provider;
      }

      @Override
      public AccessTokenInteractor get() {
        return dagger.internal.Preconditions.checkNotNullFromComponent(provider.getAuthenticator());
      }
    }

    private static final class AnalyticsProvider implements javax.inject.Provider {
      private final app.di6.AppComponent provider;

      AnalyticsProvider(app.di6.AppComponent provider) {
        this.provider = provider;
      }

      @Override
      public AppConfigProvider get() {
        return dagger.internal.Preconditions.checkNotNullFromComponent(provider.getConfigProvider());
      }
    }

    private static final class ApiProvider implements javax.inject.Provider {
      private final app.di6.AppComponent provider;

      ApiProvider(app.di6.AppComponent provider) {
        this.provider = provider;
      }

      @Override
      public VelsaVioResponseMapper get() {
        return dagger.internal.Preconditions.checkNotNullFromComponent(provider.getDeepLinkResolver());
      }
    }

    private static final class ReporterProvider implements javax.inject.Provider {
      private final app.di6.AppComponent provider;

      ReporterProvider(app.di6.AppComponent provider) {
        this.provider = provider;
      }

      @Override
      public AuthRetryService get() {
        return dagger.internal.Preconditions.checkNotNullFromComponent(provider.getStorage2());
      }
    }

    private static final class CoroutineProvider2 implements javax.inject.Provider {
      private final app.di6.AppComponent provider;

      CoroutineProvider2(app.di6.AppComponent provider) {
        this.provider = provider;
      }

      @Override
      public CoroutineDispatchers get() {
        return dagger.internal.Preconditions.checkNotNullFromComponent(provider.getCoroutineDispatchers());
      }
    }

    private static final class EventProvider implements javax.inject.Provider {
      private final app.di6.AppComponent provider;

      EventProvider(app.di6.AppComponent provider) {
        this.provider = provider;
      }

      @Override
      public DiscoveryLoginViewModel get() {
        return dagger.internal.Preconditions.checkNotNullFromComponent(provider.getNavigator2());
      }
    }

    private static final class FeatureProvider implements javax.inject.Provider {
      private final app.di6.AppComponent provider;

      FeatureProvider(app.di6.AppComponent provider) {
        this.provider = provider;
      }

      @Override
      public RemoteCcpaHelper get() {
        return dagger.internal.Preconditions.checkNotNullFromComponent(provider.getDatabase());
      }
    }

    /**
     * The only adapter over the storage module; the campaign analytics binding x reads it.
     */
    private static final class UserProvider implements javax.inject.Provider {
      private final CastComponent provider;

      UserProvider(CastComponent provider) {
        this.provider = provider;
      }

      @Override
      public CampaignTracker get() {
        return dagger.internal.Preconditions.checkNotNullFromComponent(provider.getCampaignTracker());
      }
    }

    private static final class ResourcesProvider implements javax.inject.Provider {
      private final app.di6.AppComponent provider;

      ResourcesProvider(app.di6.AppComponent provider) {
        this.provider = provider;
      }

      @Override
      public Resources get() {
        return dagger.internal.Preconditions.checkNotNullFromComponent(provider.getResources());
      }
    }

    private static final class OkHttpClientProvider implements javax.inject.Provider {
      private final app.di6.AppComponent provider;

      OkHttpClientProvider(app.di6.AppComponent provider) {
        this.provider = provider;
      }

      @Override
      public OkHttpClient get() {
        return dagger.internal.Preconditions.checkNotNullFromComponent(provider.getOkHttpClient());
      }
    }

    private static final class ConverterProvider implements javax.inject.Provider {
      private final app.di6.AppComponent provider;

      ConverterProvider(app.di6.AppComponent provider) {
        this.provider = provider;
      }

      @Override
      public Converter.Factory get() {
        return dagger.internal.Preconditions.checkNotNullFromComponent(provider.getConverterFactory());
      }
    }

    private static final class CallAdapterProvider implements javax.inject.Provider {
      private final app.di6.AppComponent provider;

      CallAdapterProvider(app.di6.AppComponent provider) {
        this.provider = provider;
      }

      @Override
      public CallAdapter.Factory get() {
        return dagger.internal.Preconditions.checkNotNullFromComponent(provider.getCallAdapterFactory());
      }
    }
  }
}
