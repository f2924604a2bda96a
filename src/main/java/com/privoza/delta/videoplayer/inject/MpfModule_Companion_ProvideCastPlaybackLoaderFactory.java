/*
 * Dagger factory that turns a ReceiverConfiguration into a ParcelableCastPlaybackLoader through
 * MpfModule.Companion.provideCastPlaybackLoader. The factory holds only a provider for the
 * configuration. get() reads that provider and passes the value to the static
 * provideCastPlaybackLoader, which adds a null check on the module's result. The binding is
 * unscoped, so each get() goes back to the module method.
 */
package com.privoza.delta.videoplayer.inject;

import com.valroto.android.video.player.api.cast.configuration.ReceiverConfiguration;
import com.valroto.android.video.player.ext.cast.args.ParcelableCastPlaybackLoader;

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
public final class MpfModule_Companion_ProvideCastPlaybackLoaderFactory implements Factory<ParcelableCastPlaybackLoader> {
  private final Provider<ReceiverConfiguration> configurationProvider;

  public MpfModule_Companion_ProvideCastPlaybackLoaderFactory(
      Provider<ReceiverConfiguration> configurationProvider) {
    this.configurationProvider = configurationProvider;
  }

  @Override
  public ParcelableCastPlaybackLoader get() {
    // The receiver configuration is fetched on each call rather than stored, so the next loader
    // sees whatever value the provider yields then.
    return provideCastPlaybackLoader(configurationProvider.get());
  }

  public static MpfModule_Companion_ProvideCastPlaybackLoaderFactory create(
      Provider<ReceiverConfiguration> configurationProvider) {
    return new MpfModule_Companion_ProvideCastPlaybackLoaderFactory(configurationProvider);
  }

  public static ParcelableCastPlaybackLoader provideCastPlaybackLoader(
      ReceiverConfiguration receiverConfiguration) {
    // Throws NullPointerException when the module returns null, instead of passing null on.
    return Preconditions.checkNotNullFromProvides(MpfModule.Companion.provideCastPlaybackLoader(receiverConfiguration));
  }
}
