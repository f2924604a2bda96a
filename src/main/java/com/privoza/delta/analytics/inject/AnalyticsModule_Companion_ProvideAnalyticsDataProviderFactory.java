/*
 * Exposes AnalyticsModule.Companion.provideAnalyticsDataProvider() as a Dagger Factory with no
 * dependencies. No scope is recorded, and get() calls the module method afresh each time.
 */
package com.privoza.delta.analytics.inject;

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
    "rawtypes"
})
public final class AnalyticsModule_Companion_ProvideAnalyticsDataProviderFactory implements Factory<AnalyticsDataProvider> {
  @Override
  public AnalyticsDataProvider get() {
    return provideAnalyticsDataProvider();
  }

  public static AnalyticsModule_Companion_ProvideAnalyticsDataProviderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AnalyticsDataProvider provideAnalyticsDataProvider() {
    // A null result from the module method makes this throw NullPointerException instead of
    // returning null, so the failure surfaces here rather than later in a consumer.
    return Preconditions.checkNotNullFromProvides(AnalyticsModule.Companion.provideAnalyticsDataProvider());
  }

  private static final class InstanceHolder {
    private static final AnalyticsModule_Companion_ProvideAnalyticsDataProviderFactory INSTANCE = new AnalyticsModule_Companion_ProvideAnalyticsDataProviderFactory();
  }
}
