/*
 * Supplies IapScreenSharedViewModel instances, which need no dependencies, so one shared factory
 * object serves all callers.
 */
package com.privoza.delta.d2c.activity.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class IapScreenSharedViewModel_Factory implements Factory<IapScreenSharedViewModel> {
  @Override
  public IapScreenSharedViewModel get() {
    // Each call still constructs a fresh view model; only the factory object is shared.
    return newInstance();
  }

  public static IapScreenSharedViewModel_Factory create() {
    // Returns the holder's single factory instead of allocating one; the holder class is
    // initialised, and INSTANCE built, on first access.
    return InstanceHolder.INSTANCE;
  }

  public static IapScreenSharedViewModel newInstance() {
    return new IapScreenSharedViewModel();
  }

  private static final class InstanceHolder {
    private static final IapScreenSharedViewModel_Factory INSTANCE = new IapScreenSharedViewModel_Factory();
  }
}
