/*
 * Creates a ConfigService by resolving a Gson, a FrontDoorPlugin and an OkHttpClient and passing
 * them to the static ConfigModule.provideConfigService. The constructor or create captures the
 * providers once. Every get() reads all three in argument order and calls the module method again,
 * since no scope is declared. A Named qualifier is recorded in the metadata for this binding.
 */
package com.privoza.delta.configuration.inject;

import com.privoza.delta.common.FrontDoorPlugin;
import com.privoza.delta.configuration.ConfigService;
import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class ConfigModule_ProvideConfigServiceFactory implements Factory<ConfigService> {
  private final Provider<Gson> gsonProvider;

  private final Provider<FrontDoorPlugin> frontDoorPluginProvider;

  /**
   * Read on each get(); the client it yields goes directly to the module and is not cached by this
   * factory.
   */
  private final Provider<OkHttpClient> clientProvider;

  public ConfigModule_ProvideConfigServiceFactory(
      Provider<Gson> gsonProvider,
      Provider<FrontDoorPlugin> frontDoorPluginProvider,
      Provider<OkHttpClient> clientProvider) {
    this.gsonProvider = gsonProvider;
    this.frontDoorPluginProvider = frontDoorPluginProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public ConfigService get() {
    return provideConfigService(gsonProvider.get(), frontDoorPluginProvider.get(), clientProvider.get());
  }

  public static ConfigModule_ProvideConfigServiceFactory create(Provider<Gson> gsonProvider,
      Provider<FrontDoorPlugin> frontDoorPluginProvider, Provider<OkHttpClient> clientProvider) {
    return new ConfigModule_ProvideConfigServiceFactory(gsonProvider, frontDoorPluginProvider, clientProvider);
  }

  /**
   * Can be called directly with ready-made dependencies; a null result from the module triggers
   * NullPointerException.
   */
  public static ConfigService provideConfigService(Gson gson, FrontDoorPlugin frontDoorPlugin,
      OkHttpClient client) {
    return Preconditions.checkNotNullFromProvides(ConfigModule.provideConfigService(gson, frontDoorPlugin, client));
  }
}
