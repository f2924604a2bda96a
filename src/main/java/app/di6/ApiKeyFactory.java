/*
 * Supplies a String by handing the application, a FeatureFlagReader and an EnvironmentConfig to
 * ProvidersModule.apiKey. The three providers are stored at construction and queried only inside
 * get(). Nothing is resolved until a value is requested, and every get() call asks all three
 * providers again and recomputes the string.
 */
package app.di6;

import android.app.Application;

import environment.EnvironmentConfig;

import com.privoza.delta.featureflag.reader.FeatureFlagReader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiKeyFactory implements Factory<String> {
  private final Provider<Application> applicationProvider;

  private final Provider<FeatureFlagReader> configProvider;

  private final Provider<EnvironmentConfig> clientProvider;

  public ApiKeyFactory(Provider<Application> applicationProvider, Provider<FeatureFlagReader> configProvider, Provider<EnvironmentConfig> clientProvider) {
    this.applicationProvider = applicationProvider;
    this.configProvider = configProvider;
    this.clientProvider = clientProvider;
  }

  public static ApiKeyFactory create(Provider<Application> applicationProvider, Provider<FeatureFlagReader> configProvider, Provider<EnvironmentConfig> clientProvider) {
    return new ApiKeyFactory(applicationProvider, configProvider, clientProvider);
  }

  /**
   * Throws NullPointerException when ProvidersModule.apiKey returns null, so callers never receive
   * a null key. SecretFactory takes the same three inputs but calls ProvidersModule.secret
   * instead.
   */
  public static String provideApiKey(Application application, FeatureFlagReader config, EnvironmentConfig gps) {
    return (String) Preconditions.checkNotNull(ProvidersModule.apiKey(application, config, gps));
  }

  @Override
  public String get() {
    return provideApiKey((Application) this.applicationProvider.get(), (FeatureFlagReader) this.configProvider.get(), (EnvironmentConfig) this.clientProvider.get());
  }
}
