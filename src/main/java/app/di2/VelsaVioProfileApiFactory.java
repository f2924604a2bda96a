package app.di2;

import android.app.Application;

import com.valroto.android.velsavio.profile.api.client.VelsaVioProfileApiInterface;

/**
 * Produces the profile API client from the Application; the component wraps it so it is built only
 * once.
 */
public final class VelsaVioProfileApiFactory implements nt0.e_2 {
  private final ow0.a_2 provider;

  public VelsaVioProfileApiFactory(ow0.a_2 provider) {
    this.provider = provider;
  }

  public static VelsaVioProfileApiFactory create(ow0.a_2 provider) {
    return new VelsaVioProfileApiFactory(provider);
  }

  public static VelsaVioProfileApiInterface provideProfileApi(Application context) {
    // The result passes through nt0.h_2.e before it is returned.
    return nt0.h_2.e(ProfileModule.provideVelsaVioProfileApi(context));
  }

  @Override
  public VelsaVioProfileApiInterface get() {
    return provideProfileApi((Application) provider.get());
  }
}
