package app.di2;

import android.app.Application;
import android.content.res.Resources;

import app.auth2.AccessTokenInterceptor;
import app.auth2.AccessTokenInterceptorFactory;
import app.auth2.AccessTokenSourceFactory;
import app.coroutine.SchedulerProvider;
import app.auth3.AuthRetryService;
import app.flags.FeatureFlagReader;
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
import config.mapping.DcgConfigRepository;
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
import token.AccessTokenInteractor;
import tracking.CampaignTracker;

/**
 * Entry point for building the application dependency graph; callers obtain a builder here, set
 * every module, then call build.
 */
public abstract class DaggerAppComponent {
  public static AppComponent.AppComponentBuilder newBuilder() {
    return new ComponentBuilder();
  }

  /**
   * Collects the six module instances before the component is created; each setter returns this so
   * calls can be chained in any order.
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
      // Each setter passes its argument through nt0.h_2.b before storing it, so a module is
      // checked on the way in rather than only at build time.
      this.appModule = nt0.h_2.b(appModule);
      return this;
    }

    @Override
    public ComponentBuilder setStorageModule(CastComponent storageModule) {
      this.storageModule = nt0.h_2.b(storageModule);
      return this;
    }

    @Override
    public ComponentBuilder setInjector(com.privoza.delta.inject.ComponentBase injector) {
      this.injector = nt0.h_2.b(injector);
      return this;
    }

    @Override
    public ComponentBuilder setNetworkModule(
        app.network2.AppComponent networkModule) {
      this.networkModule = nt0.h_2.b(networkModule);
      return this;
    }

    @Override
    public ComponentBuilder setDataModule(ReminderStore dataModule) {
      this.dataModule = nt0.h_2.b(dataModule);
      return this;
    }

    @Override
    public ComponentBuilder setFeatureModule(ZennonexParamsProvider featureModule) {
      this.featureModule = nt0.h_2.b(featureModule);
      return this;
    }

    @Override
    public AppComponent build() {
      // Every module is required: build verifies each field against its class before constructing
      // the component, so skipping any setter stops construction here.
      nt0.h_2.a(injector, com.privoza.delta.inject.ComponentBase.class);
      nt0.h_2.a(appModule, app.di6.AppComponent.class);
      nt0.h_2.a(networkModule, app.network2.AppComponent.class);
      nt0.h_2.a(storageModule, CastComponent.class);
      nt0.h_2.a(dataModule, ReminderStore.class);
      nt0.h_2.a(featureModule, ZennonexParamsProvider.class);
      return new ComponentImpl(appModule, storageModule, injector, networkModule, dataModule,
          featureModule);
    }
  }

  /**
   * Holds the provider fields for one component instance; wrapped providers hand back the same
   * object per component, others create a new object on each request.
   */
  private static final class ComponentImpl implements AppComponent {
    private final ComponentImpl self = this;

    /**
     * Kept as a field because getRemindersSyncPolicy passes it directly, not through a provider.
     */
    private final ReminderStore dataModule;

    private ow0.a_2 c;

    private ow0.a_2 d;

    private ow0.a_2 e;

    private ow0.a_2 f;

    private ow0.a_2 g;

    private ow0.a_2 h;

    private ow0.a_2 i;

    private ow0.a_2 j;

    private ow0.a_2 k;

    private ow0.a_2 l;

    private ow0.a_2 m;

    private ow0.a_2 n;

    private ow0.a_2 o;

    private ow0.a_2 p;

    private ow0.a_2 q;

    private ow0.a_2 r;

    private ow0.a_2 s;

    private ow0.a_2 t;

    private ow0.a_2 u;

    private ow0.a_2 v;

    private ow0.a_2 w;

    private ow0.a_2 x;

    private ow0.a_2 y;

    private ow0.a_2 z;

    private ow0.a_2 A;

    private ow0.a_2 B;

    private ow0.a_2 C;

    private ow0.a_2 D;

    private ow0.a_2 E;

    private ow0.a_2 F;

    private ow0.a_2 G;

    private ow0.a_2 H;

    private ow0.a_2 I;

    private ow0.a_2 J;

    private ow0.a_2 K;

    private ow0.a_2 L;

    private ow0.a_2 M;

    private ow0.a_2 N;

    private ow0.a_2 O;

    private ow0.a_2 P;

    private ComponentImpl(app.di6.AppComponent appModule, CastComponent storageModule,
        com.privoza.delta.inject.ComponentBase injector, app.network2.AppComponent networkModule,
        ReminderStore dataModule, ZennonexParamsProvider featureModule) {
      // Assigned before initialize runs so the module is in place before any provider is wired.
      this.dataModule = dataModule;
      initialize(appModule, storageModule, injector, networkModule, dataModule, featureModule);
    }

