/*
 * Supplies a DeltaPlayer by calling DeltaPlayerModule.Companion.provideDeltaPlayer with the
 * MpfPlayer provider itself and a FeatureFlagReader fetched on each get(). Handing over the
 * provider instead of a player leaves it to the module method whether, when and how often an
 * MpfPlayer is obtained.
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
public final class DeltaPlayerModule_Companion_ProvideDeltaPlayerFactory implements Factory<DeltaPlayer> {
  private final Provider<MpfPlayer> playerProvider;

  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  public DeltaPlayerModule_Companion_ProvideDeltaPlayerFactory(Provider<MpfPlayer> playerProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider) {
    this.playerProvider = playerProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
  }

  @Override
  public DeltaPlayer get() {
    // Only the flag reader is resolved here; the player provider goes through untouched.
    return provideDeltaPlayer(playerProvider, featureFlagReaderProvider.get());
  }

  public static DeltaPlayerModule_Companion_ProvideDeltaPlayerFactory create(
      Provider<MpfPlayer> playerProvider, Provider<FeatureFlagReader> featureFlagReaderProvider) {
    return new DeltaPlayerModule_Companion_ProvideDeltaPlayerFactory(playerProvider, featureFlagReaderProvider);
  }

  public static DeltaPlayer provideDeltaPlayer(Provider<MpfPlayer> player,
      FeatureFlagReader featureFlagReader) {
    // A null from the module method throws at this point rather than reaching the place being
    // injected.
    return Preconditions.checkNotNullFromProvides(DeltaPlayerModule.Companion.provideDeltaPlayer(player, featureFlagReader));
  }
}
