/*
 * Dagger factory that produces a ConvivaEventListener from the MpfConfiguration through
 * MpfModule.Companion.provideConvivaListener. It keeps a single provider. get() reads it and
 * delegates to the static provideConvivaListener, which checks the result for null. Because
 * @ScopeMetadata is empty, nothing is cached and every get() calls the module method.
 */
package com.privoza.delta.videoplayer.inject;

import com.privoza.delta.videoplayer.mpf.MpfConfiguration;
import com.valroto.android.video.player.listener.conviva.ConvivaEventListener;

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
public final class MpfModule_Companion_ProvideConvivaListenerFactory implements Factory<ConvivaEventListener> {
  private final Provider<MpfConfiguration> configurationProvider;

  public MpfModule_Companion_ProvideConvivaListenerFactory(
      Provider<MpfConfiguration> configurationProvider) {
    this.configurationProvider = configurationProvider;
  }

  @Override
  public ConvivaEventListener get() {
    // Pulls the MpfConfiguration at call time, not at construction.
    return provideConvivaListener(configurationProvider.get());
  }

  public static MpfModule_Companion_ProvideConvivaListenerFactory create(
      Provider<MpfConfiguration> configurationProvider) {
    return new MpfModule_Companion_ProvideConvivaListenerFactory(configurationProvider);
  }

  public static ConvivaEventListener provideConvivaListener(MpfConfiguration mpfConfiguration) {
    // Throws NullPointerException if provideConvivaListener in the module returns null.
    return Preconditions.checkNotNullFromProvides(MpfModule.Companion.provideConvivaListener(mpfConfiguration));
  }
}
