/*
 * Dagger factory for MpfWatchErrorsPresenter, which combines a Fragment, the watch view model, an
 * error delegate parent and the video session interactor. get resolves all four providers on each
 * call and passes the results through newInstance, so every call builds a separate presenter.
 */
package com.privoza.delta.watch.ui.app.mpf;

import androidx.fragment.app.Fragment;

import com.privoza.delta.videoplayer.error.ErrorDelegateParent;
import com.privoza.delta.videoplayer.videosession.VideoSessionInteractor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MpfWatchErrorsPresenter_Factory implements Factory<MpfWatchErrorsPresenter> {
  /**
   * Supplies the Fragment the presenter is constructed with; which fragment that is depends on the
   * binding behind the provider.
   */
  private final Provider<Fragment> fragmentProvider;

  private final Provider<MpfWatchViewModel> viewModelProvider;

  private final Provider<ErrorDelegateParent> errorDelegateParentProvider;

  private final Provider<VideoSessionInteractor> videoSessionInteractorProvider;

  public MpfWatchErrorsPresenter_Factory(
      Provider<Fragment> fragmentProvider,
      Provider<MpfWatchViewModel> viewModelProvider,
      Provider<ErrorDelegateParent> errorDelegateParentProvider,
      Provider<VideoSessionInteractor> videoSessionInteractorProvider) {
    this.fragmentProvider = fragmentProvider;
    this.viewModelProvider = viewModelProvider;
    this.errorDelegateParentProvider = errorDelegateParentProvider;
    this.videoSessionInteractorProvider = videoSessionInteractorProvider;
  }

  @Override
  public MpfWatchErrorsPresenter get() {
    return newInstance(
        fragmentProvider.get(),
        viewModelProvider.get(),
        errorDelegateParentProvider.get(),
        videoSessionInteractorProvider.get());
  }

  public static MpfWatchErrorsPresenter_Factory create(
      Provider<Fragment> fragmentProvider,
      Provider<MpfWatchViewModel> viewModelProvider,
      Provider<ErrorDelegateParent> errorDelegateParentProvider,
      Provider<VideoSessionInteractor> videoSessionInteractorProvider) {
    return new MpfWatchErrorsPresenter_Factory(
        fragmentProvider,
        viewModelProvider,
        errorDelegateParentProvider,
        videoSessionInteractorProvider);
  }

  /**
   * Constructs the presenter from already resolved values, in the same order as the constructor
   * parameters.
   */
  public static MpfWatchErrorsPresenter newInstance(
      Fragment fragment,
      MpfWatchViewModel viewModel,
      ErrorDelegateParent errorDelegateParent,
      VideoSessionInteractor videoSessionInteractor) {
    return new MpfWatchErrorsPresenter(
        fragment, viewModel, errorDelegateParent, videoSessionInteractor);
  }
}
