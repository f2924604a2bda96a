/*
 * Supplies FoxBillingStatusCodeMapper objects for injection. get hands off to newInstance, which
 * builds a new mapper with no dependencies on every call, while create always returns one shared
 * factory.
 */
package com.privoza.delta.googlebilling.integration.mapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FoxBillingStatusCodeMapper_Factory implements Factory<FoxBillingStatusCodeMapper> {
  @Override
  public FoxBillingStatusCodeMapper get() {
    return newInstance();
  }

  public static FoxBillingStatusCodeMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FoxBillingStatusCodeMapper newInstance() {
    return new FoxBillingStatusCodeMapper();
  }

  /**
   * The holder idiom means the JVM creates INSTANCE once, the first time create reads it, with no
   * explicit locking.
   */
  private static final class InstanceHolder {
    private static final FoxBillingStatusCodeMapper_Factory INSTANCE = new FoxBillingStatusCodeMapper_Factory();
  }
}
