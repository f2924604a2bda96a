/*
 * Builds CcpaRepo objects from a KeyValueCache and a CcpaMigrationDelegate, each taken from its
 * own provider. get() resolves the cache first, then the delegate, and hands both to newInstance,
 * which calls the constructor. The factory keeps no instance, so although the metadata names
 * ApplicationScope, each get() creates a new repo. Having a single shared repo depends on whoever
 * holds this factory keeping the result.
 */
package com.privoza.delta.analytics.ccpa;

import com.privoza.delta.common.persistence.KeyValueCache;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.privoza.delta.inject.ApplicationScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CcpaRepo_Factory implements Factory<CcpaRepo> {
  private final Provider<KeyValueCache> keyValueCacheProvider;

  private final Provider<CcpaMigrationDelegate> ccpaMigrationDelegateProvider;

  public CcpaRepo_Factory(Provider<KeyValueCache> keyValueCacheProvider,
      Provider<CcpaMigrationDelegate> ccpaMigrationDelegateProvider) {
    this.keyValueCacheProvider = keyValueCacheProvider;
    this.ccpaMigrationDelegateProvider = ccpaMigrationDelegateProvider;
  }

  @Override
  public CcpaRepo get() {
    return newInstance(keyValueCacheProvider.get(), ccpaMigrationDelegateProvider.get());
  }

  public static CcpaRepo_Factory create(Provider<KeyValueCache> keyValueCacheProvider,
      Provider<CcpaMigrationDelegate> ccpaMigrationDelegateProvider) {
    return new CcpaRepo_Factory(keyValueCacheProvider, ccpaMigrationDelegateProvider);
  }

  public static CcpaRepo newInstance(KeyValueCache keyValueCache,
      CcpaMigrationDelegate ccpaMigrationDelegate) {
    return new CcpaRepo(keyValueCache, ccpaMigrationDelegate);
  }
}
