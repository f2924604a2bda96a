/*
 * Factory that produces a FeatureFlagRepository from two FlagMapReader providers and two untyped
 * config providers. get resolves both readers on the spot, but passes each config provider through
 * ProviderUtils.lazy to obtain the Supplier arguments instead of calling get on it.
 */
package app.factory;

import app.flags.FlagMapReader;
import provider.ProviderUtils;
import app.di5.Supplier;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class SourceProviderFactory implements Factory<FeatureFlagRepository> {
  private final Provider<FlagMapReader> sourceProvider;

  private final Provider<FlagMapReader> secondSourceProvider;

  /**
   * Raw Provider type: the element type is unchecked here and only reaches the repository through
   * the Supplier produced in get.
   */
  private final Provider firstConfigProvider;

  private final Provider secondConfigProvider;

  public SourceProviderFactory(Provider<FlagMapReader> sourceProvider,
      Provider<FlagMapReader> secondSourceProvider,
      Provider firstConfigProvider,
      Provider secondConfigProvider) {
    this.sourceProvider = sourceProvider;
    this.secondSourceProvider = secondSourceProvider;
    this.firstConfigProvider = firstConfigProvider;
    this.secondConfigProvider = secondConfigProvider;
  }

  public static SourceProviderFactory create(Provider<FlagMapReader> sourceProvider,
      Provider<FlagMapReader> secondSourceProvider,
      Provider firstConfigProvider,
      Provider secondConfigProvider) {
    return new SourceProviderFactory(sourceProvider, secondSourceProvider, firstConfigProvider, secondConfigProvider);
  }

  public static FeatureFlagRepository newInstance(FlagMapReader localReader, FlagMapReader remoteReader,
      Supplier oldOptimizelyConfig, Supplier newOptimizelyConfig) {
    return new FeatureFlagRepository(localReader, remoteReader, oldOptimizelyConfig, newOptimizelyConfig);
  }

  @Override
  public FeatureFlagRepository get() {
    // The first source reader fills the localReader slot and the second fills remoteReader, so
    // swapping the two providers would swap these roles.
    FeatureFlagRepository instance = newInstance(sourceProvider.get(), secondSourceProvider.get(), ProviderUtils.lazy(firstConfigProvider), ProviderUtils.lazy(secondConfigProvider));
    return instance;
  }
}
