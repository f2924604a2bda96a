/*
 * Builds an ApiKeyProvider from the Application. get() first resolves the Application through
 * contextProvider and then hands it to the static provideApiKeyProvider. That method calls
 * ConfigAuthModule and turns a null result into a NullPointerException. The scope metadata marks
 * the binding as Reusable.
 */
package com.privoza.delta.acdcauth.inject;

import android.app.Application;

import com.privoza.delta.configuration.ApiKeyProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
public final class ConfigAuthModule_ProvideApiKeyProviderFactory implements Factory<ApiKeyProvider> {
  private final ConfigAuthModule module;

  /**
   * Resolved on each get() call rather than once in the constructor, so the Application is looked
   * up only when an ApiKeyProvider is actually requested.
   */
  private final Provider<Application> contextProvider;

  public ConfigAuthModule_ProvideApiKeyProviderFactory(ConfigAuthModule module,
      Provider<Application> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ApiKeyProvider get() {
    return provideApiKeyProvider(module, contextProvider.get());
  }

  public static ConfigAuthModule_ProvideApiKeyProviderFactory create(ConfigAuthModule module,
      Provider<Application> contextProvider) {
    return new ConfigAuthModule_ProvideApiKeyProviderFactory(module, contextProvider);
  }

  /**
   * Lets a caller that already holds an Application skip the Provider, with the same null rule as
   * get().
   */
  public static ApiKeyProvider provideApiKeyProvider(ConfigAuthModule instance, Application context) {
    return Preconditions.checkNotNullFromProvides(instance.provideApiKeyProvider(context));
  }
}
