/*
 * Supplies an ItemListener built by WorkerModule.provideItemListener from a Context, a
 * PreviewChannelHelper and a CollectionItemsResolver. These are the types that ContextCacheFactory
 * and ServiceProviderFactory produce. The constructor keeps all three providers unresolved, and a
 * null result from the module throws NullPointerException.
 */
package com.privoza.delta.inject;

import android.content.Context;

import app.callbacks3.ItemListener;

import app.callbacks3.CollectionItemsResolver;

import previewchannel.PreviewChannelHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryFactory implements Factory<ItemListener> {
  private final Provider<Context> contextProvider;

  private final Provider<PreviewChannelHelper> storeProvider;

  private final Provider<CollectionItemsResolver> clientProvider;

  public RepositoryFactory(Provider<Context> contextProvider,
      Provider<PreviewChannelHelper> storeProvider, Provider<CollectionItemsResolver> clientProvider) {
    this.contextProvider = contextProvider;
    this.storeProvider = storeProvider;
    this.clientProvider = clientProvider;
  }

  public static RepositoryFactory create(Provider<Context> contextProvider,
      Provider<PreviewChannelHelper> storeProvider, Provider<CollectionItemsResolver> clientProvider) {
    return new RepositoryFactory(contextProvider, storeProvider, clientProvider);
  }

  public static ItemListener newInstance(Context context, PreviewChannelHelper store,
      CollectionItemsResolver client) {
    return Preconditions.checkNotNull(WorkerModule.provideItemListener(context, store, client));
  }

  @Override
  public ItemListener get() {
    // Resolves context, store and client left to right on each call, then delegates. No
    // ItemListener is cached here, and a provider that throws stops construction.
    return newInstance(contextProvider.get(), storeProvider.get(), clientProvider.get());
  }
}
