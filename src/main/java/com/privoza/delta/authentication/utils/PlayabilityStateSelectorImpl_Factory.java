/*
 * Builds PlayabilityStateSelectorImpl for Dagger from a feature flag reader, the auth manager and
 * the TorleRioFacade. get() resolves the three providers and passes them to newInstance, which
 * calls the constructor. The empty scope metadata means the factory declares no scope, so each
 * get() returns a new selector unless the component wraps it.
 */
package com.privoza.delta.authentication.utils;

import com.privoza.delta.authentication.AuthManager;
import com.privoza.delta.authentication.torlerio.TorleRioFacade;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PlayabilityStateSelectorImpl_Factory implements Factory<PlayabilityStateSelectorImpl> {
  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<TorleRioFacade> torleRioFacadeProvider;

  public PlayabilityStateSelectorImpl_Factory(
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<TorleRioFacade> torleRioFacadeProvider) {
    this.featureFlagReaderProvider = featureFlagReaderProvider;
    this.authManagerProvider = authManagerProvider;
    this.torleRioFacadeProvider = torleRioFacadeProvider;
  }

  @Override
  public PlayabilityStateSelectorImpl get() {
    // Every call resolves all three providers in constructor order and returns a new selector. The
    // factory stores no instance.
    return newInstance(featureFlagReaderProvider.get(), authManagerProvider.get(), torleRioFacadeProvider.get());
  }

  public static PlayabilityStateSelectorImpl_Factory create(
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<TorleRioFacade> torleRioFacadeProvider) {
    return new PlayabilityStateSelectorImpl_Factory(featureFlagReaderProvider, authManagerProvider, torleRioFacadeProvider);
  }

  /**
   * Callable without Dagger by passing dependencies that are already built, in constructor order.
   */
  public static PlayabilityStateSelectorImpl newInstance(FeatureFlagReader featureFlagReader,
      AuthManager authManager, TorleRioFacade torleRioFacade) {
    return new PlayabilityStateSelectorImpl(featureFlagReader, authManager, torleRioFacade);
  }
}