    // Builds the provider graph; later bindings depend on the ones created before them.
    private void initialize(final app.di6.AppComponent appModule, final CastComponent storageModule,
        final com.privoza.delta.inject.ComponentBase injector,
        final app.network2.AppComponent networkModule, final ReminderStore dataModule,
        final ZennonexParamsProvider featureModule) {
      this.c = new ApplicationProvider(appModule);
      // Wrapped with nt0.l_2.b, unlike the plain providers, so the preferences object is not
      // rebuilt on every get.
      this.d = nt0.l_2.b(SharedPreferencesProvider.create(c));
      this.e = new CommonProvider(appModule);
      // Built from the preferences provider d and the common provider e, so both must exist before
      // this line.
      this.f = nt0.l_2.b(header.ClientHeaderFactory.create(d, e));
      this.g = new SessionProvider(injector);
      // Left unwrapped: each get builds a fresh PersistenceDelegate, and the providers i, I, J and
      // M below all derive from it.
      this.h = ClientConfigProvider.create(f, g);
      this.i = ConverterFactoryProvider.create(h);
      this.j = new DeviceIdProvider(appModule);
      this.k = new TrackerProvider(networkModule);
      this.l = nt0.d_2.d(VelsaVioProfileApiFactory.create(c));
      this.m = new ConfigProvider(appModule);
      this.n = new AuthProvider(appModule);
      this.o = new AnalyticsProvider(appModule);
      this.p = new ApiProvider(appModule);
      this.q = new ReporterProvider(appModule);
      this.r = new CoroutineProvider2(appModule);
      // The profile repository takes fourteen inputs, including five mapper factories created
      // inline; it must come after k through r, which it reads.
      this.s = nt0.l_2.b(ProfileRepositoryFactory.create(k, l, c, m, n, o, p, q,
          mappers.AccountMapperFactory.create(), mappers.FavoritesMapperFactory.create(),
          mappers.BookmarkMapperFactory.create(), mappers.ReminderMapperFactory.create(),
          mappers.SettingsMapperFactory.create(), r));
      this.t = new EventProvider(appModule);
      this.u = nt0.d_2.d(SettingsManagerFactory.create(featureModule));
      this.v = new FeatureProvider(appModule);
      this.w = new UserProvider(storageModule);
      this.x = nt0.d_2.d(analytics.CampaignAnalyticsFactory.create(w));
      // Central interactor that many later bindings take as y; it needs s, f, u and x, so it must
      // stay after them.
      this.y = nt0.d_2.d(ProfileAccountInteractorFactory.create(i, j, s, n, t, c, g, f, u, v, r, x));
      this.z = new ResourcesProvider(appModule);
      this.A = new OkHttpClientProvider(appModule);
      this.B = new ConverterProvider(appModule);
      this.C = new CallAdapterProvider(appModule);
      // The token source reads from the profile repository s, and the interceptor E is built on
      // it, so s, D and E keep this order.
      this.D = nt0.d_2.d(AccessTokenSourceFactory.create(s));
      this.E = nt0.l_2.b(AccessTokenInterceptorFactory.create(D));
      // The API service combines the client A, converter B, call adapter C and the token
      // interceptor E, so requests carry the interceptor.
      this.F = nt0.d_2.d(ProfileApiServiceProvider.create(A, B, C, E));
      this.G = SystemToSystemServiceFactory.create(z, F, k);
      // G is kept unwrapped and H is its wrapped form; getSystemToSystem reads H, so callers share
      // one instance.
      this.H = nt0.d_2.d(G);
      this.I = CallAdapterFactoryProvider.create(h);
      this.J = SetProvider.create(h, I);
      // Wraps the already built data module as a provider so the reminders store can take it like
      // any other dependency.
      this.K = nt0.f_2.a(dataModule);
      // Depends on J and K; J in turn needs h and I, so those three must exist first.
      this.L = nt0.d_2.d(ShowRemindersStoreFactory.create(J, K));
      this.M = ListProvider.create(h, I);
      // Favorites repository needs the list M, the interactor y and the repository s, all set up
      // above.
      this.N = nt0.d_2.d(FavoritesRepositoryFactory.create(M, y, s));
      this.O = nt0.d_2.d(ProfileContentRepositoryFactory.create(s, y));
      // Login helper for profile UI tests, built from the preferences d and the interactor y.
      this.P = nt0.d_2.d(ProfileUITestLoginHelperFactory.create(d, y));
    }

