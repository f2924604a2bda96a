/*
 * Builds a ParcelableMediaMetadataLoader from the Application and a ClientConfiguration via
 * PlayerModule.factory. The instance form keeps one provider for each input and resolves both on
 * every get(), the application first. The static method lets callers pass values they have already
 * resolved. The loader it produces is one of the inputs of CastResumeLoaderProvider.
 */
package app.player.di;

import android.app.Application;

import app.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.valroto.android.video.player.api.configuration.ClientConfiguration;
import com.valroto.android.video.player.args.ParcelableMediaMetadataLoader;

public final class MediaMetadataLoaderProvider implements Factory<ParcelableMediaMetadataLoader> {
  private final Provider<Application> applicationProvider;

  /**
   * Supplies the ClientConfiguration, the type that ClientConfigurationProvider produces from an
   * MpfConfiguration.
   */
  private final Provider<ClientConfiguration> configProvider;

  public MediaMetadataLoaderProvider(Provider<Application> applicationProvider,
      Provider<ClientConfiguration> configProvider) {
    this.applicationProvider = applicationProvider;
    this.configProvider = configProvider;
  }

  public static MediaMetadataLoaderProvider create(Provider<Application> applicationProvider,
      Provider<ClientConfiguration> configProvider) {
    return new MediaMetadataLoaderProvider(applicationProvider, configProvider);
  }

  public static ParcelableMediaMetadataLoader provideMediaMetadataLoader(Application application,
      ClientConfiguration configuration) {
    ParcelableMediaMetadataLoader instance = PlayerModule.factory.provideMediaMetadataLoader(application, configuration);
    return Preconditions.checkNotNullFromProvides(instance);
  }

  @Override
  public ParcelableMediaMetadataLoader get() {
    return provideMediaMetadataLoader(applicationProvider.get(), configProvider.get());
  }
}
