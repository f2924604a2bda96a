/*
 * Builds PreviewsViewDelegate by calling its constructor directly, with no module method in
 * between. It combines the fragment, the PreviewsViewModel, scheduling, feature flags, a
 * VideoLoader and a video session interactor. The view model and the VideoLoader are the types
 * that PreviewsModule_ProvidePreviewsViewModelFactory and PreviewsModule_ProvideVideoLoaderFactory
 * produce. The finished delegate is the input that PreviewsModule_ProvidePreviewsPresenterFactory
 * needs.
 */
package com.privoza.delta.home.previews;

import androidx.fragment.app.Fragment;

import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.videoplayer.videosession.VideoSessionInteractor;
import com.privoza.delta.watch.ui.app.loading.loaders.VideoLoader;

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
public final class PreviewsViewDelegate_Factory implements Factory<PreviewsViewDelegate> {
  // Every dependency is held as an unresolved Provider, so creating this factory builds nothing
  // until get() is called.
  private final Provider<Fragment> fragmentProvider;

  private final Provider<PreviewsViewModel> viewModelProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  private final Provider<VideoLoader> videoLoaderProvider;

  private final Provider<VideoSessionInteractor> videoSessionInteractorProvider;

  public PreviewsViewDelegate_Factory(Provider<Fragment> fragmentProvider,
      Provider<PreviewsViewModel> viewModelProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<VideoLoader> videoLoaderProvider,
      Provider<VideoSessionInteractor> videoSessionInteractorProvider) {
    this.fragmentProvider = fragmentProvider;
    this.viewModelProvider = viewModelProvider;
    this.schedulerProvider = schedulerProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
    this.videoLoaderProvider = videoLoaderProvider;
    this.videoSessionInteractorProvider = videoSessionInteractorProvider;
  }

  @Override
  public PreviewsViewDelegate get() {
    // On each call the six providers are resolved in argument order and a new PreviewsViewDelegate
    // is constructed. No null check is needed here because the result comes from a constructor
    // call, which cannot return null, unlike the module-backed factories.
    return newInstance(fragmentProvider.get(), viewModelProvider.get(), schedulerProvider.get(), featureFlagReaderProvider.get(), videoLoaderProvider.get(), videoSessionInteractorProvider.get());
  }

  // Forwards the six providers to the constructor in the same order.
  public static PreviewsViewDelegate_Factory create(Provider<Fragment> fragmentProvider,
      Provider<PreviewsViewModel> viewModelProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<VideoLoader> videoLoaderProvider,
      Provider<VideoSessionInteractor> videoSessionInteractorProvider) {
    return new PreviewsViewDelegate_Factory(fragmentProvider, viewModelProvider, schedulerProvider, featureFlagReaderProvider, videoLoaderProvider, videoSessionInteractorProvider);
  }

  // The argument order has to match the PreviewsViewDelegate constructor. A change to that
  // constructor means updating this method, get(), create(), the constructor and the fields
  // together.
  public static PreviewsViewDelegate newInstance(Fragment fragment, PreviewsViewModel viewModel,
      SchedulerProvider schedulerProvider, FeatureFlagReader featureFlagReader,
      VideoLoader videoLoader, VideoSessionInteractor videoSessionInteractor) {
    return new PreviewsViewDelegate(fragment, viewModel, schedulerProvider, featureFlagReader, videoLoader, videoSessionInteractor);
  }
}
