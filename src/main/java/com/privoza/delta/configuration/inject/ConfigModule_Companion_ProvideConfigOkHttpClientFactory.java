/*
 * Supplies an OkHttpClient by passing a BuildConfigProvider to
 * ConfigModule.Companion.provideConfigOkHttpClient. The component builds this factory through
 * create. Because the binding has no scope, each get() reads the provider and calls the module
 * method again.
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
public final class ConfigModule_Companion_ProvideConfigOkHttpClientFactory implements Factory<OkHttpClient> {
  /**
   * Read only inside get(), so the BuildConfigProvider is resolved on each call, not when the
   * factory is built.
   */
  private final Provider<BuildConfigProvider> buildConfigProvider;

  public ConfigModule_Companion_ProvideConfigOkHttpClientFactory(
      Provider<BuildConfigProvider> buildConfigProvider) {
    this.buildConfigProvider = buildConfigProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideConfigOkHttpClient(buildConfigProvider.get());
  }

  public static ConfigModule_Companion_ProvideConfigOkHttpClientFactory create(
      Provider<BuildConfigProvider> buildConfigProvider) {
    return new ConfigModule_Companion_ProvideConfigOkHttpClientFactory(buildConfigProvider);
  }

  /**
   * Static path that skips providers; a null return from the module method becomes a
   * NullPointerException here.
   */
  public static OkHttpClient provideConfigOkHttpClient(BuildConfigProvider buildConfigProvider) {
    return Preconditions.checkNotNullFromProvides(ConfigModule.Companion.provideConfigOkHttpClient(buildConfigProvider));
  }
}
