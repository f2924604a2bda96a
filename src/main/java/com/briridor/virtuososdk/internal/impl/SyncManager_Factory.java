/*
 * Dagger factory that builds SyncManager instances from seven providers matching its constructor
 * parameters. get() pulls one value from each provider and passes them through newInstance, which
 * calls the constructor directly, so every get() call produces a new SyncManager. create only
 * wraps the providers, and nothing is fetched from them until get() is called.
 */
package com.briridor.virtuososdk.internal.impl;

import android.content.Context;

import com.briridor.virtuososdk.internal.interfaces.IEventInstance;
import com.briridor.virtuososdk.internal.interfaces.IInternalAssetManager;
import com.briridor.virtuososdk.internal.interfaces.IInternalBackplaneSettings;
import com.briridor.virtuososdk.internal.interfaces.IRegistryInstance;
import com.briridor.virtuososdk.internal.interfaces.IVirtuosoClock;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SyncManager_Factory implements Factory<SyncManager> {
  private final Provider<Context> contextProvider;

  private final Provider<String> authorityProvider;

  private final Provider<IInternalBackplaneSettings> backplaneSettingsProvider;

  private final Provider<IRegistryInstance> registryProvider;

  private final Provider<IEventInstance> eventInstanceProvider;

  private final Provider<IInternalAssetManager> assetManagerProvider;

  private final Provider<IVirtuosoClock> clockProvider;

  /**
   * Only stores the providers; none are queried here.
   */
  public SyncManager_Factory(Provider<Context> contextProvider,
      Provider<String> authorityProvider,
      Provider<IInternalBackplaneSettings> backplaneSettingsProvider,
      Provider<IRegistryInstance> registryProvider,
      Provider<IEventInstance> eventInstanceProvider,
      Provider<IInternalAssetManager> assetManagerProvider,
      Provider<IVirtuosoClock> clockProvider) {
    this.contextProvider = contextProvider;
    this.authorityProvider = authorityProvider;
    this.backplaneSettingsProvider = backplaneSettingsProvider;
    this.registryProvider = registryProvider;
    this.eventInstanceProvider = eventInstanceProvider;
    this.assetManagerProvider = assetManagerProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public SyncManager get() {
    // Provider values are fetched in constructor parameter order, each time get() runs.
    return newInstance(contextProvider.get(), authorityProvider.get(), backplaneSettingsProvider.get(), registryProvider.get(), eventInstanceProvider.get(), assetManagerProvider.get(), clockProvider.get());
  }

  /**
   * Static entry point that wraps the given providers in a new factory.
   */
  public static SyncManager_Factory create(Provider<Context> contextProvider,
      Provider<String> authorityProvider,
      Provider<IInternalBackplaneSettings> backplaneSettingsProvider,
      Provider<IRegistryInstance> registryProvider,
      Provider<IEventInstance> eventInstanceProvider,
      Provider<IInternalAssetManager> assetManagerProvider,
      Provider<IVirtuosoClock> clockProvider) {
    return new SyncManager_Factory(contextProvider, authorityProvider, backplaneSettingsProvider, registryProvider, eventInstanceProvider, assetManagerProvider, clockProvider);
  }

  /**
   * Lets callers with ready values build a SyncManager without providers; the constructor starts
   * the lock thread.
   */
  public static SyncManager newInstance(Context context, String authority,
      IInternalBackplaneSettings backplaneSettings, IRegistryInstance registry,
      IEventInstance eventInstance, IInternalAssetManager assetManager, IVirtuosoClock clock) {
    return new SyncManager(context, authority, backplaneSettings, registry, eventInstance, assetManager, clock);
  }
}
