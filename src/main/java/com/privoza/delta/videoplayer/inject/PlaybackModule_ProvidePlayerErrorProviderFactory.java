/*
 * Builds the PlayerErrorProvider binding from a PlayerNetworkErrorParser and a
 * PlayerNetworkErrorMapper. get() resolves both providers, parser first, and hands them with the
 * held PlaybackModule to its providePlayerErrorProvider method. The static method lets callers
 * skip the providers when both collaborators are already built.
 */
package com.privoza.delta.videoplayer.inject;

import com.privoza.delta.network.model.shared.item.converters.PlayerNetworkErrorParser;
import com.privoza.delta.videoplayer.error.PlayerErrorProvider;
import com.privoza.delta.videoplayer.error.PlayerNetworkErrorMapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The application scope is metadata only. The factory itself calls the module on every get(), so
 * any single shared instance comes from the wrapping done by the component.
 */
@ScopeMetadata("com.privoza.delta.inject.ApplicationScope")
@QualifierMetadata
@DaggerGenerated
public final class PlaybackModule_ProvidePlayerErrorProviderFactory implements Factory<PlayerErrorProvider> {
  /**
   * This module instance does the real construction in providePlayerErrorProvider. It is fixed
   * when the factory is created, unlike the two dependencies, which are resolved on each get().
   */
  private final PlaybackModule module;

  private final Provider<PlayerNetworkErrorParser> playerNetworkErrorParserProvider;

  private final Provider<PlayerNetworkErrorMapper> playerNetworkErrorMapperProvider;

  public PlaybackModule_ProvidePlayerErrorProviderFactory(PlaybackModule module,
      Provider<PlayerNetworkErrorParser> playerNetworkErrorParserProvider,
      Provider<PlayerNetworkErrorMapper> playerNetworkErrorMapperProvider) {
    this.module = module;
    this.playerNetworkErrorParserProvider = playerNetworkErrorParserProvider;
    this.playerNetworkErrorMapperProvider = playerNetworkErrorMapperProvider;
  }

  @Override
  public PlayerErrorProvider get() {
    return providePlayerErrorProvider(module, playerNetworkErrorParserProvider.get(), playerNetworkErrorMapperProvider.get());
  }

  public static PlaybackModule_ProvidePlayerErrorProviderFactory create(PlaybackModule module,
      Provider<PlayerNetworkErrorParser> playerNetworkErrorParserProvider,
      Provider<PlayerNetworkErrorMapper> playerNetworkErrorMapperProvider) {
    return new PlaybackModule_ProvidePlayerErrorProviderFactory(module, playerNetworkErrorParserProvider, playerNetworkErrorMapperProvider);
  }

  public static PlayerErrorProvider providePlayerErrorProvider(PlaybackModule instance,
      PlayerNetworkErrorParser playerNetworkErrorParser,
      PlayerNetworkErrorMapper playerNetworkErrorMapper) {
    // Throws NullPointerException if the module returns null, so callers of either get() or this
    // method never receive a null provider.
    return Preconditions.checkNotNullFromProvides(instance.providePlayerErrorProvider(playerNetworkErrorParser, playerNetworkErrorMapper));
  }
}
