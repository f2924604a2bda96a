/*
 * Supplies a DeltaPlayer through the static DeltaPlayerModule.provideDeltaPlayer, called on the
 * class itself rather than on its Companion. It takes the same two inputs as the companion-based
 * factory: the MpfPlayer provider, forwarded without being resolved, and a FeatureFlagReader
 * fetched anew on each get().
 */
package com.privoza.delta.videoplayer.inject;

import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.videoplayer.DeltaPlayer;
import com.privoza.delta.videoplayer.mpf.MpfPlayer;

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
    "rawtypes"
})
public final class DeltaPlayerModule_ProvideDeltaPlayerFactory implements Factory<DeltaPlayer> {
  private final Provider<MpfPlayer> playerProvider;

  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  public DeltaPlayerModule_ProvideDeltaPlayerFactory(Provider<MpfPlayer> playerProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider) {
    this.playerProvider = playerProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
  }

  @Override
  public DeltaPlayer get() {
    // The player provider is passed as an object so the module method can defer or repeat player
    // creation.
    return provideDeltaPlayer(playerProvider, featureFlagReaderProvider.get());
  }

  public static DeltaPlayerModule_ProvideDeltaPlayerFactory create(
      Provider<MpfPlayer> playerProvider, Provider<FeatureFlagReader> featureFlagReaderProvider) {
    return new DeltaPlayerModule_ProvideDeltaPlayerFactory(playerProvider, featureFlagReaderProvider);
  }

  public static DeltaPlayer provideDeltaPlayer(Provider<MpfPlayer> player,
      FeatureFlagReader featureFlagReader) {
    // Rejects a null result by throwing, so callers of get() never receive null.
    return Preconditions.checkNotNullFromProvides(DeltaPlayerModule.provideDeltaPlayer(player, featureFlagReader));
  }
}
