package acdc.auth;

import android.app.Application;

import app.config5.ApiKeyResolver;

import nt0.e_2;
import nt0.h_2;

public final class SdkProvider implements e_2<ApiKeyResolver> {
  private final AuthConfigProvider module;

  private final ow0.a_2<Application> provider;

  public SdkProvider(AuthConfigProvider module, ow0.a_2<Application> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public ApiKeyResolver get() {
    // Resolves the Application each time and asks the module for a new resolver.
    return provide(module, provider.get());
  }

  public static SdkProvider create(AuthConfigProvider module, ow0.a_2<Application> provider) {
    return new SdkProvider(module, provider);
  }

  /**
   * Passes the module's result through h_2.e and casts it to ApiKeyResolver.
   */
  public static ApiKeyResolver provide(AuthConfigProvider instance, Application application) {
    return (ApiKeyResolver) h_2.e(instance.createApiKeyProvider(application));
  }
}
