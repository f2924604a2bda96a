package acdc.auth;

import com.privoza.delta.acdcauth.authentication.network.AcdcApiService;

import nt0.e_2;
import nt0.h_2;

import retrofit2.Retrofit;

public final class AcdcApiServiceProvider implements e_2<AcdcApiService> {
  private final AcdcNetworkModule module;

  private final ow0.a_2<Retrofit> provider;

  public AcdcApiServiceProvider(AcdcNetworkModule module, ow0.a_2<Retrofit> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public AcdcApiService get() {
    return provide(module, provider.get());
  }

  public static AcdcApiServiceProvider create(AcdcNetworkModule module, ow0.a_2<Retrofit> provider) {
    return new AcdcApiServiceProvider(module, provider);
  }

  /**
   * The module's result goes through h_2.e before the cast, so this returns no more than that call
   * hands back.
   */
  public static AcdcApiService provide(AcdcNetworkModule instance, Retrofit retrofit) {
    return (AcdcApiService) h_2.e(instance.provideAcdcApiService(retrofit));
  }
}
