package app.di6;

import com.privoza.delta.common.EnvironmentSettings;

import inject.Factory;

import provider.Provider2;

/**
 * Provides a Boolean computed by ProvidersModule.flag from EnvironmentSettings. The result is a
 * primitive, so no null check applies.
 */
public final class FlagFactory implements Factory<Boolean> {
  private final Provider2<EnvironmentSettings> appProvider;

  public FlagFactory(Provider2<EnvironmentSettings> appProvider) {
    this.appProvider = appProvider;
  }

  public static FlagFactory create(Provider2<EnvironmentSettings> appProvider) {
    return new FlagFactory(appProvider);
  }

  public static boolean provideFlag(EnvironmentSettings app) {
    return ProvidersModule.flag(app);
  }

  @Override
  public Boolean get() {
    // The boolean is autoboxed to satisfy Factory<Boolean>.
    return provideFlag((EnvironmentSettings) this.appProvider.get());
  }
}
