/*
 * Builds the ErrorCodeRepository by passing an ErrorCodeApiService and a URL string to the static
 * DalreRoRepoModule.provideErrorCodeRepository. DaggerDalreRoComponent feeds it the
 * DoubleCheck-wrapped service and URL providers and wraps this factory in DoubleCheck too. As a
 * result, getRepo() there yields one shared repository. The class itself builds a new repository
 * per get().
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
 * The URL dependency must be the one bound under the DalreRoCodeUrl qualifier.
 */
@ScopeMetadata("com.privoza.delta.inject.ApplicationScope")
@QualifierMetadata("com.privoza.delta.network.dalrero.dependencyinjection.DalreRoCodeUrl")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DalreRoRepoModule_ProvideErrorCodeRepositoryFactory implements Factory<ErrorCodeRepository> {
  private final Provider<ErrorCodeApiService> errorCodeApiServiceProvider;

  // Any String provider fits this slot by type, so callers must pass the qualified URL binding to
  // get the intended address.
  private final Provider<String> dalreRoUrlProvider;

  public DalreRoRepoModule_ProvideErrorCodeRepositoryFactory(
      Provider<ErrorCodeApiService> errorCodeApiServiceProvider,
      Provider<String> dalreRoUrlProvider) {
    this.errorCodeApiServiceProvider = errorCodeApiServiceProvider;
    this.dalreRoUrlProvider = dalreRoUrlProvider;
  }

  @Override
  public ErrorCodeRepository get() {
    // The service provider is resolved first, then the URL, and both are handed straight to the
    // module method.
    return provideErrorCodeRepository(errorCodeApiServiceProvider.get(), dalreRoUrlProvider.get());
  }

  public static DalreRoRepoModule_ProvideErrorCodeRepositoryFactory create(
      Provider<ErrorCodeApiService> errorCodeApiServiceProvider,
      Provider<String> dalreRoUrlProvider) {
    return new DalreRoRepoModule_ProvideErrorCodeRepositoryFactory(errorCodeApiServiceProvider, dalreRoUrlProvider);
  }

  public static ErrorCodeRepository provideErrorCodeRepository(ErrorCodeApiService errorCodeApiService,
      String dalreRoUrl) {
    // A null repository from the module throws a NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(DalreRoRepoModule.provideErrorCodeRepository(errorCodeApiService, dalreRoUrl));
  }
}
