/*
 * Creates the VelsaVioProfileApiInterface through ProfileModule.provideVelsaVioProfileApi, taking
 * the Application from its provider on every get. The class keeps no instance; DaggerAppComponent
 * wraps it in DoubleCheck, which builds the client once and shares it across threads.
 */
package app.di2;

import android.app.Application;

import com.valroto.android.velsavio.profile.api.client.VelsaVioProfileApiInterface;

public final class VelsaVioProfileApiFactory implements dagger.internal.Factory {
  private final javax.inject.Provider provider;

  public VelsaVioProfileApiFactory(javax.inject.Provider provider) {
    this.provider = provider;
  }

  public static VelsaVioProfileApiFactory create(javax.inject.Provider provider) {
    return new VelsaVioProfileApiFactory(provider);
  }

  public static VelsaVioProfileApiInterface provideProfileApi(Application context) {
    // The result passes through Preconditions.checkNotNullFromProvides before it is returned.
    return dagger.internal.Preconditions.checkNotNullFromProvides(ProfileModule.provideVelsaVioProfileApi(context));
  }

  @Override
  public VelsaVioProfileApiInterface get() {
    return provideProfileApi((Application) provider.get());
  }
}
