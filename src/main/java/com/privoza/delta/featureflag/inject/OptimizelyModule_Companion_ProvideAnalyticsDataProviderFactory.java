/*
 * Exposes the AnalyticsDataProvider produced by the OptimizelyModule companion object as a Dagger
 * factory without dependencies. Both get and the static provideAnalyticsDataProvider end in the
 * companion call, whose result must be non-null or checkNotNullFromProvides throws. The empty
 * scope metadata means nothing is cached here, so each get asks the module again.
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
public final class OptimizelyModule_Companion_ProvideAnalyticsDataProviderFactory implements Factory<AnalyticsDataProvider> {
  @Override
  public AnalyticsDataProvider get() {
    return provideAnalyticsDataProvider();
  }

  public static OptimizelyModule_Companion_ProvideAnalyticsDataProviderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AnalyticsDataProvider provideAnalyticsDataProvider() {
    return Preconditions.checkNotNullFromProvides(OptimizelyModule.Companion.provideAnalyticsDataProvider());
  }

  // Lazy holder so the one factory instance is only built when create is first called, with thread
  // safety from class initialization.
  private static final class InstanceHolder {
    private static final OptimizelyModule_Companion_ProvideAnalyticsDataProviderFactory INSTANCE = new OptimizelyModule_Companion_ProvideAnalyticsDataProviderFactory();
  }
}