    @Override
    public ShowRemindersStore getShowRemindersStore() {
      return (ShowRemindersStore) L.get();
    }

    @Override
    public ZennonexParams getSettingsManager() {
      return (ZennonexParams) u.get();
    }

    @Override
    public FavoritesSyncPolicy getFavoritesSyncPolicy() {
      // A new policy object on every call; its dependencies are handed over through nt0.d_2.b
      // rather than resolved immediately.
      return new FavoritesSyncPolicy(nt0.d_2.b(y), nt0.d_2.b(N), nt0.d_2.b(h));
    }

    @Override
    public RemindersSyncPolicy getRemindersSyncPolicy() {
      // Unlike the other policies, this one resolves y and L right away and receives the data
      // module itself.
      return new RemindersSyncPolicy((ProfileAccountInteractor) y.get(), (ShowRemindersStore) L.get(), dataModule);
    }

    @Override
    public PendingChangeProcessor createPendingChangeProcessor() {
      // A new processor is created on each call; the method name marks it as a factory, not a
      // shared instance.
      return new PendingChangeProcessor(nt0.d_2.b(y), nt0.d_2.b(h));
    }

    @Override
    public AccessTokenRefreshPolicy getAccountTokenRefreshPolicy() {
      return new AccessTokenRefreshPolicy(nt0.d_2.b(y), nt0.d_2.b(N), nt0.d_2.b(n), nt0.d_2.b(s));
    }

    @Override
    public ProfileUITestLoginHelper getProfileLoginHelper() {
      return (ProfileUITestLoginHelper) P.get();
    }

    @Override
    public ProfileService getProfileService() {
      return new ProfileService(nt0.d_2.b(y), nt0.d_2.b(L), nt0.d_2.b(h));
    }

    @Override
    public FavoritesRepository getFavoritesRepository() {
      return (FavoritesRepository) N.get();
    }

    @Override
    public AccessTokenInterceptor getAccountPersistence() {
      return (AccessTokenInterceptor) E.get();
    }

    @Override
    public SyncProgressStore createSyncProgressStore() {
      // A new store on each call, using the auth provider n and the profile repository s.
      return new SyncProgressStore(nt0.d_2.b(n), nt0.d_2.b(s));
    }

    @Override
    public ContentRepository getConfig() {
      // Returns the same object as getEntitlementsClientConfig; both read provider O.
      return (ContentRepository) O.get();
    }

    @Override
    public SystemToSystemService getSystemToSystem() {
      return (SystemToSystemService) H.get();
    }

    @Override
    public ProfileAccountInteractor getProfileRepository() {
      return (ProfileAccountInteractor) y.get();
    }

    @Override
    public ProfileContentRepository getEntitlementsClientConfig() {
      return (ProfileContentRepository) O.get();
    }

    @Override
    public BookmarkSyncPolicy getBookmarkSyncPolicy() {
      // Receives the content repository O and the dispatchers r, without the interactor the other
      // policies use.
      return new BookmarkSyncPolicy(nt0.d_2.b(O), nt0.d_2.b(r));
    }

    @Override
    public ProfileRepository getAccountRepo() {
      return (ProfileRepository) s.get();
    }

    /**
     * Hands out the Application from the app module; nt0.h_2.d is applied to the returned value
     * before it is passed on.
     */
    private static final class ApplicationProvider implements ow0.a_2 {
      private final app.di6.AppComponent provider;

      ApplicationProvider(app.di6.AppComponent provider) {
        this.provider = provider;
      }

      @Override
      public Application get() {
        return nt0.h_2.d(provider.getApplication());
      }
    }

    private static final class CommonProvider implements ow0.a_2 {
      private final app.di6.AppComponent provider;

      CommonProvider(app.di6.AppComponent provider) {
        this.provider = provider;
      }

      @Override
      public JsonConverter get() {
        return nt0.h_2.d(provider.getSettings2());
      }
    }

    private static final class SessionProvider implements ow0.a_2 {
      private final com.privoza.delta.inject.ComponentBase provider;

      SessionProvider(com.privoza.delta.inject.ComponentBase provider) {
        this.provider = provider;
      }

      @Override
      public FeatureFlagReader get() {
        return nt0.h_2.d(provider.getNavigator());
      }
    }

    private static final class DeviceIdProvider implements ow0.a_2 {
      private final app.di6.AppComponent provider;

      DeviceIdProvider(app.di6.AppComponent provider) {
        this.provider = provider;
      }

      @Override
      public String get() {
        return nt0.h_2.d(provider.getDeviceId());
      }
    }

