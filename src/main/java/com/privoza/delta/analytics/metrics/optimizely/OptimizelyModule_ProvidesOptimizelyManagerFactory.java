/*
 * Supplies an OptimizelyManager by calling OptimizelyModule's static providesOptimizelyManager
 * with a Context and an SDK key string. It works like the companion-object factory, except that it
 * calls the module class directly rather than through its Companion. get resolves both providers
 * on every call and passes them to the static helper, which rejects a null result.
 */
package com.privoza.delta.analytics.metrics.optimizely;

import android.content.Context;

import com.optimizely.ab.android.sdk.OptimizelyManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OptimizelyModule_ProvidesOptimizelyManagerFactory implements Factory<OptimizelyManager> {
  private final Provider<Context> contextProvider;

  // Holds the provider for the SDK key string that is passed to the module method together with
  // the Context.
  private final Provider<String> sdkKeyProvider;

  public OptimizelyModule_ProvidesOptimizelyManagerFactory(Provider<Context> contextProvider,
      Provider<String> sdkKeyProvider) {
    this.contextProvider = contextProvider;
    this.sdkKeyProvider = sdkKeyProvider;
  }

  @Override
  public OptimizelyManager get() {
    // Each call resolves the Context and the key again before delegating.
    return providesOptimizelyManager(contextProvider.get(), sdkKeyProvider.get());
  }

  public static OptimizelyModule_ProvidesOptimizelyManagerFactory create(
      Provider<Context> contextProvider, Provider<String> sdkKeyProvider) {
    return new OptimizelyModule_ProvidesOptimizelyManagerFactory(contextProvider, sdkKeyProvider);
  }

  public static OptimizelyManager providesOptimizelyManager(Context context, String sdkKey) {
    // A null return from the module method causes a NullPointerException here instead of a null
    // manager being injected.
    return Preconditions.checkNotNullFromProvides(
        OptimizelyModule.providesOptimizelyManager(context, sdkKey));
  }
}
