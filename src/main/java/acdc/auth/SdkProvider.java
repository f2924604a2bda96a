/*
 * Supplies an ApiKeyResolver that AuthConfigProvider.createApiKeyProvider builds from the Android
 * Application. get() pulls the Application from its provider and passes it with the module to the
 * static provide.
 */
package acdc.auth;

import android.app.Application;

import app.config5.ApiKeyResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SdkProvider implements Factory<ApiKeyResolver> {
  private final AuthConfigProvider module;

  private final javax.inject.Provider<Application> provider;

  public SdkProvider(AuthConfigProvider module, javax.inject.Provider<Application> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public ApiKeyResolver get() {
    // Each call asks the module again; this factory keeps no resolver between calls.
    return provide(module, provider.get());
  }

  public static SdkProvider create(AuthConfigProvider module, javax.inject.Provider<Application> provider) {
    return new SdkProvider(module, provider);
  }

  /**
   * Passes the module's result through Preconditions.checkNotNullFromProvides and casts it to ApiKeyResolver.
   */
  public static ApiKeyResolver provide(AuthConfigProvider instance, Application application) {
    return (ApiKeyResolver) Preconditions.checkNotNullFromProvides(instance.createApiKeyProvider(application));
  }
}
