/*
 * Dagger factory for OptimizelyFeatureAttributes that calls the static
 * OptimizelyModule.provideOptimizelyAttributes directly rather than through Companion. Every get()
 * reads a fresh Context from contextProvider and runs the module method again, with no caching
 * here.
 */
package com.privoza.delta.analytics.metrics.optimizely;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OptimizelyModule_ProvideOptimizelyAttributesFactory implements Factory<OptimizelyFeatureAttributes> {
  private final Provider<Context> contextProvider;

  public OptimizelyModule_ProvideOptimizelyAttributesFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public OptimizelyFeatureAttributes get() {
    return provideOptimizelyAttributes(contextProvider.get());
  }

  public static OptimizelyModule_ProvideOptimizelyAttributesFactory create(
      Provider<Context> contextProvider) {
    return new OptimizelyModule_ProvideOptimizelyAttributesFactory(contextProvider);
  }

  public static OptimizelyFeatureAttributes provideOptimizelyAttributes(Context context) {
    // A null from the module method becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(OptimizelyModule.provideOptimizelyAttributes(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
