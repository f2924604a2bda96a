/*
 * Supplies FlagOverrideSourceProvider instances through its no-argument constructor. The factory
 * has no state, so one shared factory serves every caller, while get() still makes a new object
 * each time.
 */
package com.privoza.delta.featureflag.repository.overidesource;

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
public final class FlagOverrideSourceProvider_Factory implements Factory<FlagOverrideSourceProvider> {
  @Override
  public FlagOverrideSourceProvider get() {
    return newInstance();
  }

  public static FlagOverrideSourceProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FlagOverrideSourceProvider newInstance() {
    return new FlagOverrideSourceProvider();
  }

  // INSTANCE is built when create() first touches this holder class, and class initialization
  // makes that happen once.
  private static final class InstanceHolder {
    private static final FlagOverrideSourceProvider_Factory INSTANCE = new FlagOverrideSourceProvider_Factory();
  }
}
