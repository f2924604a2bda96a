package app.factory;

import app.flags.FlagMapReader;
import app.inject.Provider2;
import provider.ProviderUtils;
import app.di5.Supplier;

/**
 * Builds a FeatureFlagRepository from two FlagMapReader sources and two config providers; each
 * get() call yields a new instance.
 */
public final class SourceProviderFactory implements Provider2<FeatureFlagRepository> {
  private final app.provision.Provider2<FlagMapReader> sourceProvider;

  private final app.provision.Provider2<FlagMapReader> secondSourceProvider;

  private final app.provision.Provider2 firstConfigProvider;

  private final app.provision.Provider2 secondConfigProvider;

  public SourceProviderFactory(app.provision.Provider2<FlagMapReader> sourceProvider,
      app.provision.Provider2<FlagMapReader> secondSourceProvider,
      app.provision.Provider2 firstConfigProvider,
      app.provision.Provider2 secondConfigProvider) {
    this.sourceProvider = sourceProvider;
    this.secondSourceProvider = secondSourceProvider;
    this.firstConfigProvider = firstConfigProvider;
    this.secondConfigProvider = secondConfigProvider;
  }

  public static SourceProviderFactory create(app.provision.Provider2<FlagMapReader> sourceProvider,
      app.provision.Provider2<FlagMapReader> secondSourceProvider,
      app.provision.Provider2 firstConfigProvider,
      app.provision.Provider2 secondConfigProvider) {
    return new SourceProviderFactory(sourceProvider, secondSourceProvider, firstConfigProvider, secondConfigProvider);
  }

  /**
   * Argument order matters: both readers share a type and both configs are raw Suppliers, so
   * swapping them compiles silently.
   */
  public static FeatureFlagRepository newInstance(FlagMapReader localReader, FlagMapReader remoteReader,
      Supplier oldOptimizelyConfig, Supplier newOptimizelyConfig) {
    return new FeatureFlagRepository(localReader, remoteReader, oldOptimizelyConfig, newOptimizelyConfig);
  }

  @Override
  public FeatureFlagRepository get() {
    // Readers are resolved right away, while the two config providers are only wrapped lazily and
    // are not fetched by get() itself.
    FeatureFlagRepository instance = newInstance(sourceProvider.get(), secondSourceProvider.get(), ProviderUtils.lazy(firstConfigProvider), ProviderUtils.lazy(secondConfigProvider));
    return instance;
  }
}
