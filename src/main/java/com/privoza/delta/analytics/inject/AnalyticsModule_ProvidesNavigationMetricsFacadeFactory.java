/*
 * Supplies a NavigationMetricsFacade by calling the static AnalyticsModule method directly, not
 * through its Companion. create hands out one shared factory, and get() makes the call again each
 * time.
 */
package com.privoza.delta.analytics.inject;

import com.privoza.delta.analytics.reporter.navigation.NavigationMetricsFacade;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AnalyticsModule_ProvidesNavigationMetricsFacadeFactory implements Factory<NavigationMetricsFacade> {
  @Override
  public NavigationMetricsFacade get() {
    return providesNavigationMetricsFacade();
  }

  public static AnalyticsModule_ProvidesNavigationMetricsFacadeFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NavigationMetricsFacade providesNavigationMetricsFacade() {
    return Preconditions.checkNotNull(AnalyticsModule.providesNavigationMetricsFacade(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    /**
     * Created once, the first time create() touches InstanceHolder.
     */
    private static final AnalyticsModule_ProvidesNavigationMetricsFacadeFactory INSTANCE = new AnalyticsModule_ProvidesNavigationMetricsFacadeFactory();
  }
}
