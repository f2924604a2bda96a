/*
 * Supplies a Single built by NetworkModule.provideConfigObservable from a ConfigRepository. get()
 * resolves the repository through the settings provider on every call, and the static method
 * serves callers that already hold a repository.
 */
package app.network2;

import config.mapping.ConfigRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import io.reactivex.Single;

public final class AdapterFactory implements Factory {
  private final Provider settingsProvider;

  public AdapterFactory(Provider settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  @Override
  public Single get() {
    return provideAdapter((ConfigRepository) settingsProvider.get());
  }

  public static AdapterFactory create(Provider settingsProvider) {
    return new AdapterFactory(settingsProvider);
  }

  public static Single provideAdapter(ConfigRepository configRepository) {
    // Throws NullPointerException if the module returns null, so callers never receive a null
    // Single.
    return Preconditions.checkNotNullFromProvides(NetworkModule.provideConfigObservable(configRepository));
  }
}
