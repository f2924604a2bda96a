/*
 * Dagger factory that asks a held MpfWatchModule instance for the player event source on every
 * get. The module object is held directly because the provides method is called on it.
 */
package com.privoza.delta.watch.ui.app.mpf;

import com.privoza.delta.videoplayer.mpf.FoxPlayerEventSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MpfWatchModule_ProvideFoxPlayerEventSourceFactory implements Factory<FoxPlayerEventSource> {
  private final MpfWatchModule module;

  public MpfWatchModule_ProvideFoxPlayerEventSourceFactory(MpfWatchModule module) {
    this.module = module;
  }

  @Override
  public FoxPlayerEventSource get() {
    return provideFoxPlayerEventSource(module);
  }

  public static MpfWatchModule_ProvideFoxPlayerEventSourceFactory create(MpfWatchModule module) {
    return new MpfWatchModule_ProvideFoxPlayerEventSourceFactory(module);
  }

  public static FoxPlayerEventSource provideFoxPlayerEventSource(MpfWatchModule instance) {
    // A null from the module throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideFoxPlayerEventSource(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
