/*
 * Builds LocalyticsPrivacyInteractor instances for Dagger. get() reads the current PrivacyStatus
 * from its provider on every call and passes it to newInstance, which calls the constructor
 * directly. The scope and qualifier metadata record the application scope and the InitialState
 * qualifier for the graph. The factory keeps no instance, so each get() creates a new interactor.
 */
package com.privoza.delta.analytics.localytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.privoza.delta.inject.ApplicationScope")
@QualifierMetadata("com.privoza.delta.common.inject.InitialState")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LocalyticsPrivacyInteractor_Factory implements Factory<LocalyticsPrivacyInteractor> {
  private final Provider<PrivacyStatus> initialStateProvider;

  public LocalyticsPrivacyInteractor_Factory(Provider<PrivacyStatus> initialStateProvider) {
    this.initialStateProvider = initialStateProvider;
  }

  @Override
  public LocalyticsPrivacyInteractor get() {
    return newInstance(initialStateProvider.get());
  }

  public static LocalyticsPrivacyInteractor_Factory create(
      Provider<PrivacyStatus> initialStateProvider) {
    return new LocalyticsPrivacyInteractor_Factory(initialStateProvider);
  }

  public static LocalyticsPrivacyInteractor newInstance(PrivacyStatus initialState) {
    return new LocalyticsPrivacyInteractor(initialState);
  }
}
