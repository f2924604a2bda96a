/*
 * Dagger factory that exposes an MpfWatchPresenter as a LifecycleObserver. Each get resolves a
 * presenter from its provider, passes it to the held MpfWatchModule's providePresenter method and
 * returns that method's result.
 */
package com.privoza.delta.watch.ui.app.mpf;

import androidx.lifecycle.LifecycleObserver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MpfWatchModule_ProvidePresenterFactory implements Factory<LifecycleObserver> {
  private final MpfWatchModule module;

  private final Provider<MpfWatchPresenter> presenterProvider;

  public MpfWatchModule_ProvidePresenterFactory(MpfWatchModule module,
      Provider<MpfWatchPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public LifecycleObserver get() {
    return providePresenter(module, presenterProvider.get());
  }

  public static MpfWatchModule_ProvidePresenterFactory create(MpfWatchModule module,
      Provider<MpfWatchPresenter> presenterProvider) {
    return new MpfWatchModule_ProvidePresenterFactory(module, presenterProvider);
  }

  public static LifecycleObserver providePresenter(MpfWatchModule instance,
      MpfWatchPresenter presenter) {
    // The module's result is null-checked, so a null observer fails fast with a
    // NullPointerException instead of being bound.
    return Preconditions.checkNotNull(instance.providePresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
