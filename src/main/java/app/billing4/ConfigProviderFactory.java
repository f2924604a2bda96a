package app.billing4;

import app.inject.Provider2;

import com.privoza.delta.common.JsonConverter;

/**
 * Builds a BillingResponseParser from the provided JsonConverter, creating a new parser on each
 * get().
 */
public final class ConfigProviderFactory implements Provider2<BillingResponseParser> {
  private final app.provision.Provider2<JsonConverter> configProvider;

  public ConfigProviderFactory(app.provision.Provider2<JsonConverter> configProvider) {
    this.configProvider = configProvider;
  }

  public static ConfigProviderFactory create(app.provision.Provider2<JsonConverter> configProvider) {
    return new ConfigProviderFactory(configProvider);
  }

  /**
   * Static entry point for building the parser without a provider, from a converter the caller
   * already holds.
   */
  public static BillingResponseParser newInstance(JsonConverter configSchema) {
    return new BillingResponseParser(configSchema);
  }

  @Override
  public BillingResponseParser get() {
    BillingResponseParser instance = newInstance(configProvider.get());
    return instance;
  }
}
