/*
 * Dagger factory that builds VirtuosoPlaylistManager instances. It keeps four providers, and each
 * get() pulls fresh values from all of them in constructor order and passes them to newInstance.
 * The static create and newInstance methods let callers either wrap providers or build a manager
 * directly from plain values.
 */
package com.briridor.virtuososdk.autodownload;

import android.content.Context;

import com.briridor.virtuososdk.internal.interfaces.IParsingServiceManager;
import com.briridor.virtuososdk.internal.interfaces.IVirtuosoClock;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VirtuosoPlaylistManager_Factory implements Factory<VirtuosoPlaylistManager> {
  private final Provider<Context> contextProvider;

  private final Provider<String> nameProvider;

  private final Provider<IParsingServiceManager> parsingServiceManagerProvider;

  private final Provider<IVirtuosoClock> clockProvider;

  public VirtuosoPlaylistManager_Factory(Provider<Context> contextProvider,
      Provider<String> nameProvider,
      Provider<IParsingServiceManager> parsingServiceManagerProvider,
      Provider<IVirtuosoClock> clockProvider) {
    this.contextProvider = contextProvider;
    this.nameProvider = nameProvider;
    this.parsingServiceManagerProvider = parsingServiceManagerProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public VirtuosoPlaylistManager get() {
    // Each call asks every provider again, so repeated calls give separate managers unless the
    // providers themselves return shared values.
    return newInstance(contextProvider.get(), nameProvider.get(), parsingServiceManagerProvider.get(), clockProvider.get());
  }

  public static VirtuosoPlaylistManager_Factory create(Provider<Context> contextProvider,
      Provider<String> nameProvider,
      Provider<IParsingServiceManager> parsingServiceManagerProvider,
      Provider<IVirtuosoClock> clockProvider) {
    return new VirtuosoPlaylistManager_Factory(contextProvider, nameProvider, parsingServiceManagerProvider, clockProvider);
  }

  /**
   * The argument order must match the VirtuosoPlaylistManager constructor: context, name, parsing
   * service manager, clock.
   */
  public static VirtuosoPlaylistManager newInstance(Context context, String name,
      IParsingServiceManager parsingServiceManager, IVirtuosoClock clock) {
    return new VirtuosoPlaylistManager(context, name, parsingServiceManager, clock);
  }
}
