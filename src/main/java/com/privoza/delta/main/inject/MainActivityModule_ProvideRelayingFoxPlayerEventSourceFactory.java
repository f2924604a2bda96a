/*
 * Supplies a RelayingFoxPlayerEventSource from the static, argument-free
 * MainActivityModule.provideRelayingFoxPlayerEventSource. Each get() call passes the result
 * through a null check.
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
public final class MainActivityModule_ProvideRelayingFoxPlayerEventSourceFactory implements Factory<RelayingFoxPlayerEventSource> {
  @Override
  public RelayingFoxPlayerEventSource get() {
    return provideRelayingFoxPlayerEventSource();
  }

  /**
   * The factory holds no state, so one shared object is handed to every caller.
   */
  public static MainActivityModule_ProvideRelayingFoxPlayerEventSourceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RelayingFoxPlayerEventSource provideRelayingFoxPlayerEventSource() {
    return Preconditions.checkNotNullFromProvides(MainActivityModule.provideRelayingFoxPlayerEventSource());
  }

  /**
   * The holder defers building the factory until create() first touches INSTANCE. Class
   * initialisation runs once, so all threads share that object.
   */
  private static final class InstanceHolder {
    private static final MainActivityModule_ProvideRelayingFoxPlayerEventSourceFactory INSTANCE = new MainActivityModule_ProvideRelayingFoxPlayerEventSourceFactory();
  }
}
