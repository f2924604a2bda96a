/*
 * Dagger Factory for AppLaunchRepository, which takes no dependencies, so the factory carries no
 * state and one shared factory serves every caller.
 */
package com.privoza.delta.launch;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.privoza.delta.inject.ApplicationScope")
@QualifierMetadata
@DaggerGenerated
public final class AppLaunchRepository_Factory implements Factory<AppLaunchRepository> {
  @Override
  public AppLaunchRepository get() {
    return newInstance();
  }

  public static AppLaunchRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AppLaunchRepository newInstance() {
    return new AppLaunchRepository();
  }

  /**
   * Holder idiom: INSTANCE is created when create() first touches this class, and JVM class
   * initialization runs once, so all callers get the same factory object.
   */
  private static final class InstanceHolder {
    private static final AppLaunchRepository_Factory INSTANCE = new AppLaunchRepository_Factory();
  }
}
