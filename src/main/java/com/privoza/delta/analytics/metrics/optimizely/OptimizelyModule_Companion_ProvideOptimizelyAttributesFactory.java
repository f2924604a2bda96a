/*
 * Dagger factory that yields OptimizelyFeatureAttributes by calling the provider method on
 * OptimizelyModule.Companion. Each get() asks contextProvider for a Context and runs that method
 * again; this class caches nothing. The static create and provideOptimizelyAttributes let callers
 * build the factory, or the value itself, without going through an instance.
 */
package com.privoza.delta.analytics.metrics.optimizely;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OptimizelyModule_Companion_ProvideOptimizelyAttributesFactory implements Factory<OptimizelyFeatureAttributes> {
  private final Provider<Context> contextProvider;

  public OptimizelyModule_Companion_ProvideOptimizelyAttributesFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public OptimizelyFeatureAttributes get() {
    return provideOptimizelyAttributes(contextProvider.get());
  }

  public static OptimizelyModule_Companion_ProvideOptimizelyAttributesFactory create(
      Provider<Context> contextProvider) {
    return new OptimizelyModule_Companion_ProvideOptimizelyAttributesFactory(contextProvider);
  }

  public static OptimizelyFeatureAttributes provideOptimizelyAttributes(Context context) {
    // If the module method returns null, this throws a NullPointerException with the message
    // instead of returning it.
    return Preconditions.checkNotNull(OptimizelyModule.Companion.provideOptimizelyAttributes(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
