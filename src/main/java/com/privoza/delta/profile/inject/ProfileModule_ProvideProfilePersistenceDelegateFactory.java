/*
 * Supplies a ProfilePersistenceDelegate by passing the shared-preferences persistence provider
 * itself, together with a resolved FeatureFlagReader, to
 * ProfileModule.provideProfilePersistenceDelegate. Because the provider is passed instead of an
 * instance, ProfileModule decides whether and when a ProfileSharedPrefsPersistence gets built,
 * while the feature flag reader is always resolved before that call. No scope is recorded, so
 * every get() yields a fresh delegate.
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

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ProfileModule_ProvideProfilePersistenceDelegateFactory implements Factory<ProfilePersistenceDelegate> {
  private final Provider<ProfileSharedPrefsPersistence> sharedPrefsImplProvider;

  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  public ProfileModule_ProvideProfilePersistenceDelegateFactory(
      Provider<ProfileSharedPrefsPersistence> sharedPrefsImplProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider) {
    this.sharedPrefsImplProvider = sharedPrefsImplProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
  }

  @Override
  public ProfilePersistenceDelegate get() {
    // Only the feature flag reader is resolved here, and sharedPrefsImplProvider goes through
    // unresolved.
    return provideProfilePersistenceDelegate(sharedPrefsImplProvider, featureFlagReaderProvider.get());
  }

  public static ProfileModule_ProvideProfilePersistenceDelegateFactory create(
      Provider<ProfileSharedPrefsPersistence> sharedPrefsImplProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider) {
    return new ProfileModule_ProvideProfilePersistenceDelegateFactory(sharedPrefsImplProvider, featureFlagReaderProvider);
  }

  public static ProfilePersistenceDelegate provideProfilePersistenceDelegate(
      Provider<ProfileSharedPrefsPersistence> sharedPrefsImplProvider,
      FeatureFlagReader featureFlagReader) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // callers never receive a null delegate.
    return Preconditions.checkNotNullFromProvides(ProfileModule.provideProfilePersistenceDelegate(sharedPrefsImplProvider, featureFlagReader));
  }
}
