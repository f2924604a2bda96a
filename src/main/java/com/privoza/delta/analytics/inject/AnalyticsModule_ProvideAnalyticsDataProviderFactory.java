/*
 * Supplies an AnalyticsDataProvider to Dagger's graph by delegating to the static
 * AnalyticsModule.provideAnalyticsDataProvider method, which takes no inputs. One shared factory
 * instance is handed out through a holder class. Each get call asks the module method again, so
 * nothing in this class caches the provided object.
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
public final class AnalyticsModule_ProvideAnalyticsDataProviderFactory implements Factory<AnalyticsDataProvider> {
  @Override
  public AnalyticsDataProvider get() {
    return provideAnalyticsDataProvider();
  }

  public static AnalyticsModule_ProvideAnalyticsDataProviderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AnalyticsDataProvider provideAnalyticsDataProvider() {
    // Throws if the module method returns null, so callers never receive null.
    return Preconditions.checkNotNullFromProvides(AnalyticsModule.provideAnalyticsDataProvider());
  }

  private static final class InstanceHolder {
    private static final AnalyticsModule_ProvideAnalyticsDataProviderFactory INSTANCE = new AnalyticsModule_ProvideAnalyticsDataProviderFactory();
  }
}
