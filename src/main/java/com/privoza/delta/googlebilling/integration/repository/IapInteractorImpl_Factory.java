/*
 * Supplies IapInteractorImpl by combining an IapInteractor, an ErrorMetricsEvent and Android
 * SharedPreferences. get fetches each one from its provider and passes them to newInstance in a
 * fixed order, which matches the IapInteractorImpl constructor. Only providers are stored, so each
 * get call builds a new IapInteractorImpl from whatever the providers return at that moment.
 */
package com.privoza.delta.googlebilling.integration.repository;

import android.content.SharedPreferences;

import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent;
import com.privoza.delta.common.iap.interactors.IapInteractor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The qualifier metadata lists IapRepository, so one dependency here is requested under that
 * qualifier rather than as an unqualified binding.
 */
@ScopeMetadata
@QualifierMetadata("com.privoza.delta.googlebilling.integration.inject.IapRepository")
@DaggerGenerated
public final class IapInteractorImpl_Factory implements Factory<IapInteractorImpl> {
  /**
   * Typed as IapInteractor, this provider supplies the object that IapInteractorImpl receives
   * under the name iapRepository.
   */
  private final Provider<IapInteractor> iapRepositoryProvider;

  private final Provider<ErrorMetricsEvent> errorMetricsEventProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public IapInteractorImpl_Factory(Provider<IapInteractor> iapRepositoryProvider,
      Provider<ErrorMetricsEvent> errorMetricsEventProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.iapRepositoryProvider = iapRepositoryProvider;
    this.errorMetricsEventProvider = errorMetricsEventProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public IapInteractorImpl get() {
    return newInstance(iapRepositoryProvider.get(), errorMetricsEventProvider.get(), sharedPreferencesProvider.get());
  }

  /**
   * Builds a new factory per call, since each one keeps its own three providers.
   */
  public static IapInteractorImpl_Factory create(Provider<IapInteractor> iapRepositoryProvider,
      Provider<ErrorMetricsEvent> errorMetricsEventProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new IapInteractorImpl_Factory(iapRepositoryProvider, errorMetricsEventProvider, sharedPreferencesProvider);
  }

  /**
   * Lets callers who already hold the three objects build the interactor directly, without going
   * through providers.
   */
  public static IapInteractorImpl newInstance(IapInteractor iapRepository,
      ErrorMetricsEvent errorMetricsEvent, SharedPreferences sharedPreferences) {
    return new IapInteractorImpl(iapRepository, errorMetricsEvent, sharedPreferences);
  }
}
