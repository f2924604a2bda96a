/*
 * Supplies a Boolean computed by ProvidersModule.flag from the EnvironmentSettings its provider
 * returns.
 */
package app.di6;

import com.privoza.delta.common.EnvironmentSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FlagFactory implements Factory<Boolean> {
  private final Provider<EnvironmentSettings> appProvider;

  public FlagFactory(Provider<EnvironmentSettings> appProvider) {
    this.appProvider = appProvider;
  }

  public static FlagFactory create(Provider<EnvironmentSettings> appProvider) {
    return new FlagFactory(appProvider);
  }

  /**
   * Returns a primitive boolean, so no null check is needed; get() autoboxes it to Boolean, for
   * example true becomes Boolean.TRUE.
   */
  public static boolean provideFlag(EnvironmentSettings app) {
    return ProvidersModule.flag(app);
  }

  @Override
  public Boolean get() {
    return provideFlag((EnvironmentSettings) this.appProvider.get());
  }
}
