/*
 * Dagger factory that gets a LoggingEventListener from
 * MpfModule.Companion.provideLoggingEventListener by passing it a KeyRing. get() reads the KeyRing
 * provider and calls the static provideLoggingEventListener, which applies Dagger's null check to
 * the module's result.
 */
package com.privoza.delta.videoplayer.inject;

import com.privoza.delta.common.KeyRing;
import com.valroto.android.video.player.listener.logging.LoggingEventListener;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Factory for the logging listener. It depends only on the key ring and has no scope, so every
 * get() hands out a new listener.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MpfModule_Companion_ProvideLoggingEventListenerFactory implements Factory<LoggingEventListener> {
  // The KeyRing is read from this provider on each get() rather than captured in the constructor.
  private final Provider<KeyRing> keyRingProvider;

  public MpfModule_Companion_ProvideLoggingEventListenerFactory(Provider<KeyRing> keyRingProvider) {
    this.keyRingProvider = keyRingProvider;
  }

  @Override
  public LoggingEventListener get() {
    return provideLoggingEventListener(keyRingProvider.get());
  }

  public static MpfModule_Companion_ProvideLoggingEventListenerFactory create(
      Provider<KeyRing> keyRingProvider) {
    return new MpfModule_Companion_ProvideLoggingEventListenerFactory(keyRingProvider);
  }

  public static LoggingEventListener provideLoggingEventListener(KeyRing keyRing) {
    // Throws NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(MpfModule.Companion.provideLoggingEventListener(keyRing));
  }
}
