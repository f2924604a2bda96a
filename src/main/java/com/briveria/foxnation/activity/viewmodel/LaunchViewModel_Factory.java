/*
 * Builds LaunchViewModel objects for Dagger; the factory holds no state, so create() hands out one
 * shared factory while every get() returns a new view model.
 */
package com.briveria.foxnation.activity.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LaunchViewModel_Factory implements Factory<LaunchViewModel> {
  @Override
  public LaunchViewModel get() {
    return newInstance();
  }

  public static LaunchViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LaunchViewModel newInstance() {
    return new LaunchViewModel();
  }

  /**
   * Holder idiom: INSTANCE is built only when create() first touches this nested class.
   */
  private static final class InstanceHolder {
    private static final LaunchViewModel_Factory INSTANCE = new LaunchViewModel_Factory();
  }
}
