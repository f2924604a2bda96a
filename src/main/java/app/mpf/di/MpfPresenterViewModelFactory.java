package app.mpf.di;

import androidx.lifecycle.LifecycleObserver;

import dagger.internal.Factory;

/**
 * Wraps an MpfScreenPresenter into a LifecycleObserver through provideFullscreenLifecycle. The presenter can
 * come from MpfFragmentPresenterFactory.
 */
public final class MpfPresenterViewModelFactory implements Factory<LifecycleObserver> {
  private final MpfWatchModule module;

  private final javax.inject.Provider<MpfScreenPresenter> presenterProvider;

  public MpfPresenterViewModelFactory(MpfWatchModule module,
      javax.inject.Provider<MpfScreenPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  public static MpfPresenterViewModelFactory create(MpfWatchModule module,
      javax.inject.Provider<MpfScreenPresenter> presenterProvider) {
    return new MpfPresenterViewModelFactory(module, presenterProvider);
  }

  public static LifecycleObserver provideViewModel(MpfWatchModule module,
      MpfScreenPresenter presenter) {
    // The cast to LifecycleObserver requires provideFullscreenLifecycle to return something assignable to LifecycleObserver.
    return (LifecycleObserver) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideFullscreenLifecycle(presenter));
  }

  @Override
  public LifecycleObserver get() {
    // A presenter is requested on each call. If its provider is MpfFragmentPresenterFactory, every
    // call builds a new one.
    return provideViewModel(module, presenterProvider.get());
  }
}
