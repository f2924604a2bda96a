/*
 * Builds VideoInfoPresenter objects for Dagger from an activity, the watch view model and a video
 * session interactor. Providers are only stored at creation time, through the constructor or
 * create. They are resolved inside get(), which passes the results to newInstance. The factory
 * keeps no instance of its own, so repeated get() calls return distinct presenters.
 */
package com.privoza.delta.watch.ui.app.mpf.info;

import androidx.appcompat.app.AppCompatActivity;

import com.privoza.delta.videoplayer.videosession.VideoSessionInteractor;
import com.privoza.delta.watch.ui.app.mpf.MpfWatchViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VideoInfoPresenter_Factory implements Factory<VideoInfoPresenter> {
  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<MpfWatchViewModel> viewModelProvider;

  private final Provider<VideoSessionInteractor> videoSessionInteractorProvider;

  public VideoInfoPresenter_Factory(Provider<AppCompatActivity> activityProvider,
      Provider<MpfWatchViewModel> viewModelProvider,
      Provider<VideoSessionInteractor> videoSessionInteractorProvider) {
    this.activityProvider = activityProvider;
    this.viewModelProvider = viewModelProvider;
    this.videoSessionInteractorProvider = videoSessionInteractorProvider;
  }

  @Override
  public VideoInfoPresenter get() {
    // All three dependencies are resolved at once, activity first, on every call. A Provider that
    // throws aborts the call before the presenter is constructed.
    return newInstance(activityProvider.get(), viewModelProvider.get(), videoSessionInteractorProvider.get());
  }

  public static VideoInfoPresenter_Factory create(Provider<AppCompatActivity> activityProvider,
      Provider<MpfWatchViewModel> viewModelProvider,
      Provider<VideoSessionInteractor> videoSessionInteractorProvider) {
    return new VideoInfoPresenter_Factory(activityProvider, viewModelProvider, videoSessionInteractorProvider);
  }

  // Direct construction path for callers that already hold the three values. It keeps the same
  // argument order as the presenter constructor.
  public static VideoInfoPresenter newInstance(AppCompatActivity activity,
      MpfWatchViewModel viewModel, VideoSessionInteractor videoSessionInteractor) {
    return new VideoInfoPresenter(activity, viewModel, videoSessionInteractor);
  }
}
