/*
 * Exposes a TelemetryMpfEventPolicy as a LifecycleObserver under the ForFragment qualifier. get()
 * resolves the policy and passes it through the module's presenter method, which decides which
 * observer object comes back. No scope is recorded, so the factory resolves and asks the module
 * again on every call.
 */
package com.privoza.delta.watch.ui.app.mpf;

import androidx.lifecycle.LifecycleObserver;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata("com.privoza.delta.common.inject.ForFragment")
public final class MpfWatchModule_ProvideNewRelicMpfEventPresenterFactory implements Factory<LifecycleObserver> {
  private final MpfWatchModule module;

  /**
   * Its element type is TelemetryMpfEventPolicy even though the field and method speak of a
   * presenter; the module method receives the policy and returns the observer.
   */
  private final Provider<TelemetryMpfEventPolicy> presenterProvider;

  public MpfWatchModule_ProvideNewRelicMpfEventPresenterFactory(MpfWatchModule module,
      Provider<TelemetryMpfEventPolicy> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public LifecycleObserver get() {
    return provideNewRelicMpfEventPresenter(module, presenterProvider.get());
  }

  public static MpfWatchModule_ProvideNewRelicMpfEventPresenterFactory create(
      MpfWatchModule module, Provider<TelemetryMpfEventPolicy> presenterProvider) {
    return new MpfWatchModule_ProvideNewRelicMpfEventPresenterFactory(module, presenterProvider);
  }

  public static LifecycleObserver provideNewRelicMpfEventPresenter(MpfWatchModule instance,
      TelemetryMpfEventPolicy presenter) {
    // Throws a NullPointerException when the module method yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideNewRelicMpfEventPresenter(presenter));
  }
}
