/*
 * Supplies an MpfWatchViewModel from the module's createPlaybackViewModel, given a z0_2 value that
 * get() resolves on each call. The static provideSavedStateHolder rejects a null result.
 */
package app.mpf.di;

import androidx.lifecycle.z0_2;

import dagger.internal.Factory;

public final class MpfSavedStateHolderFactory implements Factory<MpfWatchViewModel> {
  private final MpfWatchModule module;

  private final javax.inject.Provider<z0_2> savedStateHandleProvider;

  public MpfSavedStateHolderFactory(MpfWatchModule module,
      javax.inject.Provider<z0_2> savedStateHandleProvider) {
    this.module = module;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  public static MpfSavedStateHolderFactory create(MpfWatchModule module,
      javax.inject.Provider<z0_2> savedStateHandleProvider) {
    return new MpfSavedStateHolderFactory(module, savedStateHandleProvider);
  }

  public static MpfWatchViewModel provideSavedStateHolder(MpfWatchModule module,
      z0_2 savedStateHandle) {
    // checkNotNullFromProvides throws a NullPointerException if createPlaybackViewModel returns
    // null, and the cast then needs a result assignable to MpfWatchViewModel.
    return (MpfWatchViewModel) dagger.internal.Preconditions.checkNotNullFromProvides(module.createPlaybackViewModel(savedStateHandle));
  }

  @Override
  public MpfWatchViewModel get() {
    return provideSavedStateHolder(module, savedStateHandleProvider.get());
  }
}
