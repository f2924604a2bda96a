/*
 * Produces CollectionItemsResolver values from WorkerModule.provideCollectionItemsResolver. It
 * takes no inputs, so one shared factory object is reused, and a null result throws
 * NullPointerException.
 */
package com.privoza.delta.inject;

import app.callbacks3.CollectionItemsResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceProviderFactory implements Factory<CollectionItemsResolver> {
  public static ServiceProviderFactory create() {
    return ServiceProviderFactory.SingletonHolder.instance();
  }

  public static CollectionItemsResolver newInstance() {
    return Preconditions.checkNotNull(WorkerModule.provideCollectionItemsResolver());
  }

  @Override
  public CollectionItemsResolver get() {
    return newInstance();
  }

  /**
   * The holder class is initialized once, the first time create() runs, and every later create()
   * returns that same INSTANCE.
   */
  private static abstract class SingletonHolder {
    private static final ServiceProviderFactory INSTANCE = new ServiceProviderFactory();

    static ServiceProviderFactory instance() {
      return INSTANCE;
    }
  }
}
