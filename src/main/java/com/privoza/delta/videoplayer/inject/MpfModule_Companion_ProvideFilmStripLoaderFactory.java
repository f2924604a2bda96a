/*
 * Dagger factory that creates a ParcelableFilmStripLoader from a ClientConfiguration through
 * MpfModule.Companion.provideFilmStripLoader. That ClientConfiguration comes from the
 * MpfConfiguration-based factory in this package, so this loader sits two steps away from
 * MpfConfiguration. get() reads the provider and calls the static provideFilmStripLoader, which
 * requires a non-null result. The binding is unscoped.
 */
package com.privoza.delta.videoplayer.inject;

import com.valroto.android.video.player.api.configuration.ClientConfiguration;
import com.valroto.android.video.player.args.ParcelableFilmStripLoader;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MpfModule_Companion_ProvideFilmStripLoaderFactory implements Factory<ParcelableFilmStripLoader> {
  private final Provider<ClientConfiguration> configurationProvider;

  public MpfModule_Companion_ProvideFilmStripLoaderFactory(
      Provider<ClientConfiguration> configurationProvider) {
    this.configurationProvider = configurationProvider;
  }

  @Override
  public ParcelableFilmStripLoader get() {
    // Each call reads the configuration provider again before building a loader.
    return provideFilmStripLoader(configurationProvider.get());
  }

  public static MpfModule_Companion_ProvideFilmStripLoaderFactory create(
      Provider<ClientConfiguration> configurationProvider) {
    return new MpfModule_Companion_ProvideFilmStripLoaderFactory(configurationProvider);
  }

  public static ParcelableFilmStripLoader provideFilmStripLoader(
      ClientConfiguration clientConfiguration) {
    // A null loader from the module raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(MpfModule.Companion.provideFilmStripLoader(clientConfiguration));
  }
}
