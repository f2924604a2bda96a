/*
 * Builds a PersistenceDelegate through ProfileModule.providePersistenceDelegate and fails with
 * NullPointerException if that returns null. Nothing is cached between calls.
 */
package app.di2;

import app.profile.PersistenceDelegate;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;

public final class ClientConfigProvider implements dagger.internal.Factory {
  private final javax.inject.Provider provider;

  private final javax.inject.Provider dependency;

  public ClientConfigProvider(javax.inject.Provider provider, javax.inject.Provider dependency) {
    this.provider = provider;
    this.dependency = dependency;
  }

  public static ClientConfigProvider create(javax.inject.Provider provider, javax.inject.Provider dependency) {
    return new ClientConfigProvider(provider, dependency);
  }

  public static PersistenceDelegate provideClientConfig(javax.inject.Provider clientHeaderProvider,
      FeatureFlagReader navigator) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(ProfileModule.providePersistenceDelegate(clientHeaderProvider, navigator));
  }

  @Override
  public PersistenceDelegate get() {
    // The first provider is handed over unresolved, so the delegate decides when to read it. Only
    // the FeatureFlagReader is fetched here, anew on each get.
    return provideClientConfig(provider, (FeatureFlagReader) dependency.get());
  }
}
