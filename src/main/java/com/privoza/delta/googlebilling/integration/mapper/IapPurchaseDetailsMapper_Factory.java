/*
 * Supplies IapPurchaseDetailsMapper objects for injection. get calls newInstance, which builds a
 * new mapper with no arguments on each call, and create hands out one shared factory.
 */
package com.privoza.delta.googlebilling.integration.mapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class IapPurchaseDetailsMapper_Factory implements Factory<IapPurchaseDetailsMapper> {
  @Override
  public IapPurchaseDetailsMapper get() {
    return newInstance();
  }

  public static IapPurchaseDetailsMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static IapPurchaseDetailsMapper newInstance() {
    return new IapPurchaseDetailsMapper();
  }

  /**
   * Keeps the single factory in a nested class so the JVM creates it only when create is first
   * called.
   */
  private static final class InstanceHolder {
    private static final IapPurchaseDetailsMapper_Factory INSTANCE = new IapPurchaseDetailsMapper_Factory();
  }
}
