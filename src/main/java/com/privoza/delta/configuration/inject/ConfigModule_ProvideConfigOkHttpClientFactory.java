/*
 * Supplies an OkHttpClient built from a BuildConfigProvider by calling the static
 * ConfigModule.provideConfigOkHttpClient, rather than going through ConfigModule.Companion. The
 * component obtains it via create. Each get() reads the provider and calls the module method
 * again, because the binding is unscoped.
 */
package com.privoza.delta.configuration.inject;

import com.privoza.delta.build.BuildConfigProvider;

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
public final class ConfigModule_ProvideConfigOkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<BuildConfigProvider> buildConfigProvider;

  public ConfigModule_ProvideConfigOkHttpClientFactory(
      Provider<BuildConfigProvider> buildConfigProvider) {
    this.buildConfigProvider = buildConfigProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideConfigOkHttpClient(buildConfigProvider.get());
  }

  public static ConfigModule_ProvideConfigOkHttpClientFactory create(
      Provider<BuildConfigProvider> buildConfigProvider) {
    return new ConfigModule_ProvideConfigOkHttpClientFactory(buildConfigProvider);
  }

  /**
   * Rejects a null client with NullPointerException, so neither this method nor get() ever returns
   * null.
   */
  public static OkHttpClient provideConfigOkHttpClient(BuildConfigProvider buildConfigProvider) {
    return Preconditions.checkNotNullFromProvides(ConfigModule.provideConfigOkHttpClient(buildConfigProvider));
  }
}
