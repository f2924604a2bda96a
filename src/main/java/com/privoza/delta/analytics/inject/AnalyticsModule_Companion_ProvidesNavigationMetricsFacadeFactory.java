/*
 * Supplies a NavigationMetricsFacade from AnalyticsModule.Companion. create returns one shared
 * factory, and each get() calls the module method again, so each call may return a different
 * object.
 */
package com.privoza.delta.analytics.inject;

import com.privoza.delta.analytics.reporter.navigation.NavigationMetricsFacade;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AnalyticsModule_Companion_ProvidesNavigationMetricsFacadeFactory implements Factory<NavigationMetricsFacade> {
  @Override
  public NavigationMetricsFacade get() {
    return providesNavigationMetricsFacade();
  }

  public static AnalyticsModule_Companion_ProvidesNavigationMetricsFacadeFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NavigationMetricsFacade providesNavigationMetricsFacade() {
    // If the module method returns null, this throws NullPointerException with this message
    // instead of returning the null.
    return Preconditions.checkNotNull(AnalyticsModule.Companion.providesNavigationMetricsFacade(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final AnalyticsModule_Companion_ProvidesNavigationMetricsFacadeFactory INSTANCE = new AnalyticsModule_Companion_ProvidesNavigationMetricsFacadeFactory();
  }
}
