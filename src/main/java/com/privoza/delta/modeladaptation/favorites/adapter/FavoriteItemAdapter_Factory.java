/*
 * Stateless factory for FavoriteItemAdapter. The adapter needs no inputs, so the one shared
 * factory returned by create serves every caller.
 */
package com.privoza.delta.modeladaptation.favorites.adapter;

import dagger.internal.Factory;

public final class FavoriteItemAdapter_Factory implements Factory<FavoriteItemAdapter> {
  @Override
  public FavoriteItemAdapter get() {
    // Each get creates a fresh FavoriteItemAdapter; nothing is cached between calls.
    return newInstance();
  }

  public static FavoriteItemAdapter_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static FavoriteItemAdapter newInstance() {
    return new FavoriteItemAdapter();
  }

  private static final class InstanceHolder {
    private static final FavoriteItemAdapter_Factory INSTANCE = new FavoriteItemAdapter_Factory();

    static FavoriteItemAdapter_Factory getInstance() {
      return INSTANCE;
    }
  }
}
