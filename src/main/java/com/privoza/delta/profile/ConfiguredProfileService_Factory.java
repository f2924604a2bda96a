/*
 * Builds ConfiguredProfileService for Dagger from providers of Android Resources, a
 * ProfileApiService and a DcgConfigRepository. get() resolves none of them. It wraps each provider
 * with DoubleCheck.lazy and passes the Lazy handles to newInstance(), so the service decides when,
 * if ever, each dependency is created. The factory itself keeps nothing between calls, and every
 * get() constructs a new service.
 */
package com.privoza.delta.profile;

import android.content.res.Resources;

import com.privoza.delta.configuration.repository.DcgConfigRepository;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ConfiguredProfileService_Factory implements Factory<ConfiguredProfileService> {
  private final Provider<Resources> resourcesProvider;

  private final Provider<ProfileApiService> profileApiServiceProvider;

  private final Provider<DcgConfigRepository> dcgConfigRepositoryProvider;

  public ConfiguredProfileService_Factory(Provider<Resources> resourcesProvider,
      Provider<ProfileApiService> profileApiServiceProvider,
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider) {
    this.resourcesProvider = resourcesProvider;
    this.profileApiServiceProvider = profileApiServiceProvider;
    this.dcgConfigRepositoryProvider = dcgConfigRepositoryProvider;
  }

  @Override
  public ConfiguredProfileService get() {
    // Each call makes fresh Lazy wrappers, so services built by two get() calls memoize
    // separately. Within one wrapper the provider runs at most once, on the first Lazy.get(), and
    // later calls return that same value.
    return newInstance(DoubleCheck.lazy(resourcesProvider), DoubleCheck.lazy(profileApiServiceProvider), DoubleCheck.lazy(dcgConfigRepositoryProvider));
  }

  public static ConfiguredProfileService_Factory create(Provider<Resources> resourcesProvider,
      Provider<ProfileApiService> profileApiServiceProvider,
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider) {
    return new ConfiguredProfileService_Factory(resourcesProvider, profileApiServiceProvider, dcgConfigRepositoryProvider);
  }

  public static ConfiguredProfileService newInstance(Lazy<Resources> resourcesProvider,
      Lazy<ProfileApiService> profileApiServiceProvider,
      Lazy<DcgConfigRepository> dcgConfigRepositoryProvider) {
    return new ConfiguredProfileService(resourcesProvider, profileApiServiceProvider, dcgConfigRepositoryProvider);
  }
}
