/*
 * Builds the object graph that yields a DalreRoCodeSource. The builder collects a NetworkName and
 * two parent graphs, and the implementation wires providers from them. Retrofit and OkHttpClient
 * come from the app.di6.AppComponent, and the AccessTokenInterceptor comes from the
 * app.di2.AppGraph's getApiConfig. These feed ErrorCodeApiServiceFactory, whose service, together
 * with the name string, feeds ErrorCodeRepositoryFactory. The service, name and repository
 * providers are wrapped in DoubleCheck, so each is built once per component on first request and
 * reused after that.
 */
package app.onboarding.di;

import com.privoza.delta.network.dalrero.network.ErrorCodeApiService;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import app.dalrero.DalreRoCodeSource;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public abstract class DaggerProviderComponent {
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        /**
         * Set by setNetworkName, not setAppComponent, and passed to the implementation as its
         * NetworkName argument.
         */
        private NetworkName appComponent;
        /**
         * Set by setAppComponent; this graph supplies Retrofit and OkHttpClient.
         */
        private app.di6.AppComponent appComponentRef;
        private app.di2.AppGraph networkModule;

        private Builder() {
        }

        public ProviderComponent build() {
            // All three inputs are required: build throws IllegalStateException naming the missing
            // class if any setter was skipped.
            Preconditions.checkBuilderRequirement(appComponent, NetworkName.class);
            Preconditions.checkBuilderRequirement(appComponentRef, app.di6.AppComponent.class);
            Preconditions.checkBuilderRequirement(networkModule, app.di2.AppGraph.class);
            return new ProviderComponentImpl(appComponent, appComponentRef, networkModule);
        }

        public Builder setAppComponent(app.di6.AppComponent appComponent) {
            // Each setter rejects null at once with NullPointerException, so a null argument fails
            // here rather than in build.
            this.appComponentRef = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder setNetworkName(NetworkName networkName) {
            this.appComponent = Preconditions.checkNotNull(networkName);
            return this;
        }

        public Builder setNetworkModule(app.di2.AppGraph appGraph) {
            this.networkModule = Preconditions.checkNotNull(appGraph);
            return this;
        }
    }

    private static final class ProviderComponentImpl implements ProviderComponent {
        private final ProviderComponentImpl self = this;

        private Provider<ErrorCodeApiService> apiServiceProvider;

        private Provider<app.auth2.AccessTokenInterceptor> configProvider;

        private Provider<String> nameProvider;

        private Provider<OkHttpClient> okHttpProvider;

        private Provider<DalreRoCodeSource> repositoryProvider;

        private Provider<Retrofit> retrofitProvider;

        private ProviderComponentImpl(NetworkName networkName, app.di6.AppComponent appComponent, app.di2.AppGraph appGraph) {
            this.initialize(networkName, appComponent, appGraph);
        }

        @Override
        public DalreRoCodeSource getProvider() {
            // Every call returns the same DalreRoCodeSource. The first call builds the api service
            // and name through their DoubleCheck providers, and later calls reuse the cached
            // instance.
            return this.repositoryProvider.get();
        }

        private void initialize(NetworkName networkName, app.di6.AppComponent appComponent,
            app.di2.AppGraph appGraph) {
            // These three parent-backed providers are not cached and ask the parent graph again on
            // each get. They are only read when the cached api service is first built.
            this.retrofitProvider = new RetrofitProvider(appComponent);
            this.okHttpProvider = new OkHttpProvider(appComponent);
            this.configProvider = new ConfigProvider(appGraph);
            this.apiServiceProvider = DoubleCheck.provider(ErrorCodeApiServiceFactory.create(this.retrofitProvider, this.okHttpProvider, this.configProvider));
            this.nameProvider = DoubleCheck.provider(NetworkNameFactory.create(networkName));
            // Order matters: this factory captures apiServiceProvider and nameProvider, so both
            // must be assigned before this line or it would capture null.
            this.repositoryProvider = DoubleCheck.provider(ErrorCodeRepositoryFactory.create(this.apiServiceProvider, this.nameProvider));
        }

        private static final class ConfigProvider implements Provider<app.auth2.AccessTokenInterceptor> {
            private final app.di2.AppGraph appGraph;

            ConfigProvider(app.di2.AppGraph appGraph) {
                this.appGraph = appGraph;
            }

            @Override
            public app.auth2.AccessTokenInterceptor get() {
                // Fails with NullPointerException if the parent graph returns null from
                // getApiConfig; the other two providers below check the same way.
                return Preconditions.checkNotNullFromComponent(this.appGraph.getApiConfig());
            }
        }

        private static final class OkHttpProvider implements Provider<OkHttpClient> {
            private final app.di6.AppComponent appComponent;

            OkHttpProvider(app.di6.AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public OkHttpClient get() {
                return Preconditions.checkNotNullFromComponent(this.appComponent.getOkHttpClient());
            }
        }

        private static final class RetrofitProvider implements Provider<Retrofit> {
            private final app.di6.AppComponent appComponent;

            RetrofitProvider(app.di6.AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public Retrofit get() {
                return Preconditions.checkNotNullFromComponent(this.appComponent.getRetrofit());
            }
        }
    }
}
