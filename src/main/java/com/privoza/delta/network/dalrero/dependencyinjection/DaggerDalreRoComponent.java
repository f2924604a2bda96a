/*
 * Builds the DalreRoComponent graph, whose only output is an ErrorCodeRepository. The Builder
 * collects a DalreRoApiModule and a CommonComponent, and build() refuses to proceed unless both
 * are set. The implementation adapts three CommonComponent getters (Retrofit, OkHttpClient and the
 * JWT interceptor) into providers and feeds them to the api-service factory. That service is
 * combined with the URL string from the module to make the repository. The service, URL and
 * repository are each wrapped in DoubleCheck, so each is created lazily once per component and
 * then reused.
 */
package com.privoza.delta.network.dalrero.dependencyinjection;

import com.privoza.delta.acdcauth.inject.NetworkInterceptorModule;
import com.privoza.delta.common.inject.CommonComponent;
import com.privoza.delta.common.jwt.JwtAccessTokenKeyInterceptor;
import com.privoza.delta.network.dalrero.network.ErrorCodeApiService;
import com.privoza.delta.network.dalrero.network.ErrorCodeRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerDalreRoComponent {
  private DaggerDalreRoComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private CommonComponent commonComponent;

    private DalreRoApiModule dalreRoApiModule;

    private Builder() {
    }

    @Deprecated
    public Builder networkInterceptorModule(NetworkInterceptorModule networkInterceptorModule) {
      Preconditions.checkNotNull(networkInterceptorModule);
      return this;
    }

    /**
     * A null module is rejected here with a NullPointerException rather than later at build time.
     */
    public Builder dalreRoApiModule(DalreRoApiModule dalreRoApiModule) {
      this.dalreRoApiModule = Preconditions.checkNotNull(dalreRoApiModule);
      return this;
    }

    public Builder commonComponent(CommonComponent commonComponent) {
      this.commonComponent = Preconditions.checkNotNull(commonComponent);
      return this;
    }

    /**
     * Each checkBuilderRequirement throws IllegalStateException naming the missing class, so
     * omitting either setter fails fast before any provider is wired.
     */
    public DalreRoComponent build() {
      Preconditions.checkBuilderRequirement(dalreRoApiModule, DalreRoApiModule.class);
      Preconditions.checkBuilderRequirement(commonComponent, CommonComponent.class);
      return new DalreRoComponentImpl(dalreRoApiModule, commonComponent);
    }
  }

  private static final class DalreRoComponentImpl implements DalreRoComponent {
    private final DalreRoComponentImpl dalreRoComponentImpl = this;

    private Provider<Retrofit> getRetrofitProvider;

    private Provider<OkHttpClient> getOkHttpClientProvider;

    private Provider<JwtAccessTokenKeyInterceptor> getAccessTokenKeyInterceptorProvider;

    private Provider<ErrorCodeApiService> provideErrorCodeApiServiceProvider;

    private Provider<String> provideOnScreenUrlProvider;

    private Provider<ErrorCodeRepository> provideErrorCodeRepositoryProvider;

    private DalreRoComponentImpl(DalreRoApiModule dalreRoApiModuleParam,
        CommonComponent commonComponent) {

      initialize(dalreRoApiModuleParam, commonComponent);

    }

    /**
     * Order matters: create() captures the provider references it is given, so the api-service and
     * URL providers must be assigned before the repository factory is created, or it would capture
     * null fields.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final DalreRoApiModule dalreRoApiModuleParam,
        final CommonComponent commonComponent) {
      this.getRetrofitProvider = new GetRetrofitProvider(commonComponent);
      this.getOkHttpClientProvider = new GetOkHttpClientProvider(commonComponent);
      this.getAccessTokenKeyInterceptorProvider = new GetAccessTokenKeyInterceptorProvider(commonComponent);
      // Nothing is fetched from CommonComponent at this point; the Retrofit, client and
      // interceptor are read only on the first get(), and DoubleCheck then returns that same
      // service on later calls.
      this.provideErrorCodeApiServiceProvider = DoubleCheck.provider(DalreRoRepoModule_ProvideErrorCodeApiServiceFactory.create(getRetrofitProvider, getOkHttpClientProvider, getAccessTokenKeyInterceptorProvider));
      // The module's provideOnScreenUrl runs at most once per component, on first use.
      this.provideOnScreenUrlProvider = DoubleCheck.provider(DalreRoApiModule_ProvideOnScreenUrlFactory.create(dalreRoApiModuleParam));
      this.provideErrorCodeRepositoryProvider = DoubleCheck.provider(DalreRoRepoModule_ProvideErrorCodeRepositoryFactory.create(provideErrorCodeApiServiceProvider, provideOnScreenUrlProvider));
    }

    @Override
    public ErrorCodeRepository getRepo() {
      return provideErrorCodeRepositoryProvider.get();
    }

    /**
     * Adapter turning a CommonComponent getter into a Provider; a null result from the component
     * throws a NullPointerException instead of flowing into the graph.
     */
    private static final class GetRetrofitProvider implements Provider<Retrofit> {
      private final CommonComponent commonComponent;

      GetRetrofitProvider(CommonComponent commonComponent) {
        this.commonComponent = commonComponent;
      }

      @Override
      public Retrofit get() {
        return Preconditions.checkNotNullFromComponent(commonComponent.getRetrofit());
      }
    }

    /**
     * Same adapter pattern, for the OkHttpClient.
     */
    private static final class GetOkHttpClientProvider implements Provider<OkHttpClient> {
      private final CommonComponent commonComponent;

      GetOkHttpClientProvider(CommonComponent commonComponent) {
        this.commonComponent = commonComponent;
      }

      @Override
      public OkHttpClient get() {
        return Preconditions.checkNotNullFromComponent(commonComponent.getOkHttpClient());
      }
    }

    /**
     * Same adapter pattern, for the JwtAccessTokenKeyInterceptor.
     */
    private static final class GetAccessTokenKeyInterceptorProvider implements Provider<JwtAccessTokenKeyInterceptor> {
      private final CommonComponent commonComponent;

      GetAccessTokenKeyInterceptorProvider(CommonComponent commonComponent) {
        this.commonComponent = commonComponent;
      }

      @Override
      public JwtAccessTokenKeyInterceptor get() {
        return Preconditions.checkNotNullFromComponent(commonComponent.getAccessTokenKeyInterceptor());
      }
    }
  }
}
