package app.mpf.di;

import androidx.lifecycle.LifecycleObserver;

import com.privoza.delta.watch.ui.app.mpf.MpfWatchErrorsPresenter;

import dagger.internal.Factory;

/**
 * Factory for the errors lifecycle object of type LifecycleObserver. It holds only the module and a presenter
 * provider, so each call to get() asks that provider for a presenter again.
 */
public final class MpfWatchErrorsViewModelFactory implements Factory<LifecycleObserver> {
  private final MpfWatchModule module;

  private final javax.inject.Provider<MpfWatchErrorsPresenter> presenterProvider;

  public MpfWatchErrorsViewModelFactory(MpfWatchModule module, javax.inject.Provider<MpfWatchErrorsPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static entry point that takes a presenter already in hand. The result of Preconditions.checkNotNullFromProvides is cast
   * back to LifecycleObserver, so the module method must return something assignable to LifecycleObserver.
   */
  public static LifecycleObserver provideViewModel(MpfWatchModule module, MpfWatchErrorsPresenter presenter) {
    return (LifecycleObserver) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideErrorsLifecycle(presenter));
  }

  public static MpfWatchErrorsViewModelFactory create(MpfWatchModule module,
      javax.inject.Provider<MpfWatchErrorsPresenter> presenterProvider) {
    return new MpfWatchErrorsViewModelFactory(module, presenterProvider);
  }

  @Override
  public LifecycleObserver get() {
    // The presenter is fetched from its provider on each call, not cached in this factory.
    return provideViewModel(module, presenterProvider.get());
  }
}
