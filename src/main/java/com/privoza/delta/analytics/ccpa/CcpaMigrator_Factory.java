/*
 * Creates CcpaMigrator instances, which need no dependencies. create() hands out one shared
 * factory, while get() still builds a new migrator on each call.
 */
package com.privoza.delta.analytics.ccpa;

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
public final class CcpaMigrator_Factory implements Factory<CcpaMigrator> {
  @Override
  public CcpaMigrator get() {
    return newInstance();
  }

  public static CcpaMigrator_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CcpaMigrator newInstance() {
    return new CcpaMigrator();
  }

  // The JVM initializes this holder only on first access and only once, even across threads.
  private static final class InstanceHolder {
    private static final CcpaMigrator_Factory INSTANCE = new CcpaMigrator_Factory();
  }
}
