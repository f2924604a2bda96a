/*
 * Exposes the AnalyticsDataProvider from OptimizelyModule's static provideAnalyticsDataProvider as
 * a dependency-free Dagger factory. It matches the companion-based variant but calls the module
 * class directly. A null module result is turned into an immediate NullPointerException, and no
 * scope is recorded, so each get returns a fresh module result.
 */
package com.privoza.delta.featureflag.inject;

import com.privoza.delta.analytics.data.AnalyticsDataProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava"
})
public final class OptimizelyModule_ProvideAnalyticsDataProviderFactory implements Factory<AnalyticsDataProvider> {
  @Override
  public AnalyticsDataProvider get() {
    return provideAnalyticsDataProvider();
  }

  public static OptimizelyModule_ProvideAnalyticsDataProviderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AnalyticsDataProvider provideAnalyticsDataProvider() {
    return Preconditions.checkNotNullFromProvides(OptimizelyModule.provideAnalyticsDataProvider());
  }

  // Single shared factory, created lazily and thread-safely on the first create call.
  private static final class InstanceHolder {
    private static final OptimizelyModule_ProvideAnalyticsDataProviderFactory INSTANCE = new OptimizelyModule_ProvideAnalyticsDataProviderFactory();
  }
}
