/*
 * Provider factory that builds an ApiScreenService from seven inputs. Each get() pulls one value
 * from every provider and passes them, together with the module, to the static
 * provideApiScreenService. That method delegates construction to the module's createScreenService.
 * Nothing is cached here, so every get() call repeats the whole build.
 */
package dcg.service.di;

import android.content.Context;

import app.auth2.AccessTokenInterceptor;

import bindings.Preconditions;
import bindings.ProviderFactory;

import com.valroto.data.dcg.service.ApiScreenService;

import config.ConfigRepository;

import com.privoza.delta.featureflag.reader.FeatureFlagReader;

import okhttp3.OkHttpClient;

import retrofit2.Converter;

public final class ApiScreenServiceFactory implements ProviderFactory<ApiScreenService> {
    private final providers.Provider2<Context> contextProvider;
    private final providers.Provider2<AccessTokenInterceptor> accessTokenInterceptorProvider;
    /**
     * Module object that does the actual construction through createScreenService; every get()
     * call uses it.
     */
    private final ScreenApiFactory module;
    private final providers.Provider2<OkHttpClient.Builder> okHttpBuilderProvider;
    private final providers.Provider2<Converter.Factory> converterFactoryProvider;
    /**
     * Holds the ConfigRepository provider. get() passes its value as the bffShimMapper argument of
     * provideApiScreenService.
     */
    private final providers.Provider2<ConfigRepository> retrofitProvider;
    private final providers.Provider2<FeatureFlagReader> flagReaderProvider;

    /**
     * The parameter order is builder, config repository, converter factory, context, flag reader,
     * interceptor. create and provideApiScreenService use the same order, which differs from the
     * order the fields are declared in. Keep all three signatures aligned when adding an input.
     */
    public ApiScreenServiceFactory(ScreenApiFactory screenApiModule,
        providers.Provider2<OkHttpClient.Builder> provider,
        providers.Provider2<ConfigRepository> provider2,
        providers.Provider2<Converter.Factory> provider3,
        providers.Provider2<Context> provider4,
        providers.Provider2<FeatureFlagReader> provider5,
        providers.Provider2<AccessTokenInterceptor> provider6) {
        this.module = screenApiModule;
        this.okHttpBuilderProvider = provider;
        this.retrofitProvider = provider2;
        this.converterFactoryProvider = provider3;
        this.contextProvider = provider4;
        this.flagReaderProvider = provider5;
        this.accessTokenInterceptorProvider = provider6;
    }

    public static ApiScreenServiceFactory create(ScreenApiFactory screenApiModule,
        providers.Provider2<OkHttpClient.Builder> provider,
        providers.Provider2<ConfigRepository> provider2,
        providers.Provider2<Converter.Factory> provider3,
        providers.Provider2<Context> provider4,
        providers.Provider2<FeatureFlagReader> provider5,
        providers.Provider2<AccessTokenInterceptor> provider6) {
        return new ApiScreenServiceFactory(screenApiModule,
            provider,
            provider2,
            provider3,
            provider4,
            provider5,
            provider6);
    }

    /**
     * Static entry point usable without a factory instance. It passes createScreenService's result
     * through Preconditions.checkNotNull and casts it to ApiScreenService.
     */
    public static ApiScreenService provideApiScreenService(ScreenApiFactory instance,
        OkHttpClient.Builder okHttpBuilder,
        ConfigRepository bffShimMapper,
        Converter.Factory converterFactory,
        Context context,
        FeatureFlagReader flagReader,
        AccessTokenInterceptor accessTokenInterceptor) {
        return (ApiScreenService) Preconditions.checkNotNull(instance.createScreenService(okHttpBuilder, bffShimMapper, converterFactory, context, flagReader, accessTokenInterceptor));
    }

    @Override
    public ApiScreenService get() {
        // Each provider is read exactly once per call, in parameter order, and a new service is
        // requested from the module every time.
        return provideApiScreenService(module,
            okHttpBuilderProvider.get(),
            retrofitProvider.get(),
            converterFactoryProvider.get(),
            contextProvider.get(),
            flagReaderProvider.get(),
            accessTokenInterceptorProvider.get());
    }
}
