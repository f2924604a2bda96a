package app.mpf.di;

import androidx.lifecycle.t_2;

import nt0.e_2;

/**
 * Wraps an MpfScreenPresenter into a t_2 through provideFullscreenLifecycle. The presenter can
 * come from MpfFragmentPresenterFactory.
 */
public final class MpfPresenterViewModelFactory implements e_2<t_2> {
  private final MpfWatchModule module;

  private final ow0.a_2<MpfScreenPresenter> presenterProvider;

  public MpfPresenterViewModelFactory(MpfWatchModule module,
      ow0.a_2<MpfScreenPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  public static MpfPresenterViewModelFactory create(MpfWatchModule module,
      ow0.a_2<MpfScreenPresenter> presenterProvider) {
    return new MpfPresenterViewModelFactory(module, presenterProvider);
  }

  public static t_2 provideViewModel(MpfWatchModule module,
      MpfScreenPresenter presenter) {
    // The cast to t_2 requires provideFullscreenLifecycle to return something assignable to t_2.
    return (t_2) nt0.h_2.e(module.provideFullscreenLifecycle(presenter));
  }

  @Override
  public t_2 get() {
    // A presenter is requested on each call. If its provider is MpfFragmentPresenterFactory, every
    // call builds a new one.
    return provideViewModel(module, presenterProvider.get());
  }
}
