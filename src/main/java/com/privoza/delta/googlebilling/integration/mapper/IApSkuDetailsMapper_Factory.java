/*
 * Provides IApSkuDetailsMapper objects for injection. Each get call goes through newInstance and
 * returns a new mapper, because the mapper takes no constructor arguments.
 */
package com.privoza.delta.googlebilling.integration.mapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class IApSkuDetailsMapper_Factory implements Factory<IApSkuDetailsMapper> {
  @Override
  public IApSkuDetailsMapper get() {
    return newInstance();
  }

  /**
   * Returns the one factory kept in InstanceHolder, so every caller shares a single factory that
   * holds no state.
   */
  public static IApSkuDetailsMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static IApSkuDetailsMapper newInstance() {
    return new IApSkuDetailsMapper();
  }

  private static final class InstanceHolder {
    private static final IApSkuDetailsMapper_Factory INSTANCE = new IApSkuDetailsMapper_Factory();
  }
}
