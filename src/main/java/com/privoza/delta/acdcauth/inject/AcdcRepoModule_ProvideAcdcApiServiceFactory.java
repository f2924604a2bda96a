/*
 * A Dagger Factory that builds AcdcApiService from the Retrofit instance qualified as
 * AcdcRetrofit. That instance is the one built by the Retrofit factory, and
 * AcdcRepoModule.provideAcdcApiService receives it. Each get resolves Retrofit and refuses a null
 * service.
 */
package com.privoza.delta.acdcauth.inject;

import com.privoza.delta.acdcauth.authentication.network.AcdcApiService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Scope metadata with no value marks the binding as unscoped. Nothing in this factory caches the
 * service, so each get call invokes the module again.
 */
@ScopeMetadata
@QualifierMetadata("com.privoza.delta.acdcauth.inject.AcdcRetrofit")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AcdcRepoModule_ProvideAcdcApiServiceFactory implements Factory<AcdcApiService> {
  private final AcdcRepoModule module;

  private final Provider<Retrofit> retrofitProvider;

  public AcdcRepoModule_ProvideAcdcApiServiceFactory(AcdcRepoModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AcdcApiService get() {
    return provideAcdcApiService(module, retrofitProvider.get());
  }

  public static AcdcRepoModule_ProvideAcdcApiServiceFactory create(AcdcRepoModule module,
      Provider<Retrofit> retrofitProvider) {
    return new AcdcRepoModule_ProvideAcdcApiServiceFactory(module, retrofitProvider);
  }

  // The Retrofit argument is used as given. A null service from the module throws
  // NullPointerException.
  public static AcdcApiService provideAcdcApiService(AcdcRepoModule module, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(module.provideAcdcApiService(retrofit));
  }
}
