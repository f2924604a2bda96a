/*
 * Supplies a LocalyticsWrapper by calling AnalyticsModule.providesLocalyticsWrapper with no
 * arguments. create returns one shared instance held in a nested class, which the JVM initializes
 * only when create first touches it. Both get and the static method end in the module call and
 * throw if it yields null.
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
public final class AnalyticsModule_ProvidesLocalyticsWrapperFactory implements Factory<LocalyticsWrapper> {
  @Override
  public LocalyticsWrapper get() {
    return providesLocalyticsWrapper();
  }

  public static AnalyticsModule_ProvidesLocalyticsWrapperFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LocalyticsWrapper providesLocalyticsWrapper() {
    return Preconditions.checkNotNullFromProvides(AnalyticsModule.providesLocalyticsWrapper());
  }

  private static final class InstanceHolder {
    private static final AnalyticsModule_ProvidesLocalyticsWrapperFactory INSTANCE = new AnalyticsModule_ProvidesLocalyticsWrapperFactory();
  }
}
