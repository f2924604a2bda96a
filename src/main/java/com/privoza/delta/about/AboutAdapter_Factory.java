/*
 * Supplies AboutAdapter objects to Dagger. Both get and newInstance build a new adapter with the
 * no-argument constructor, while create always returns one shared factory object.
 */
package com.privoza.delta.about;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AboutAdapter_Factory implements Factory<AboutAdapter> {
  @Override
  public AboutAdapter get() {
    return newInstance();
  }

  public static AboutAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AboutAdapter newInstance() {
    return new AboutAdapter();
  }

  /**
   * Holding the factory in a nested class means the JVM creates INSTANCE only on the first create
   * call.
   */
  private static final class InstanceHolder {
    private static final AboutAdapter_Factory INSTANCE = new AboutAdapter_Factory();
  }
}
