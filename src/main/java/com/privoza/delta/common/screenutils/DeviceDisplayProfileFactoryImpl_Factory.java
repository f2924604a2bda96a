/*
 * Constructs DeviceDisplayProfileFactoryImpl for Dagger from Android Resources: get() reads the
 * Resources provider and passes the result to newInstance, which calls the constructor. No scope
 * is recorded, so each get() yields a new object.
 */
package com.privoza.delta.common.screenutils;

import android.content.res.Resources;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DeviceDisplayProfileFactoryImpl_Factory implements Factory<DeviceDisplayProfileFactoryImpl> {
  /**
   * Resolved on each get() call, not when the factory is built.
   */
  private final Provider<Resources> resourcesProvider;

  public DeviceDisplayProfileFactoryImpl_Factory(Provider<Resources> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public DeviceDisplayProfileFactoryImpl get() {
    return newInstance(resourcesProvider.get());
  }

  public static DeviceDisplayProfileFactoryImpl_Factory create(
      Provider<Resources> resourcesProvider) {
    return new DeviceDisplayProfileFactoryImpl_Factory(resourcesProvider);
  }

  /**
   * Lets code that already holds Resources skip the Provider.
   */
  public static DeviceDisplayProfileFactoryImpl newInstance(Resources resources) {
    return new DeviceDisplayProfileFactoryImpl(resources);
  }
}
