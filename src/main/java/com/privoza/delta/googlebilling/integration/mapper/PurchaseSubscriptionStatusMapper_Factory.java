/*
 * Provides PurchaseSubscriptionStatusMapper objects. Each get goes through newInstance and returns
 * a new mapper, since the mapper needs no dependencies, while every create call returns the same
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
public final class PurchaseSubscriptionStatusMapper_Factory implements Factory<PurchaseSubscriptionStatusMapper> {
  @Override
  public PurchaseSubscriptionStatusMapper get() {
    return newInstance();
  }

  /**
   * Sharing one instance is possible because the factory has no fields. Each object it returns is
   * still a new mapper.
   */
  public static PurchaseSubscriptionStatusMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PurchaseSubscriptionStatusMapper newInstance() {
    return new PurchaseSubscriptionStatusMapper();
  }

  private static final class InstanceHolder {
    private static final PurchaseSubscriptionStatusMapper_Factory INSTANCE = new PurchaseSubscriptionStatusMapper_Factory();
  }
}
