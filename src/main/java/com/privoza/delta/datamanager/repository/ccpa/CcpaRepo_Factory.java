/*
 * Creates a CcpaRepo from a KeyValueCache. get() pulls a cache from the held provider and passes
 * it to newInstance, which calls the constructor. No instance is kept, so each get() builds a new
 * repository.
 */
package com.privoza.delta.datamanager.repository.ccpa;

import com.privoza.delta.common.persistence.KeyValueCache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CcpaRepo_Factory implements Factory<CcpaRepo> {
  private final Provider<KeyValueCache> keyValueCacheProvider;

  public CcpaRepo_Factory(Provider<KeyValueCache> keyValueCacheProvider) {
    this.keyValueCacheProvider = keyValueCacheProvider;
  }

  @Override
  public CcpaRepo get() {
    return newInstance(keyValueCacheProvider.get());
  }

  public static CcpaRepo_Factory create(Provider<KeyValueCache> keyValueCacheProvider) {
    return new CcpaRepo_Factory(keyValueCacheProvider);
  }

  public static CcpaRepo newInstance(KeyValueCache keyValueCache) {
    return new CcpaRepo(keyValueCache);
  }
}
