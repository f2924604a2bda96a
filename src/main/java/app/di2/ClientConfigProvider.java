package app.di2;

import app.profile.PersistenceDelegate;
import app.flags.FeatureFlagReader;

/**
 * Builds the persistence delegate; the first input is kept as a provider and not resolved here.
 */
public final class ClientConfigProvider implements nt0.e_2 {
  private final ow0.a_2 provider;

  private final ow0.a_2 dependency;

  public ClientConfigProvider(ow0.a_2 provider, ow0.a_2 dependency) {
    this.provider = provider;
    this.dependency = dependency;
  }

  public static ClientConfigProvider create(ow0.a_2 provider, ow0.a_2 dependency) {
    return new ClientConfigProvider(provider, dependency);
  }

  /**
   * clientHeaderProvider arrives unresolved, so ProfileModule decides when to read the header
   * factory, if at all.
   */
  public static PersistenceDelegate provideClientConfig(ow0.a_2 clientHeaderProvider,
      FeatureFlagReader navigator) {
    return nt0.h_2.e(ProfileModule.providePersistenceDelegate(clientHeaderProvider, navigator));
  }

  @Override
  public PersistenceDelegate get() {
    return provideClientConfig(provider, (FeatureFlagReader) dependency.get());
  }
}
