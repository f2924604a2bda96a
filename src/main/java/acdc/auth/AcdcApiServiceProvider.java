/*
 * Supplies an AcdcApiService by asking AcdcNetworkModule to build one from a Retrofit instance.
 * get() fetches the Retrofit from the injected provider and passes both to the static provide,
 * which can also be called without a factory.
 */
package acdc.auth;

import com.privoza.delta.acdcauth.authentication.network.AcdcApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class AcdcApiServiceProvider implements Factory<AcdcApiService> {
  private final AcdcNetworkModule module;

  private final javax.inject.Provider<Retrofit> provider;

  public AcdcApiServiceProvider(AcdcNetworkModule module, javax.inject.Provider<Retrofit> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public AcdcApiService get() {
    // Nothing is cached: every call draws a Retrofit from the provider and has the module build
    // the service again.
    return provide(module, provider.get());
  }

  public static AcdcApiServiceProvider create(AcdcNetworkModule module, javax.inject.Provider<Retrofit> provider) {
    return new AcdcApiServiceProvider(module, provider);
  }

  /**
   * The module's result goes through Preconditions.checkNotNullFromProvides before the cast, so this returns no more than that call
   * hands back.
   */
  public static AcdcApiService provide(AcdcNetworkModule instance, Retrofit retrofit) {
    return (AcdcApiService) Preconditions.checkNotNullFromProvides(instance.provideAcdcApiService(retrofit));
  }
}
