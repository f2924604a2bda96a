/*
 * Supplies a RelayingFoxPlayerEventSource by calling the argument-free
 * provideRelayingFoxPlayerEventSource on MainActivityModule.Companion and null-checking the
 * result.
 */
package com.privoza.delta.main.inject;

import com.privoza.delta.videoplayer.mpf.RelayingFoxPlayerEventSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.privoza.delta.common.inject.ActivityScope")
@QualifierMetadata
@DaggerGenerated
public final class MainActivityModule_Companion_ProvideRelayingFoxPlayerEventSourceFactory implements Factory<RelayingFoxPlayerEventSource> {
  @Override
  public RelayingFoxPlayerEventSource get() {
    return provideRelayingFoxPlayerEventSource();
  }

  /**
   * The factory has no state, so every caller gets the same object from the holder.
   */
  public static MainActivityModule_Companion_ProvideRelayingFoxPlayerEventSourceFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static RelayingFoxPlayerEventSource provideRelayingFoxPlayerEventSource() {
    return Preconditions.checkNotNullFromProvides(MainActivityModule.Companion.provideRelayingFoxPlayerEventSource());
  }

  /**
   * The holder class is initialised only when create() first reads INSTANCE. The JVM runs class
   * initialisation once, so the single factory is built lazily and shared safely across threads.
   */
  private static final class InstanceHolder {
    private static final MainActivityModule_Companion_ProvideRelayingFoxPlayerEventSourceFactory INSTANCE = new MainActivityModule_Companion_ProvideRelayingFoxPlayerEventSourceFactory();
  }
}
