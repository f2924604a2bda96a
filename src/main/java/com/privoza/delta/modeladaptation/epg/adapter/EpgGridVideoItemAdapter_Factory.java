/*
 * Factory for EpgGridVideoItemAdapter whose own instance is shared: create always returns the one
 * holder-held factory, while every get builds a new adapter.
 */
package com.privoza.delta.modeladaptation.epg.adapter;

import dagger.internal.Factory;

public final class EpgGridVideoItemAdapter_Factory implements Factory<EpgGridVideoItemAdapter> {
  @Override
  public EpgGridVideoItemAdapter get() {
    return newInstance();
  }

  public static EpgGridVideoItemAdapter_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static EpgGridVideoItemAdapter newInstance() {
    return new EpgGridVideoItemAdapter();
  }

  /**
   * The holder class is initialized on the first getInstance call, so INSTANCE is created lazily
   * and only once.
   */
  private static final class InstanceHolder {
    private static final EpgGridVideoItemAdapter_Factory INSTANCE = new EpgGridVideoItemAdapter_Factory();

    static EpgGridVideoItemAdapter_Factory getInstance() {
      return INSTANCE;
    }
  }
}
