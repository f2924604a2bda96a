package acdc.auth;

import android.app.Application;

import com.valroto.android.velsavio.auth.api.client.VelsaVioAuthApiInterface;

import nt0.e_2;
import nt0.h_2;

public final class VelsaVioAuthApiProvider2 implements e_2<VelsaVioAuthApiInterface> {
  private final ow0.a_2<Application> provider;

  public VelsaVioAuthApiProvider2(ow0.a_2<Application> provider) {
    this.provider = provider;
  }

  @Override
  public VelsaVioAuthApiInterface get() {
    // Resolves the Application on every call, so each get asks the factory again.
    return provide(provider.get());
  }

  public static VelsaVioAuthApiProvider2 create(ow0.a_2<Application> provider) {
    return new VelsaVioAuthApiProvider2(provider);
  }

  /**
   * Delegates to VelsaVioAuthApiFactory; the result passes through h_2.e before the cast.
   */
  public static VelsaVioAuthApiInterface provide(Application applicationContext) {
    return (VelsaVioAuthApiInterface) h_2.e(VelsaVioAuthApiFactory.getVelsaVioAuthApi(applicationContext));
  }
}
