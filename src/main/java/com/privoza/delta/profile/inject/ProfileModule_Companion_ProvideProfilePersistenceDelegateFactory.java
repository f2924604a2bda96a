/*
 * Chooses the ProfilePersistenceDelegate through ProfileModule.Companion, which receives a
 * FeatureFlagReader and a provider of ProfileSharedPrefsPersistence. get() resolves only the flag
 * reader. It passes the shared-preferences provider through unresolved, so the module method
 * decides whether and when that persistence object is created. The static
 * provideProfilePersistenceDelegate then rejects a null delegate.
 */
package com.privoza.delta.profile.inject;

import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.profile.ProfilePersistenceDelegate;
import com.privoza.delta.profile.persistence.ProfileSharedPrefsPersistence;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProfileModule_Companion_ProvideProfilePersistenceDelegateFactory implements Factory<ProfilePersistenceDelegate> {
  /**
   * This provider is kept as a provider and never resolved in this class.
   */
  private final Provider<ProfileSharedPrefsPersistence> sharedPrefsImplProvider;

  /**
   * This provider is resolved on each get() call.
   */
  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  public ProfileModule_Companion_ProvideProfilePersistenceDelegateFactory(
      Provider<ProfileSharedPrefsPersistence> sharedPrefsImplProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider) {
    this.sharedPrefsImplProvider = sharedPrefsImplProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
  }

  @Override
  public ProfilePersistenceDelegate get() {
    // Only the flag reader is pulled here. The shared-preferences provider is forwarded as is,
    // which defers building that persistence object until the module asks for it.
    return provideProfilePersistenceDelegate(sharedPrefsImplProvider, featureFlagReaderProvider.get());
  }

  public static ProfileModule_Companion_ProvideProfilePersistenceDelegateFactory create(
      Provider<ProfileSharedPrefsPersistence> sharedPrefsImplProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider) {
    return new ProfileModule_Companion_ProvideProfilePersistenceDelegateFactory(sharedPrefsImplProvider, featureFlagReaderProvider);
  }

  /**
   * This method takes a Provider rather than an instance, unlike the other parameter.
   */
  public static ProfilePersistenceDelegate provideProfilePersistenceDelegate(
      Provider<ProfileSharedPrefsPersistence> sharedPrefsImplProvider,
      FeatureFlagReader featureFlagReader) {
    // A null delegate from the module method raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(ProfileModule.Companion.provideProfilePersistenceDelegate(sharedPrefsImplProvider, featureFlagReader));
  }
}
