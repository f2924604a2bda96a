/*
 * Builds an ErrorCodeRepository from an ErrorCodeApiService and a URL string, both resolved from
 * providers, by delegating to DalreRoRepoModule.Companion.provideErrorCodeRepository. Each get()
 * resolves both providers and calls the module anew. The application-scope metadata is enforced
 * only by an outer wrapper, not by this class. The static method offers the same construction to
 * callers holding concrete values.
 */
package com.privoza.delta.network.dalrero.dependencyinjection;

import com.privoza.delta.network.dalrero.network.ErrorCodeApiService;
import com.privoza.delta.network.dalrero.network.ErrorCodeRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The URL it consumes is the one bound under the DalreRoCodeUrl qualifier named in the
 * metadata.
 */
@ScopeMetadata("com.privoza.delta.inject.ApplicationScope")
@QualifierMetadata("com.privoza.delta.network.dalrero.dependencyinjection.DalreRoCodeUrl")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DalreRoRepoModule_Companion_ProvideErrorCodeRepositoryFactory implements Factory<ErrorCodeRepository> {
  private final Provider<ErrorCodeApiService> errorCodeApiServiceProvider;

  // The provider must be the DalreRoCodeUrl-qualified String binding, since any other String
  // binding would type-check just as well.
  private final Provider<String> dalreRoUrlProvider;

  public DalreRoRepoModule_Companion_ProvideErrorCodeRepositoryFactory(
      Provider<ErrorCodeApiService> errorCodeApiServiceProvider,
      Provider<String> dalreRoUrlProvider) {
    this.errorCodeApiServiceProvider = errorCodeApiServiceProvider;
    this.dalreRoUrlProvider = dalreRoUrlProvider;
  }

  @Override
  public ErrorCodeRepository get() {
    // The service is resolved before the URL, so a failure creating the service surfaces before
    // the URL binding is touched.
    return provideErrorCodeRepository(errorCodeApiServiceProvider.get(), dalreRoUrlProvider.get());
  }

  public static DalreRoRepoModule_Companion_ProvideErrorCodeRepositoryFactory create(
      Provider<ErrorCodeApiService> errorCodeApiServiceProvider,
      Provider<String> dalreRoUrlProvider) {
    return new DalreRoRepoModule_Companion_ProvideErrorCodeRepositoryFactory(errorCodeApiServiceProvider, dalreRoUrlProvider);
  }

  public static ErrorCodeRepository provideErrorCodeRepository(ErrorCodeApiService errorCodeApiService,
      String dalreRoUrl) {
    // A null repository from the module throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(DalreRoRepoModule.Companion.provideErrorCodeRepository(errorCodeApiService, dalreRoUrl));
  }
}
