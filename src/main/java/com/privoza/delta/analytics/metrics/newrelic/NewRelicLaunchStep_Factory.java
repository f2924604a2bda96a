/*
 * Produces NewRelicLaunchStep objects from three providers: the Application, a KeyRing and a
 * NewRelicProvider. create or the constructor stores the providers, and get resolves them and
 * forwards the results to newInstance, which calls the step's constructor. No result is kept
 * between calls.
 */
package com.privoza.delta.analytics.metrics.newrelic;

import android.app.Application;

import com.privoza.delta.common.KeyRing;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NewRelicLaunchStep_Factory implements Factory<NewRelicLaunchStep> {
  // Typed as Application even though it is named for a context; newInstance requires an
  // Application.
  private final Provider<Application> contextProvider;

  private final Provider<KeyRing> keyRingProvider;

  private final Provider<NewRelicProvider> newRelicProvider;

  public NewRelicLaunchStep_Factory(Provider<Application> contextProvider,
      Provider<KeyRing> keyRingProvider, Provider<NewRelicProvider> newRelicProvider) {
    this.contextProvider = contextProvider;
    this.keyRingProvider = keyRingProvider;
    this.newRelicProvider = newRelicProvider;
  }

  @Override
  public NewRelicLaunchStep get() {
    // All three providers are resolved on every call; a provider that fails stops construction
    // before the step exists.
    return newInstance(
        contextProvider.get(), keyRingProvider.get(), newRelicProvider.get());
  }

  public static NewRelicLaunchStep_Factory create(Provider<Application> contextProvider,
      Provider<KeyRing> keyRingProvider, Provider<NewRelicProvider> newRelicProvider) {
    return new NewRelicLaunchStep_Factory(contextProvider, keyRingProvider, newRelicProvider);
  }

  // Lets callers build the step directly from ready dependencies, bypassing the providers.
  public static NewRelicLaunchStep newInstance(Application application, KeyRing keyRing,
      NewRelicProvider newRelicProvider) {
    return new NewRelicLaunchStep(application, keyRing, newRelicProvider);
  }
}
