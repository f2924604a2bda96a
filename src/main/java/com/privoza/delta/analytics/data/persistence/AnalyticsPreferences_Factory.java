/*
 * Makes AnalyticsPreferences with its no-argument constructor. create() returns the one factory
 * held in InstanceHolder, which is built lazily on first use. get() and newInstance build a
 * separate AnalyticsPreferences on every call.
 */
package com.privoza.delta.analytics.data.persistence;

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
public final class AnalyticsPreferences_Factory implements Factory<AnalyticsPreferences> {
  @Override
  public AnalyticsPreferences get() {
    return newInstance();
  }

  public static AnalyticsPreferences_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AnalyticsPreferences newInstance() {
    return new AnalyticsPreferences();
  }

  private static final class InstanceHolder {
    private static final AnalyticsPreferences_Factory INSTANCE = new AnalyticsPreferences_Factory();
  }
}
