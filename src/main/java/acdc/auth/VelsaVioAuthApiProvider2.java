/*
 * Supplies a VelsaVioAuthApiInterface built by the static
 * VelsaVioAuthApiFactory.getVelsaVioAuthApi from the Android Application. No module instance is
 * involved: get() only resolves the Application from its provider and passes it to provide.
 */
package acdc.auth;

import android.app.Application;

import com.valroto.android.velsavio.auth.api.client.VelsaVioAuthApiInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VelsaVioAuthApiProvider2 implements Factory<VelsaVioAuthApiInterface> {
  private final javax.inject.Provider<Application> provider;

  public VelsaVioAuthApiProvider2(javax.inject.Provider<Application> provider) {
    this.provider = provider;
  }

  @Override
  public VelsaVioAuthApiInterface get() {
    // Each call resolves the Application and asks the factory again; a null API throws
    // NullPointerException.
    return provide(provider.get());
  }

  public static VelsaVioAuthApiProvider2 create(javax.inject.Provider<Application> provider) {
    return new VelsaVioAuthApiProvider2(provider);
  }

  /**
   * Delegates to VelsaVioAuthApiFactory; the result passes through Preconditions.checkNotNullFromProvides before the cast.
   */
  public static VelsaVioAuthApiInterface provide(Application applicationContext) {
    return (VelsaVioAuthApiInterface) Preconditions.checkNotNullFromProvides(VelsaVioAuthApiFactory.getVelsaVioAuthApi(applicationContext));
  }
}
