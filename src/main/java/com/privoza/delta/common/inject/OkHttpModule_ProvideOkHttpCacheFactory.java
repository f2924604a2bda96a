/*
 * Supplies an okhttp3 Cache to the dependency graph. get passes the held OkHttpModule to the
 * static provideOkHttpCache, which asks the module for the cache and turns a null result into an
 * exception, so callers never receive null. The ApplicationScope recorded above marks the binding
 * as scoped. This factory still calls the module on every get, so any reuse is left to whatever
 * wraps it.
 */
package com.privoza.delta.common.inject;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import okhttp3.Cache;

@ScopeMetadata("com.privoza.delta.inject.ApplicationScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OkHttpModule_ProvideOkHttpCacheFactory implements Factory<Cache> {
  private final OkHttpModule module;

  public OkHttpModule_ProvideOkHttpCacheFactory(OkHttpModule module) {
    this.module = module;
  }

  @Override
  public Cache get() {
    return provideOkHttpCache(module);
  }

  public static OkHttpModule_ProvideOkHttpCacheFactory create(OkHttpModule module) {
    return new OkHttpModule_ProvideOkHttpCacheFactory(module);
  }

  // Static so a component can call the module directly without going through a factory instance;
  // checkNotNullFromProvides throws a NullPointerException if provideOkHttpCache returns null.
  public static Cache provideOkHttpCache(OkHttpModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpCache());
  }
}
