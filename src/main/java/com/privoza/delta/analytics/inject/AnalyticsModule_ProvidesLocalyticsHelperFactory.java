/*
 * Supplies a LocalyticsHelper from the static AnalyticsModule.providesLocalyticsHelper method,
 * which takes no inputs. A single factory instance comes from a holder class that is loaded on
 * first use of create. Each get call reaches the module method again and rejects a null result
 * with an exception.
 */
package com.privoza.delta.analytics.inject;

import com.privoza.delta.analytics.metrics.localytics.LocalyticsHelper;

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
public final class AnalyticsModule_ProvidesLocalyticsHelperFactory implements Factory<LocalyticsHelper> {
  @Override
  public LocalyticsHelper get() {
    return providesLocalyticsHelper();
  }

  public static AnalyticsModule_ProvidesLocalyticsHelperFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LocalyticsHelper providesLocalyticsHelper() {
    return Preconditions.checkNotNullFromProvides(AnalyticsModule.providesLocalyticsHelper());
  }

  private static final class InstanceHolder {
    private static final AnalyticsModule_ProvidesLocalyticsHelperFactory INSTANCE = new AnalyticsModule_ProvidesLocalyticsHelperFactory();
  }
}
