/*
 * Builds a BillingResponseParser from a JsonConverter supplied by an injected provider; create
 * wraps the provider, and each get call asks it for a converter and passes that to newInstance, so
 * every call yields a new parser.
 */
package app.billing4;


import com.privoza.delta.common.JsonConverter;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class ConfigProviderFactory implements Factory<BillingResponseParser> {
  private final Provider<JsonConverter> configProvider;

  public ConfigProviderFactory(Provider<JsonConverter> configProvider) {
    this.configProvider = configProvider;
  }

  public static ConfigProviderFactory create(Provider<JsonConverter> configProvider) {
    return new ConfigProviderFactory(configProvider);
  }

  public static BillingResponseParser newInstance(JsonConverter configSchema) {
    return new BillingResponseParser(configSchema);
  }

  @Override
  public BillingResponseParser get() {
    BillingResponseParser instance = newInstance(configProvider.get());
    return instance;
  }
}
