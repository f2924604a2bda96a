/*
 * Dagger factory for DcgConfigRepository, which needs a Context, a FrontDoorPlugin, a
 * ConfigService, a JsonParser and an OkHttpClient. create captures the five providers, get
 * resolves them left to right in that order and hands the values to newInstance, which calls the
 * constructor. No instance is held here, so each get yields a new repository; the application
 * scope named in the metadata is not applied by this class. DalvoLioRepositoryImpl_Factory takes a
 * DcgConfigRepository provider, so this factory can feed that one.
 */
package com.privoza.delta.configuration.repository;

import android.content.Context;

import com.privoza.delta.common.FrontDoorPlugin;
import com.privoza.delta.common.JsonParser;
import com.privoza.delta.configuration.ConfigService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@ScopeMetadata("com.privoza.delta.inject.ApplicationScope")
@QualifierMetadata("com.privoza.delta.inject.ApplicationContext")
@DaggerGenerated
public final class DcgConfigRepository_Factory implements Factory<DcgConfigRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<FrontDoorPlugin> frontDoorPluginProvider;

  private final Provider<ConfigService> serviceProvider;

  private final Provider<JsonParser> parserProvider;

  private final Provider<OkHttpClient> clientProvider;

  public DcgConfigRepository_Factory(Provider<Context> contextProvider,
      Provider<FrontDoorPlugin> frontDoorPluginProvider, Provider<ConfigService> serviceProvider,
      Provider<JsonParser> parserProvider, Provider<OkHttpClient> clientProvider) {
    this.contextProvider = contextProvider;
    this.frontDoorPluginProvider = frontDoorPluginProvider;
    this.serviceProvider = serviceProvider;
    this.parserProvider = parserProvider;
    this.clientProvider = clientProvider;
  }

  /**
   * Argument order must match the constructor's five parameters; since every parameter type
   * differs, a swapped argument fails to compile rather than passing the wrong object.
   */
  @Override
  public DcgConfigRepository get() {
    return newInstance(contextProvider.get(), frontDoorPluginProvider.get(), serviceProvider.get(), parserProvider.get(), clientProvider.get());
  }

  public static DcgConfigRepository_Factory create(Provider<Context> contextProvider,
      Provider<FrontDoorPlugin> frontDoorPluginProvider, Provider<ConfigService> serviceProvider,
      Provider<JsonParser> parserProvider, Provider<OkHttpClient> clientProvider) {
    return new DcgConfigRepository_Factory(contextProvider, frontDoorPluginProvider, serviceProvider, parserProvider, clientProvider);
  }

  /**
   * Lets callers that already hold the five values build the repository without going through
   * providers.
   */
  public static DcgConfigRepository newInstance(Context context, FrontDoorPlugin frontDoorPlugin,
      ConfigService service, JsonParser parser, OkHttpClient client) {
    return new DcgConfigRepository(context, frontDoorPlugin, service, parser, client);
  }
}
