/*
 * Produces the API key interceptor by resolving AcdcApi from its provider on each get and passing
 * it to the module's provide method. The factory itself caches nothing; DaggerTveAuthComponent
 * wraps it in DoubleCheck to keep one instance per child component.
 */
package com.privoza.delta.acdcauth.inject;

import com.privoza.delta.acdcauth.data.AcdcApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.privoza.delta.inject.ApplicationScope")
@QualifierMetadata("com.privoza.delta.acdcauth.inject.InterceptorApiKey")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkInterceptorModule_ProvideApiKeyInterceptorFactory implements Factory<ApiKeyInterceptor> {
  private final NetworkInterceptorModule module;

  private final Provider<AcdcApi> acdcApiProvider;

  public NetworkInterceptorModule_ProvideApiKeyInterceptorFactory(NetworkInterceptorModule module,
      Provider<AcdcApi> acdcApiProvider) {
    this.module = module;
    this.acdcApiProvider = acdcApiProvider;
  }

  @Override
  public ApiKeyInterceptor get() {
    return provideApiKeyInterceptor(module, acdcApiProvider.get());
  }

  public static NetworkInterceptorModule_ProvideApiKeyInterceptorFactory create(
      NetworkInterceptorModule module, Provider<AcdcApi> acdcApiProvider) {
    return new NetworkInterceptorModule_ProvideApiKeyInterceptorFactory(module, acdcApiProvider);
  }

  public static ApiKeyInterceptor provideApiKeyInterceptor(NetworkInterceptorModule instance,
      AcdcApi acdcApi) {
    // checkNotNullFromProvides throws if the module method returns null, so callers never receive
    // a null interceptor.
    return Preconditions.checkNotNullFromProvides(instance.provideApiKeyInterceptor(acdcApi));
  }
}
