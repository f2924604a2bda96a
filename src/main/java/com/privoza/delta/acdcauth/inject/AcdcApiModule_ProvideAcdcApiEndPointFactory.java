/*
 * A Dagger Factory that builds AcdcApiEndpoints from two inputs: the auth Api configuration and
 * the package id. Each get call resolves both providers and passes the values to
 * AcdcApiModule.provideAcdcApiEndPoint through the static helper. The ApplicationScope in the
 * scope metadata is applied by whatever wraps this factory in the graph; get itself calls the
 * module every time.
 */
package com.privoza.delta.acdcauth.inject;

import com.privoza.delta.acdcauth.data.AcdcApiEndpoints;
import com.privoza.delta.configuration.models.Api;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.privoza.delta.inject.ApplicationScope")
@QualifierMetadata({
    "com.privoza.delta.acdcauth.inject.AcdcApiEndPoint",
    "com.privoza.delta.acdcauth.inject.ConfigAuthApi",
    "com.privoza.delta.acdcauth.inject.UpsellPromoPackage"
})
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AcdcApiModule_ProvideAcdcApiEndPointFactory implements Factory<AcdcApiEndpoints> {
  private final AcdcApiModule module;

  private final Provider<Api> authApiConfigProvider;

  private final Provider<String> packageIdProvider;

  public AcdcApiModule_ProvideAcdcApiEndPointFactory(AcdcApiModule module,
      Provider<Api> authApiConfigProvider, Provider<String> packageIdProvider) {
    this.module = module;
    this.authApiConfigProvider = authApiConfigProvider;
    this.packageIdProvider = packageIdProvider;
  }

  // Both providers are queried on every call, and their order matches the module method's
  // parameters: authApiConfig first, then packageId.
  @Override
  public AcdcApiEndpoints get() {
    return provideAcdcApiEndPoint(module, authApiConfigProvider.get(), packageIdProvider.get());
  }

  public static AcdcApiModule_ProvideAcdcApiEndPointFactory create(AcdcApiModule module,
      Provider<Api> authApiConfigProvider, Provider<String> packageIdProvider) {
    return new AcdcApiModule_ProvideAcdcApiEndPointFactory(module, authApiConfigProvider, packageIdProvider);
  }

  // The static form serves callers that already hold the resolved arguments. A null from the
  // module method makes checkNotNullFromProvides throw NullPointerException instead of letting
  // null into the graph.
  public static AcdcApiEndpoints provideAcdcApiEndPoint(AcdcApiModule module, Api authApiConfig,
      String packageId) {
    return Preconditions.checkNotNullFromProvides(module.provideAcdcApiEndPoint(authApiConfig, packageId));
  }
}
