package app.di2;

import privacy.ZennonexParams;

/**
 * Provides ZennonexParams from the feature module; each get asks the module again.
 */
public final class SettingsManagerFactory implements dagger.internal.Factory {
  private final ZennonexParamsProvider provider;

  public SettingsManagerFactory(ZennonexParamsProvider provider) {
    this.provider = provider;
  }

  public static SettingsManagerFactory create(ZennonexParamsProvider provider) {
    return new SettingsManagerFactory(provider);
  }

  public static ZennonexParams provideSettingsManager(ZennonexParamsProvider instance) {
    // The module result goes through Preconditions.checkNotNullFromProvides before it is returned.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.getZennonexParams());
  }

  @Override
  public ZennonexParams get() {
    return provideSettingsManager(provider);
  }
}
