/*
 * Supplies an OptimizelyManager by passing a Context and an SDK key string to the
 * providesOptimizelyManager method on OptimizelyModule's Kotlin companion object. get resolves
 * both providers on each call and forwards them to the static providesOptimizelyManager, which
 * rejects a null result. Whether each call returns a new manager depends on the companion method.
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
public final class OptimizelyModule_Companion_ProvidesOptimizelyManagerFactory implements Factory<OptimizelyManager> {
  private final Provider<Context> contextProvider;

  // Supplies the SDK key as a plain String, so the component must have a String binding available
  // for it.
  private final Provider<String> sdkKeyProvider;

  public OptimizelyModule_Companion_ProvidesOptimizelyManagerFactory(
      Provider<Context> contextProvider, Provider<String> sdkKeyProvider) {
    this.contextProvider = contextProvider;
    this.sdkKeyProvider = sdkKeyProvider;
  }

  @Override
  public OptimizelyManager get() {
    // The Context is resolved before the key; both are resolved again on every get call.
    return providesOptimizelyManager(contextProvider.get(), sdkKeyProvider.get());
  }

  public static OptimizelyModule_Companion_ProvidesOptimizelyManagerFactory create(
      Provider<Context> contextProvider, Provider<String> sdkKeyProvider) {
    return new OptimizelyModule_Companion_ProvidesOptimizelyManagerFactory(contextProvider, sdkKeyProvider);
  }

  public static OptimizelyManager providesOptimizelyManager(Context context, String sdkKey) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers never receive a null manager.
    return Preconditions.checkNotNullFromProvides(
        OptimizelyModule.Companion.providesOptimizelyManager(context, sdkKey));
  }
}
