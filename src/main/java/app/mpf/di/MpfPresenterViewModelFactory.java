package app.mpf.di;

import androidx.lifecycle.t_2;

import dagger.internal.Factory;

/**
 * Wraps an MpfScreenPresenter into a t_2 through provideFullscreenLifecycle. The presenter can
 * come from MpfFragmentPresenterFactory.
 */
public final class MpfPresenterViewModelFactory implements Factory<t_2> {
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

  public static t_2 provideViewModel(MpfWatchModule module,
      MpfScreenPresenter presenter) {
    // The cast to t_2 requires provideFullscreenLifecycle to return something assignable to t_2.
    return (t_2) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideFullscreenLifecycle(presenter));
  }

  @Override
  public t_2 get() {
    // A presenter is requested on each call. If its provider is MpfFragmentPresenterFactory, every
    // call builds a new one.
    return provideViewModel(module, presenterProvider.get());
  }
}
