/*
 * Dagger factory for the PlaybackHandler. Each get resolves the activity, the MpfWatchViewModel
 * and the DataManager from their providers, then hands them, together with the held
 * MpfWatchModule, to the module's providePlaybackHandler method.
 */
package com.privoza.delta.watch.ui.app.mpf;

import androidx.appcompat.app.AppCompatActivity;

import com.privoza.delta.datamanager.DataManager;
import com.privoza.delta.videoplayer.start.PlaybackHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MpfWatchModule_ProvidePlaybackHandlerFactory implements Factory<PlaybackHandler> {
  /**
   * The module is held as a concrete object rather than a provider because its provides method is
   * called on this instance; the other three dependencies are resolved anew on each get.
   */
  private final MpfWatchModule module;

  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<MpfWatchViewModel> viewModelProvider;

  private final Provider<DataManager> dataManagerProvider;

  public MpfWatchModule_ProvidePlaybackHandlerFactory(MpfWatchModule module,
      Provider<AppCompatActivity> activityProvider,
      Provider<MpfWatchViewModel> viewModelProvider, Provider<DataManager> dataManagerProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.viewModelProvider = viewModelProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public PlaybackHandler get() {
    // All three providers are resolved before the module method runs, so a failure creating any
    // dependency aborts the call before the handler is built.
    return providePlaybackHandler(module, activityProvider.get(), viewModelProvider.get(), dataManagerProvider.get());
  }

  public static MpfWatchModule_ProvidePlaybackHandlerFactory create(MpfWatchModule module,
      Provider<AppCompatActivity> activityProvider,
      Provider<MpfWatchViewModel> viewModelProvider, Provider<DataManager> dataManagerProvider) {
    return new MpfWatchModule_ProvidePlaybackHandlerFactory(module, activityProvider, viewModelProvider, dataManagerProvider);
  }

  public static PlaybackHandler providePlaybackHandler(MpfWatchModule instance,
      AppCompatActivity activity, MpfWatchViewModel viewModel, DataManager dataManager) {
    // A null return is rejected with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.providePlaybackHandler(activity, viewModel, dataManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
