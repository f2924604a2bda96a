/*
 * Supplies a String by passing the Application, a FeatureFlagReader and an EnvironmentConfig to
 * ProvidersModule.secret. ApiKeyFactory has the same inputs and result type but calls
 * ProvidersModule.apiKey, so the two differ only in which module method they call. The providers
 * are asked only in get(), and again on each call.
 */
package app.di6;

import android.app.Application;

import environment.EnvironmentConfig;

import com.privoza.delta.featureflag.reader.FeatureFlagReader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SecretFactory implements Factory<String> {
  private final Provider<Application> applicationProvider;

  private final Provider<FeatureFlagReader> configProvider;

  private final Provider<EnvironmentConfig> clientProvider;

  public SecretFactory(Provider<Application> applicationProvider, Provider<FeatureFlagReader> configProvider, Provider<EnvironmentConfig> clientProvider) {
    this.applicationProvider = applicationProvider;
    this.configProvider = configProvider;
    this.clientProvider = clientProvider;
  }

  public static SecretFactory create(Provider<Application> applicationProvider, Provider<FeatureFlagReader> configProvider, Provider<EnvironmentConfig> clientProvider) {
    return new SecretFactory(applicationProvider, configProvider, clientProvider);
  }

  /**
   * The parameter named gps holds the EnvironmentConfig; a null secret is rejected with
   * NullPointerException rather than returned.
   */
  public static String provideSecret(Application application, FeatureFlagReader config, EnvironmentConfig gps) {
    return (String) Preconditions.checkNotNull(ProvidersModule.secret(application, config, gps));
  }

  @Override
  public String get() {
    return provideSecret((Application) this.applicationProvider.get(), (FeatureFlagReader) this.configProvider.get(), (EnvironmentConfig) this.clientProvider.get());
  }
}
