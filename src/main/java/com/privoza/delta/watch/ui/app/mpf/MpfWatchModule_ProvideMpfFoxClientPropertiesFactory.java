/*
 * Dagger factory that obtains the client properties object by calling the held MpfWatchModule's
 * provides method each time get runs, with no other dependencies and no caching of the result.
 */
package com.privoza.delta.watch.ui.app.mpf;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MpfWatchModule_ProvideMpfFoxClientPropertiesFactory implements Factory<MpfFoxClientProperties> {
  private final MpfWatchModule module;

  public MpfWatchModule_ProvideMpfFoxClientPropertiesFactory(MpfWatchModule module) {
    this.module = module;
  }

  @Override
  public MpfFoxClientProperties get() {
    return provideMpfFoxClientProperties(module);
  }

  public static MpfWatchModule_ProvideMpfFoxClientPropertiesFactory create(MpfWatchModule module) {
    return new MpfWatchModule_ProvideMpfFoxClientPropertiesFactory(module);
  }

  public static MpfFoxClientProperties provideMpfFoxClientProperties(MpfWatchModule instance) {
    // The module's return value is null-checked, so a null result fails here with a
    // NullPointerException.
    return Preconditions.checkNotNull(instance.provideMpfFoxClientProperties(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
