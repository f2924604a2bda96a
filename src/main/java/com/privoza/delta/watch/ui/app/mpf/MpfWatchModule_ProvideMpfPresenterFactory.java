/*
 * Exposes MpfWatchPresenter as the LifecycleObserver bound under the ForFragment qualifier, by
 * resolving the presenter and passing it to the module's provideMpfPresenter.
 */
package com.privoza.delta.watch.ui.app.mpf;

import androidx.lifecycle.LifecycleObserver;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The ForFragment qualifier keeps this LifecycleObserver binding apart from others of the same
 * type, such as the content tick policy and the metrics facade observer.
 */
@ScopeMetadata
@QualifierMetadata("com.privoza.delta.common.inject.ForFragment")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MpfWatchModule_ProvideMpfPresenterFactory implements Factory<LifecycleObserver> {
  private final MpfWatchModule module;

  private final Provider<MpfWatchPresenter> presenterProvider;

  public MpfWatchModule_ProvideMpfPresenterFactory(MpfWatchModule module,
      Provider<MpfWatchPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public LifecycleObserver get() {
    // Resolves the presenter on each call, then lets the module return the observer; the module
    // result is null-checked below.
    return provideMpfPresenter(module, presenterProvider.get());
  }

  public static MpfWatchModule_ProvideMpfPresenterFactory create(MpfWatchModule module,
      Provider<MpfWatchPresenter> presenterProvider) {
    return new MpfWatchModule_ProvideMpfPresenterFactory(module, presenterProvider);
  }

  public static LifecycleObserver provideMpfPresenter(MpfWatchModule instance,
      MpfWatchPresenter presenter) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideMpfPresenter(presenter));
  }
}
