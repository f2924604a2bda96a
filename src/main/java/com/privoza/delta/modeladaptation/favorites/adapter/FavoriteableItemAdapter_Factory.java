/*
 * Factory for FavoriteableItemAdapter with no dependencies. A nested holder class makes create
 * return one shared factory instance.
 */
package com.privoza.delta.modeladaptation.favorites.adapter;

import dagger.internal.Factory;

public final class FavoriteableItemAdapter_Factory implements Factory<FavoriteableItemAdapter> {
  @Override
  public FavoriteableItemAdapter get() {
    return newInstance();
  }

  public static FavoriteableItemAdapter_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static FavoriteableItemAdapter newInstance() {
    // get calls this on every request, so adapters are never reused between calls.
    return new FavoriteableItemAdapter();
  }

  private static final class InstanceHolder {
    private static final FavoriteableItemAdapter_Factory INSTANCE = new FavoriteableItemAdapter_Factory();

    static FavoriteableItemAdapter_Factory getInstance() {
      return INSTANCE;
    }
  }
}
