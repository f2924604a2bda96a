package com.privoza.delta.inject;

import android.content.Context;

import app.callbacks3.ItemListener;

import app.callbacks3.CollectionItemsResolver;

import previewchannel.PreviewChannelHelper;

import difactory.Factory;
import difactory.ProvisionChecks;

import diprovider.Provider2;

/**
 * Provides an ItemListener from a context, a PreviewChannelHelper and a CollectionItemsResolver,
 * all resolved on each get().
 */
public final class RepositoryFactory implements Factory<ItemListener> {
  private final Provider2<Context> contextProvider;

  private final Provider2<PreviewChannelHelper> storeProvider;

  private final Provider2<CollectionItemsResolver> clientProvider;

  public RepositoryFactory(Provider2<Context> contextProvider,
      Provider2<PreviewChannelHelper> storeProvider, Provider2<CollectionItemsResolver> clientProvider) {
    this.contextProvider = contextProvider;
    this.storeProvider = storeProvider;
    this.clientProvider = clientProvider;
  }

  public static RepositoryFactory create(Provider2<Context> contextProvider,
      Provider2<PreviewChannelHelper> storeProvider, Provider2<CollectionItemsResolver> clientProvider) {
    return new RepositoryFactory(contextProvider, storeProvider, clientProvider);
  }

  /**
   * The argument order must match WorkerModule.provideItemListener. The null check covers only the
   * result, not the inputs.
   */
  public static ItemListener newInstance(Context context, PreviewChannelHelper store,
      CollectionItemsResolver client) {
    return ProvisionChecks.checkNotNull(WorkerModule.provideItemListener(context, store, client));
  }

  @Override
  public ItemListener get() {
    return newInstance(contextProvider.get(), storeProvider.get(), clientProvider.get());
  }
}
