/*
 * Builds the ParcelableMediaPlaybackLoader binding from an Application and a ClientConfiguration,
 * both taken from their providers on each get() and passed to
 * MpfModule.Companion.providePlaybackLoader. The factory records no scope, so every get() resolves
 * both dependencies again and asks the module for a new result. The static method lets a caller
 * skip the providers when it already holds both values.
 */
package com.privoza.delta.videoplayer.inject;

import android.app.Application;

import com.valroto.android.video.player.api.configuration.ClientConfiguration;
import com.valroto.android.video.player.args.ParcelableMediaPlaybackLoader;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MpfModule_Companion_ProvidePlaybackLoaderFactory implements Factory<ParcelableMediaPlaybackLoader> {
  private final Provider<Application> appProvider;

  private final Provider<ClientConfiguration> configurationProvider;

  public MpfModule_Companion_ProvidePlaybackLoaderFactory(Provider<Application> appProvider,
      Provider<ClientConfiguration> configurationProvider) {
    this.appProvider = appProvider;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public ParcelableMediaPlaybackLoader get() {
    return providePlaybackLoader(appProvider.get(), configurationProvider.get());
  }

  public static MpfModule_Companion_ProvidePlaybackLoaderFactory create(
      Provider<Application> appProvider, Provider<ClientConfiguration> configurationProvider) {
    return new MpfModule_Companion_ProvidePlaybackLoaderFactory(appProvider, configurationProvider);
  }

  public static ParcelableMediaPlaybackLoader providePlaybackLoader(Application app,
      ClientConfiguration configuration) {
    // Throws NullPointerException if the module method returns null, so a null loader never
    // reaches an injection site.
    return Preconditions.checkNotNullFromProvides(MpfModule.Companion.providePlaybackLoader(app, configuration));
  }
}
