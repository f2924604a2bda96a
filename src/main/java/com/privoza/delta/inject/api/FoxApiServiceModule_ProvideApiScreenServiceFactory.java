/*
 * Supplies an ApiScreenService by handing six resolved dependencies to
 * FoxApiServiceModule.provideApiScreenService. The constructor and create() only store the module
 * instance and the six providers. get() pulls one value from each provider and passes them, in
 * parameter order, to the static provideApiScreenService, which calls the module and rejects a
 * null result. The factory keeps nothing between calls, so any reuse of the service depends on how
 * the component wraps this factory.
 */
package com.privoza.delta.inject.api;

import android.content.Context;

import com.privoza.delta.common.jwt.JwtAccessTokenKeyInterceptor;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.valroto.data.dcg.service.ApiScreenService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Converter;

@DaggerGenerated
@ScopeMetadata("com.privoza.delta.inject.ApplicationScope")
@QualifierMetadata("com.privoza.delta.inject.ApplicationContext")
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FoxApiServiceModule_ProvideApiScreenServiceFactory implements Factory<ApiScreenService> {
  // The module's provideApiScreenService is an instance method, so the factory must hold a module
  // instance to call it.
  private final FoxApiServiceModule module;

  // Each provider is queried only inside get(), never at construction, so none of these
  // dependencies is created until a service is requested.
  private final Provider<OkHttpClient.Builder> builderProvider;

  private final Provider<DcgConfigRepository> dcgConfigRepositoryProvider;

  private final Provider<Converter.Factory> converterFactoryProvider;

  private final Provider<Context> contextProvider;

  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  private final Provider<JwtAccessTokenKeyInterceptor> accessTokenKeyInterceptorProvider;

  public FoxApiServiceModule_ProvideApiScreenServiceFactory(FoxApiServiceModule module,
      Provider<OkHttpClient.Builder> builderProvider,
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<Converter.Factory> converterFactoryProvider, Provider<Context> contextProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<JwtAccessTokenKeyInterceptor> accessTokenKeyInterceptorProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.dcgConfigRepositoryProvider = dcgConfigRepositoryProvider;
    this.converterFactoryProvider = converterFactoryProvider;
    this.contextProvider = contextProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
    this.accessTokenKeyInterceptorProvider = accessTokenKeyInterceptorProvider;
  }

  @Override
  public ApiScreenService get() {
    // Each provider is queried in turn before the module runs, so an exception from any of them
    // stops the call before the module method is reached.
    return provideApiScreenService(module, builderProvider.get(), dcgConfigRepositoryProvider.get(), converterFactoryProvider.get(), contextProvider.get(), featureFlagReaderProvider.get(), accessTokenKeyInterceptorProvider.get());
  }

  // Does the same as the constructor and adds no null checks on the module or the providers.
  public static FoxApiServiceModule_ProvideApiScreenServiceFactory create(FoxApiServiceModule module,
      Provider<OkHttpClient.Builder> builderProvider,
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<Converter.Factory> converterFactoryProvider, Provider<Context> contextProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<JwtAccessTokenKeyInterceptor> accessTokenKeyInterceptorProvider) {
    return new FoxApiServiceModule_ProvideApiScreenServiceFactory(module, builderProvider, dcgConfigRepositoryProvider, converterFactoryProvider, contextProvider, featureFlagReaderProvider, accessTokenKeyInterceptorProvider);
  }

  public static ApiScreenService provideApiScreenService(FoxApiServiceModule instance,
      OkHttpClient.Builder builder, DcgConfigRepository dcgConfigRepository,
      Converter.Factory converterFactory, Context context, FeatureFlagReader featureFlagReader,
      JwtAccessTokenKeyInterceptor accessTokenKeyInterceptor) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a null
    // ApiScreenService is never handed out. This static form takes values that are already
    // resolved, so it can be called without going through the providers.
    return Preconditions.checkNotNullFromProvides(instance.provideApiScreenService(builder, dcgConfigRepository, converterFactory, context, featureFlagReader, accessTokenKeyInterceptor));
  }
}
