package app.mpf.di;

import androidx.lifecycle.z0_2;

import nt0.e_2;

/**
 * Builds the MpfWatchViewModel from a z0_2 saved-state handle. MpfFragmentPresenterFactory can
 * consume this as its watchStatus.
 */
public final class MpfSavedStateHolderFactory implements e_2<MpfWatchViewModel> {
  private final MpfWatchModule module;

  private final ow0.a_2<z0_2> savedStateHandleProvider;

  public MpfSavedStateHolderFactory(MpfWatchModule module,
      ow0.a_2<z0_2> savedStateHandleProvider) {
    this.module = module;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  public static MpfSavedStateHolderFactory create(MpfWatchModule module,
      ow0.a_2<z0_2> savedStateHandleProvider) {
    return new MpfSavedStateHolderFactory(module, savedStateHandleProvider);
  }

  public static MpfWatchViewModel provideSavedStateHolder(MpfWatchModule module,
      z0_2 savedStateHandle) {
    // The cast requires createPlaybackViewModel to return an MpfWatchViewModel.
    return (MpfWatchViewModel) nt0.h_2.e(module.createPlaybackViewModel(savedStateHandle));
  }

  @Override
  public MpfWatchViewModel get() {
    // The handle is requested from its provider on each call.
    return provideSavedStateHolder(module, savedStateHandleProvider.get());
  }
}
