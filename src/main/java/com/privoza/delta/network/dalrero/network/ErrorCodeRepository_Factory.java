/*
 * Dagger factory that builds an ErrorCodeRepository from an ErrorCodeApiService and a String URL,
 * each taken from its own Provider. create() wires the two providers in, and get() reads both
 * providers and hands the values to newInstance, so each call to get() constructs a new
 * repository.
 */
package com.privoza.delta.network.dalrero.network;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ErrorCodeRepository_Factory implements Factory<ErrorCodeRepository> {
  /**
   * Providers are stored rather than values, so neither dependency is resolved until get() runs.
   */
  private final Provider<ErrorCodeApiService> errorCodeApiServiceProvider;

  private final Provider<String> dalreRoUrlProvider;

  public ErrorCodeRepository_Factory(
      Provider<ErrorCodeApiService> errorCodeApiServiceProvider,
      Provider<String> dalreRoUrlProvider) {
    this.errorCodeApiServiceProvider = errorCodeApiServiceProvider;
    this.dalreRoUrlProvider = dalreRoUrlProvider;
  }

  @Override
  public ErrorCodeRepository get() {
    // The service is read before the URL, matching the constructor's argument order.
    return newInstance(errorCodeApiServiceProvider.get(), dalreRoUrlProvider.get());
  }

  public static ErrorCodeRepository_Factory create(
      Provider<ErrorCodeApiService> errorCodeApiServiceProvider,
      Provider<String> dalreRoUrlProvider) {
    return new ErrorCodeRepository_Factory(errorCodeApiServiceProvider, dalreRoUrlProvider);
  }

  public static ErrorCodeRepository newInstance(
      ErrorCodeApiService errorCodeApiService, String dalreRoUrl) {
    return new ErrorCodeRepository(errorCodeApiService, dalreRoUrl);
  }
}
