/*
 * Turns three providers into a ConfigService. Each get() pulls a Gson, an EnvironmentSettings and
 * an OkHttpClient, then delegates to NetworkModule.provideConfigService. The static
 * provideConfigService lets callers that already hold those objects skip the providers, as
 * DaggerAppComponent.getConfigService does.
 */
package app.network2;

import com.privoza.delta.common.EnvironmentSettings;
import com.privoza.delta.configuration.ConfigService;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

public final class ConfigServiceFactory implements Factory {
  private final Provider gsonProvider;

  private final Provider commonProvider;

  private final Provider clientProvider;

  public ConfigServiceFactory(
          Provider gsonProvider,
          Provider commonProvider,
          Provider clientProvider) {
    this.gsonProvider = gsonProvider;
    this.commonProvider = commonProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public ConfigService get() {
    // The casts are unchecked because the providers are raw, so a provider that returns another
    // type fails here with ClassCastException.
    return provideConfigService((Gson) gsonProvider.get(), (EnvironmentSettings) commonProvider.get(), (OkHttpClient) clientProvider.get());
  }

  public static ConfigServiceFactory create(
          Provider gsonProvider,
          Provider commonProvider,
          Provider clientProvider) {
    return new ConfigServiceFactory(gsonProvider, commonProvider, clientProvider);
  }

  public static ConfigService provideConfigService(Gson gson, EnvironmentSettings environmentSettings,
                                                   OkHttpClient client) {
    // A null result from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(NetworkModule.provideConfigService(gson, environmentSettings, client));
  }
}
