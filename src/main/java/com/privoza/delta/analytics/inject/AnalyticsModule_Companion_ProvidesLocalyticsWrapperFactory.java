/*
 * Exposes AnalyticsModule.Companion.providesLocalyticsWrapper() as a Factory of LocalyticsWrapper
 * that needs no inputs. The factory is a single, lazily created object reached through create(),
 * while each get() runs the module method again. Whether callers share a wrapper is up to that
 * method and whoever holds the result.
 */
package com.privoza.delta.analytics.inject;

import com.privoza.delta.analytics.metrics.localytics.LocalyticsWrapper;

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
public final class AnalyticsModule_Companion_ProvidesLocalyticsWrapperFactory implements Factory<LocalyticsWrapper> {
  @Override
  public LocalyticsWrapper get() {
    return providesLocalyticsWrapper();
  }

  public static AnalyticsModule_Companion_ProvidesLocalyticsWrapperFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LocalyticsWrapper providesLocalyticsWrapper() {
    // Rejects a null wrapper with NullPointerException.
    return Preconditions.checkNotNullFromProvides(AnalyticsModule.Companion.providesLocalyticsWrapper());
  }

  private static final class InstanceHolder {
    private static final AnalyticsModule_Companion_ProvidesLocalyticsWrapperFactory INSTANCE = new AnalyticsModule_Companion_ProvidesLocalyticsWrapperFactory();
  }
}
