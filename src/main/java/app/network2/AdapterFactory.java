package app.network2;

import config.mapping.DcgConfigRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lv0.v_2;

/**
 * Unscoped: each get() asks the module for a new observable built from the current repository.
 */
public final class AdapterFactory implements Factory {
  private final Provider settingsProvider;

  public AdapterFactory(Provider settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  @Override
  public v_2 get() {
    return provideAdapter((DcgConfigRepository) settingsProvider.get());
  }

  public static AdapterFactory create(Provider settingsProvider) {
    return new AdapterFactory(settingsProvider);
  }

  /**
   * Fails fast if the module returns null.
   */
  public static v_2 provideAdapter(DcgConfigRepository configRepository) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.provideConfigObservable(configRepository));
  }
}
