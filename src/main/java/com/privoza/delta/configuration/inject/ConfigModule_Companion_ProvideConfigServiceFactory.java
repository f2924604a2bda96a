/*
 * Builds a ConfigService from a Gson, a FrontDoorPlugin and an OkHttpClient by calling
 * ConfigModule.Companion.provideConfigService. The constructor or create stores the three
 * providers. Each get() resolves them in argument order (gson, plugin, client) and calls the
 * module method again, since no scope is declared. The metadata records a Named qualifier for this
 * binding.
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
public final class ConfigModule_Companion_ProvideConfigServiceFactory implements Factory<ConfigService> {
  private final Provider<Gson> gsonProvider;

  private final Provider<FrontDoorPlugin> frontDoorPluginProvider;

  /**
   * Resolved again on every get(); whichever OkHttpClient the graph binds here goes straight to
   * the module method.
   */
  private final Provider<OkHttpClient> clientProvider;

  public ConfigModule_Companion_ProvideConfigServiceFactory(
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

  public static ConfigModule_Companion_ProvideConfigServiceFactory create(
      Provider<Gson> gsonProvider,
      Provider<FrontDoorPlugin> frontDoorPluginProvider,
      Provider<OkHttpClient> clientProvider) {
    return new ConfigModule_Companion_ProvideConfigServiceFactory(gsonProvider, frontDoorPluginProvider, clientProvider);
  }

  /**
   * Can be called without providers; it throws NullPointerException if the module method returns
   * null, so the ConfigService it hands out is never null.
   */
  public static ConfigService provideConfigService(Gson gson, FrontDoorPlugin frontDoorPlugin,
      OkHttpClient client) {
    return Preconditions.checkNotNullFromProvides(ConfigModule.Companion.provideConfigService(gson, frontDoorPlugin, client));
  }
}
