/*
 * Supplies the live EPG screen event handler through one shared factory. Each get asks
 * EpgModule.Companion for a handler.
 */
package com.privoza.delta.epg.inject;

import com.privoza.delta.eventhandler.LiveEpgScreenEventHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EpgModule_Companion_ProvideLiveEpgScreenEventHandlerFactory implements Factory<LiveEpgScreenEventHandler> {
  @Override
  public LiveEpgScreenEventHandler get() {
    return provideLiveEpgScreenEventHandler();
  }

  public static EpgModule_Companion_ProvideLiveEpgScreenEventHandlerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LiveEpgScreenEventHandler provideLiveEpgScreenEventHandler() {
    // A null result throws NullPointerException here, with the message shown, instead of failing
    // later at a use site.
    return Preconditions.checkNotNull(EpgModule.Companion.provideLiveEpgScreenEventHandler(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final EpgModule_Companion_ProvideLiveEpgScreenEventHandlerFactory INSTANCE = new EpgModule_Companion_ProvideLiveEpgScreenEventHandlerFactory();
  }
}
