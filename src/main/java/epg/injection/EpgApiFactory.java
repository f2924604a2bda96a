/*
 * Supplies the EPG API client that DaggerEpgComponent wraps in DoubleCheck. get() fetches the
 * Application from its provider and passes it to EpgApiModule.provideEpgApi, so every call builds
 * a new client. A null result becomes a NullPointerException.
 */
package epg.injection;

import android.app.Application;

import com.valroto.android.velsavio.epg.api.client.VelsaVioEpgApiInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EpgApiFactory implements Factory<VelsaVioEpgApiInterface> {
  private final javax.inject.Provider<Application> provider;

  public EpgApiFactory(javax.inject.Provider<Application> provider) {
    this.provider = provider;
  }

  public static EpgApiFactory create(javax.inject.Provider<Application> provider) {
    return new EpgApiFactory(provider);
  }

  public static VelsaVioEpgApiInterface provideEpgApi(Application application) {
    return Preconditions.checkNotNullFromProvides(EpgApiModule.provideEpgApi(application));
  }

  @Override
  public VelsaVioEpgApiInterface get() {
    return provideEpgApi(provider.get());
  }
}
