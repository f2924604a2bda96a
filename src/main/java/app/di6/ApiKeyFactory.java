package app.di6;

import android.app.Application;

import environment.EnvironmentConfig;

import app.flags.FeatureFlagReader;

import inject.Factory;
import inject.ProvisionChecks;

import provider.Provider2;

/**
 * Provides a String built from the Application, feature flags and EnvironmentConfig. It shares the
 * String type with SecretFactory, so bindings rely on qualifiers.
 */
public final class ApiKeyFactory implements Factory<String> {
  private final Provider2<Application> applicationProvider;

  private final Provider2<FeatureFlagReader> configProvider;

  private final Provider2<EnvironmentConfig> clientProvider;

  public ApiKeyFactory(Provider2<Application> applicationProvider, Provider2<FeatureFlagReader> configProvider, Provider2<EnvironmentConfig> clientProvider) {
    this.applicationProvider = applicationProvider;
    this.configProvider = configProvider;
    this.clientProvider = clientProvider;
  }

  public static ApiKeyFactory create(Provider2<Application> applicationProvider, Provider2<FeatureFlagReader> configProvider, Provider2<EnvironmentConfig> clientProvider) {
    return new ApiKeyFactory(applicationProvider, configProvider, clientProvider);
  }

  /**
   * Arguments go in the order application, flags, environment. A null result fails fast.
   */
  public static String provideApiKey(Application application, FeatureFlagReader config, EnvironmentConfig gps) {
    return (String) ProvisionChecks.checkNotNull(ProvidersModule.apiKey(application, config, gps));
  }

  @Override
  public String get() {
    // Providers are resolved fresh on each call, so the value follows the current flags and
    // environment.
    return provideApiKey((Application) this.applicationProvider.get(), (FeatureFlagReader) this.configProvider.get(), (EnvironmentConfig) this.clientProvider.get());
  }
}
