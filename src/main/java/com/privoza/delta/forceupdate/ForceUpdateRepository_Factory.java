/*
 * Builds ForceUpdateRepository instances from six providers, covering the HTTP client, dispatcher,
 * JSON parser, plugin, build config and app info. get() takes one value from each in constructor
 * order and passes them to newInstance, which calls the repository's constructor. The factory
 * holds only the providers and no repository, so each get() makes a new instance.
 */
package com.privoza.delta.forceupdate;

import com.privoza.delta.build.BuildConfigProvider;
import com.privoza.delta.common.FrontDoorPlugin;
import com.privoza.delta.common.JsonParser;
import com.privoza.delta.common.constants.AppInfo;
import com.privoza.delta.common.scheduler.CoroutineDispatcherProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ForceUpdateRepository_Factory implements Factory<ForceUpdateRepository> {
  private final Provider<OkHttpClient> clientProvider;

  private final Provider<CoroutineDispatcherProvider> dispatcherProvider;

  private final Provider<JsonParser> parserProvider;

  private final Provider<FrontDoorPlugin> frontDoorPluginProvider;

  /**
   * This field shares its name with its value type. In newInstance the parameter of the same name
   * is the unwrapped BuildConfigProvider value, not this Provider wrapper.
   */
  private final Provider<BuildConfigProvider> buildConfigProvider;

  private final Provider<AppInfo> appInfoProvider;

  public ForceUpdateRepository_Factory(Provider<OkHttpClient> clientProvider,
      Provider<CoroutineDispatcherProvider> dispatcherProvider,
      Provider<JsonParser> parserProvider, Provider<FrontDoorPlugin> frontDoorPluginProvider,
      Provider<BuildConfigProvider> buildConfigProvider, Provider<AppInfo> appInfoProvider) {
    this.clientProvider = clientProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.parserProvider = parserProvider;
    this.frontDoorPluginProvider = frontDoorPluginProvider;
    this.buildConfigProvider = buildConfigProvider;
    this.appInfoProvider = appInfoProvider;
  }

  @Override
  public ForceUpdateRepository get() {
    // The six providers are queried left to right in constructor order. A failure in one stops the
    // rest from being queried, and no repository is returned.
    return newInstance(clientProvider.get(), dispatcherProvider.get(), parserProvider.get(), frontDoorPluginProvider.get(), buildConfigProvider.get(), appInfoProvider.get());
  }

  public static ForceUpdateRepository_Factory create(Provider<OkHttpClient> clientProvider,
      Provider<CoroutineDispatcherProvider> dispatcherProvider,
      Provider<JsonParser> parserProvider, Provider<FrontDoorPlugin> frontDoorPluginProvider,
      Provider<BuildConfigProvider> buildConfigProvider, Provider<AppInfo> appInfoProvider) {
    return new ForceUpdateRepository_Factory(clientProvider, dispatcherProvider, parserProvider, frontDoorPluginProvider, buildConfigProvider, appInfoProvider);
  }

  /**
   * Builds a repository directly from ready values, bypassing the providers. get() delegates here,
   * so both paths share one constructor call.
   */
  public static ForceUpdateRepository newInstance(OkHttpClient client,
      CoroutineDispatcherProvider dispatcher, JsonParser parser,
      FrontDoorPlugin frontDoorPlugin, BuildConfigProvider buildConfigProvider,
      AppInfo appInfo) {
    return new ForceUpdateRepository(client, dispatcher, parser, frontDoorPlugin, buildConfigProvider, appInfo);
  }
}
