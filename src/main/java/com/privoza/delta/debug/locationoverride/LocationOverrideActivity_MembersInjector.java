/*
 * Sets the single DcgConfigManager field of a LocationOverrideActivity: the Provider is stored at
 * construction, and each injectMembers call invokes get once and passes the result to
 * injectDcgConfigManager, which assigns it directly.
 */
package com.privoza.delta.debug.locationoverride;

import com.privoza.delta.configuration.DcgConfigManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * No qualifiers are listed, so the DcgConfigManager binding is chosen by type alone.
 */
@QualifierMetadata
@DaggerGenerated
public final class LocationOverrideActivity_MembersInjector implements MembersInjector<LocationOverrideActivity> {
  private final Provider<DcgConfigManager> dcgConfigManagerProvider;

  public LocationOverrideActivity_MembersInjector(
      Provider<DcgConfigManager> dcgConfigManagerProvider) {
    this.dcgConfigManagerProvider = dcgConfigManagerProvider;
  }

  public static MembersInjector<LocationOverrideActivity> create(
      Provider<DcgConfigManager> dcgConfigManagerProvider) {
    return new LocationOverrideActivity_MembersInjector(dcgConfigManagerProvider);
  }

  @Override
  public void injectMembers(LocationOverrideActivity instance) {
    injectDcgConfigManager(instance, dcgConfigManagerProvider.get());
  }

  @InjectedFieldSignature("com.privoza.delta.debug.locationoverride.LocationOverrideActivity.dcgConfigManager")
  public static void injectDcgConfigManager(LocationOverrideActivity instance,
      DcgConfigManager dcgConfigManager) {
    // Same package as the activity, so this assignment compiles only while dcgConfigManager is not
    // private there; the value, null included, is stored as given.
    instance.dcgConfigManager = dcgConfigManager;
  }
}
