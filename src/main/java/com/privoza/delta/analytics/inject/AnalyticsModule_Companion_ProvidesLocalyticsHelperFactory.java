/*
 * Supplies the LocalyticsHelper returned by AnalyticsModule.Companion.providesLocalyticsHelper(),
 * with no dependencies and no recorded scope. create() returns the one factory from
 * InstanceHolder, but get() calls the module method on every invocation, so whether a helper is
 * reused depends on what that method returns.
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
public final class AnalyticsModule_Companion_ProvidesLocalyticsHelperFactory implements Factory<LocalyticsHelper> {
  @Override
  public LocalyticsHelper get() {
    return providesLocalyticsHelper();
  }

  public static AnalyticsModule_Companion_ProvidesLocalyticsHelperFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LocalyticsHelper providesLocalyticsHelper() {
    // A null from the module method is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(AnalyticsModule.Companion.providesLocalyticsHelper());
  }

  private static final class InstanceHolder {
    private static final AnalyticsModule_Companion_ProvidesLocalyticsHelperFactory INSTANCE = new AnalyticsModule_Companion_ProvidesLocalyticsHelperFactory();
  }
}
