/*
 * Dagger-generated factory that builds a BackgroundInitializers from a set of BackgroundExecute
 * entries and a CoroutineDispatcherProvider. The component builds this factory through create,
 * keeps it, and calls get whenever an instance is needed. get pulls both dependencies from their
 * providers at that moment and passes them to newInstance, which only calls the constructor. No
 * instance is cached here, so each get returns a new object.
 */
package com.privoza.delta.application;

import com.privoza.delta.common.scheduler.CoroutineDispatcherProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Set;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BackgroundInitializers_Factory implements Factory<BackgroundInitializers> {
  private final Provider<Set<BackgroundExecute>> backgroundExecutesProvider;

  private final Provider<CoroutineDispatcherProvider> coroutineDispatcherProvider;

  public BackgroundInitializers_Factory(
      Provider<Set<BackgroundExecute>> backgroundExecutesProvider,
      Provider<CoroutineDispatcherProvider> coroutineDispatcherProvider) {
    this.backgroundExecutesProvider = backgroundExecutesProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public BackgroundInitializers get() {
    // Both providers are resolved on every call, in constructor parameter order, so whether the
    // set or the dispatcher provider is shared depends on how the component binds them.
    return newInstance(backgroundExecutesProvider.get(), coroutineDispatcherProvider.get());
  }

  public static BackgroundInitializers_Factory create(
      Provider<Set<BackgroundExecute>> backgroundExecutesProvider,
      Provider<CoroutineDispatcherProvider> coroutineDispatcherProvider) {
    return new BackgroundInitializers_Factory(backgroundExecutesProvider, coroutineDispatcherProvider);
  }

  public static BackgroundInitializers newInstance(
      Set<BackgroundExecute> backgroundExecutes,
      CoroutineDispatcherProvider coroutineDispatcher) {
    return new BackgroundInitializers(backgroundExecutes, coroutineDispatcher);
  }
}
