package com.privoza.delta.videoplayer.inject;

import com.valroto.android.video.player.listener.logging.LoggingEventListener;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Factory for the logging listener. It has no dependencies and no scope, so one shared factory
 * hands out new listeners.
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
  @Override
  public LoggingEventListener get() {
    return provideLoggingEventListener();
  }

  // Always returns the same factory instance, held lazily by the holder class.
  public static MpfModule_Companion_ProvideLoggingEventListenerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LoggingEventListener provideLoggingEventListener() {
    return Preconditions.checkNotNullFromProvides(MpfModule.Companion.provideLoggingEventListener());
  }

  // The holder class defers creating the instance until first use, and the JVM's class
  // initialisation makes that thread-safe.
  private static final class InstanceHolder {
    private static final MpfModule_Companion_ProvideLoggingEventListenerFactory INSTANCE = new MpfModule_Companion_ProvideLoggingEventListenerFactory();
  }
}
