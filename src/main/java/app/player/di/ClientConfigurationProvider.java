/*
 * Turns an MpfConfiguration into the ClientConfiguration that the loader factories in this package
 * take as input, by way of PlayerModule.factory. get() resolves the MpfConfiguration from its
 * provider on every call and runs the module method again each time. A null result fails with a
 * NullPointerException instead of being returned.
 */
package app.player.di;

import app.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.privoza.delta.videoplayer.mpf.MpfConfiguration;
import com.valroto.android.video.player.api.configuration.ClientConfiguration;

public final class ClientConfigurationProvider implements Factory<ClientConfiguration> {
  private final Provider<MpfConfiguration> mpfInputProvider;

  public ClientConfigurationProvider(Provider<MpfConfiguration> mpfInputProvider) {
    this.mpfInputProvider = mpfInputProvider;
  }

  public static ClientConfigurationProvider create(
      Provider<MpfConfiguration> mpfInputProvider) {
    return new ClientConfigurationProvider(mpfInputProvider);
  }

  public static ClientConfiguration provideClientConfiguration(MpfConfiguration mpfConfiguration) {
    ClientConfiguration instance = PlayerModule.factory.provideClientConfiguration(mpfConfiguration);
    return Preconditions.checkNotNullFromProvides(instance);
  }

  @Override
  public ClientConfiguration get() {
    return provideClientConfiguration(mpfInputProvider.get());
  }
}