    /**
     * Reads its value from the network module, not the app module.
     */
    private static final class TrackerProvider implements ow0.a_2 {
      private final app.network2.AppComponent provider;

      TrackerProvider(app.network2.AppComponent provider) {
        this.provider = provider;
      }

      @Override
      public DcgConfigRepository get() {
        return nt0.h_2.d(provider.getSettings());
      }
    }

    private static final class ConfigProvider implements ow0.a_2 {
      private final app.di6.AppComponent provider;

      ConfigProvider(app.di6.AppComponent provider) {
        this.provider = provider;
      }

      @Override
      public SchedulerProvider get() {
        return nt0.h_2.d(provider.getCache());
      }
    }

    private static final class AuthProvider implements ow0.a_2 {
      private final app.di6.AppComponent provider;

      AuthProvider(app.di6.AppComponent provider) {
        this.provider = provider;
      }

      @Override
      public AccessTokenInteractor get() {
        return nt0.h_2.d(provider.getAuthenticator());
      }
    }

    private static final class AnalyticsProvider implements ow0.a_2 {
      private final app.di6.AppComponent provider;

      AnalyticsProvider(app.di6.AppComponent provider) {
        this.provider = provider;
      }

      @Override
      public AppConfigProvider get() {
        return nt0.h_2.d(provider.getConfigProvider());
      }
    }

    private static final class ApiProvider implements ow0.a_2 {
      private final app.di6.AppComponent provider;

      ApiProvider(app.di6.AppComponent provider) {
        this.provider = provider;
      }

      @Override
      public VelsaVioResponseMapper get() {
        return nt0.h_2.d(provider.getDeepLinkResolver());
      }
    }

    private static final class ReporterProvider implements ow0.a_2 {
      private final app.di6.AppComponent provider;

      ReporterProvider(app.di6.AppComponent provider) {
        this.provider = provider;
      }

      @Override
      public AuthRetryService get() {
        return nt0.h_2.d(provider.getStorage2());
      }
    }

    private static final class CoroutineProvider2 implements ow0.a_2 {
      private final app.di6.AppComponent provider;

      CoroutineProvider2(app.di6.AppComponent provider) {
        this.provider = provider;
      }

      @Override
      public CoroutineDispatchers get() {
        return nt0.h_2.d(provider.getCoroutineDispatchers());
      }
    }

    private static final class EventProvider implements ow0.a_2 {
      private final app.di6.AppComponent provider;

      EventProvider(app.di6.AppComponent provider) {
        this.provider = provider;
      }

      @Override
      public DiscoveryLoginViewModel get() {
        return nt0.h_2.d(provider.getNavigator2());
      }
    }

    private static final class FeatureProvider implements ow0.a_2 {
      private final app.di6.AppComponent provider;

      FeatureProvider(app.di6.AppComponent provider) {
        this.provider = provider;
      }

      @Override
      public RemoteCcpaHelper get() {
        return nt0.h_2.d(provider.getDatabase());
      }
    }

    /**
     * Reads the campaign tracker from the storage module; it feeds the campaign analytics provider
     * x.
     */
    private static final class UserProvider implements ow0.a_2 {
      private final CastComponent provider;

      UserProvider(CastComponent provider) {
        this.provider = provider;
      }

      @Override
      public CampaignTracker get() {
        return nt0.h_2.d(provider.getCampaignTracker());
      }
    }

    private static final class ResourcesProvider implements ow0.a_2 {
      private final app.di6.AppComponent provider;

      ResourcesProvider(app.di6.AppComponent provider) {
        this.provider = provider;
      }

      @Override
      public Resources get() {
        return nt0.h_2.d(provider.getResources());
      }
    }

    private static final class OkHttpClientProvider implements ow0.a_2 {
      private final app.di6.AppComponent provider;

      OkHttpClientProvider(app.di6.AppComponent provider) {
        this.provider = provider;
      }

      @Override
      public OkHttpClient get() {
        return nt0.h_2.d(provider.getOkHttpClient());
      }
    }

    private static final class ConverterProvider implements ow0.a_2 {
      private final app.di6.AppComponent provider;

      ConverterProvider(app.di6.AppComponent provider) {
        this.provider = provider;
      }

      @Override
      public Converter.Factory get() {
        return nt0.h_2.d(provider.getConverterFactory());
      }
    }

    private static final class CallAdapterProvider implements ow0.a_2 {
      private final app.di6.AppComponent provider;

      CallAdapterProvider(app.di6.AppComponent provider) {
        this.provider = provider;
      }

      @Override
      public CallAdapter.Factory get() {
        return nt0.h_2.d(provider.getCallAdapterFactory());
      }
    }
  }
}
