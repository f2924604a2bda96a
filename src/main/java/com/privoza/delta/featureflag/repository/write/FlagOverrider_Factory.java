/*
 * Builds FlagOverrider from a single FlagOverrideSourceProvider dependency. create binds the
 * provider once, and get() asks it for a source provider and passes that to newInstance, which
 * calls the constructor. No instance is kept, so every get() yields a new overrider.
 */
package com.privoza.delta.featureflag.repository.write;

import com.privoza.delta.featureflag.repository.overidesource.FlagOverrideSourceProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FlagOverrider_Factory implements Factory<FlagOverrider> {
  private final Provider<FlagOverrideSourceProvider> flagOverrideSourceProvider;

  public FlagOverrider_Factory(Provider<FlagOverrideSourceProvider> flagOverrideSourceProvider) {
    this.flagOverrideSourceProvider = flagOverrideSourceProvider;
  }

  @Override
  public FlagOverrider get() {
    // The provider is called on each get(), so whether overriders share one source provider
    // depends on how that provider is bound.
    return newInstance(flagOverrideSourceProvider.get());
  }

  public static FlagOverrider_Factory create(
      Provider<FlagOverrideSourceProvider> flagOverrideSourceProvider) {
    return new FlagOverrider_Factory(flagOverrideSourceProvider);
  }

  public static FlagOverrider newInstance(FlagOverrideSourceProvider flagOverrideSourceProvider) {
    return new FlagOverrider(flagOverrideSourceProvider);
  }
}
