/*
 * Creates NotificationStatusMetricsFacade objects for Dagger. The facade takes no dependencies, so
 * the factory holds no fields, and create() hands out one shared factory.
 */
package com.privoza.delta.analytics.reporter.notificationstatus;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NotificationStatusMetricsFacade_Factory implements Factory<NotificationStatusMetricsFacade> {
  @Override
  public NotificationStatusMetricsFacade get() {
    return newInstance();
  }

  public static NotificationStatusMetricsFacade_Factory create() {
    // Returns the one shared factory and never a new one, which works because the factory has no
    // state.
    return InstanceHolder.INSTANCE;
  }

  public static NotificationStatusMetricsFacade newInstance() {
    return new NotificationStatusMetricsFacade();
  }

  // The JVM initializes this holder class the first time create() reads INSTANCE, which makes
  // setup lazy and thread-safe without locks.
  private static final class InstanceHolder {
    private static final NotificationStatusMetricsFacade_Factory INSTANCE = new NotificationStatusMetricsFacade_Factory();
  }
}
