/*
 * Supplies the MuxEventListener binding for Dagger. Both get() and the static provideMuxListener()
 * call MpfModule.Companion.provideMuxListener() and reject a null result. Because the factory
 * holds no state, create() hands out one shared instance.
 */
package com.privoza.delta.videoplayer.inject;

import com.valroto.android.video.player.listener.mux.MuxEventListener;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MpfModule_Companion_ProvideMuxListenerFactory implements Factory<MuxEventListener> {
  @Override
  public MuxEventListener get() {
    return provideMuxListener();
  }

  public static MpfModule_Companion_ProvideMuxListenerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MuxEventListener provideMuxListener() {
    return Preconditions.checkNotNullFromProvides(MpfModule.Companion.provideMuxListener());
  }

  /**
   * INSTANCE is built on the first call to create(), and class initialization makes sure it is
   * built only once.
   */
  private static final class InstanceHolder {
    private static final MpfModule_Companion_ProvideMuxListenerFactory INSTANCE = new MpfModule_Companion_ProvideMuxListenerFactory();
  }
}
