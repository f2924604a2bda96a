/*
 * Dagger factory that exposes a WatchLoadingPresenter as a LifecycleObserver. Each get pulls a
 * presenter from its provider and passes it through the companion's providePresenter method.
 */
package com.privoza.delta.watch.ui.app.loading;

import androidx.lifecycle.LifecycleObserver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WatchLoadingModule_Companion_ProvidePresenterFactory implements Factory<LifecycleObserver> {
  private final Provider<WatchLoadingPresenter> presenterProvider;

  public WatchLoadingModule_Companion_ProvidePresenterFactory(
      Provider<WatchLoadingPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public LifecycleObserver get() {
    return providePresenter(presenterProvider.get());
  }

  public static WatchLoadingModule_Companion_ProvidePresenterFactory create(
      Provider<WatchLoadingPresenter> presenterProvider) {
    return new WatchLoadingModule_Companion_ProvidePresenterFactory(presenterProvider);
  }

  public static LifecycleObserver providePresenter(WatchLoadingPresenter presenter) {
    // The companion's result is null-checked, so a null return fails fast with a
    // NullPointerException carrying this message instead of null being injected.
    return Preconditions.checkNotNull(WatchLoadingModule.Companion.providePresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
