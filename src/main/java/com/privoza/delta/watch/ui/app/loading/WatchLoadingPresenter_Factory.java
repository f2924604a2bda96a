/*
 * Dagger factory for WatchLoadingPresenter. It stores one provider per constructor argument, and
 * on every get it resolves all five and passes them by position to the presenter constructor.
 * Nothing is retained, so each get call constructs a new presenter.
 */
package com.privoza.delta.watch.ui.app.loading;

import androidx.appcompat.app.AppCompatActivity;

import com.privoza.delta.common.StringProvider;
import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.watch.ui.app.loading.loaders.VideoLoader;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WatchLoadingPresenter_Factory implements Factory<WatchLoadingPresenter> {
  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<VideoLoader> videoLoaderProvider;

  private final Provider<VideoLoadingStrategy> videoLoadingStrategyProvider;

  public WatchLoadingPresenter_Factory(Provider<AppCompatActivity> activityProvider,
      Provider<SchedulerProvider> schedulerProvider, Provider<StringProvider> stringProvider,
      Provider<VideoLoader> videoLoaderProvider,
      Provider<VideoLoadingStrategy> videoLoadingStrategyProvider) {
    this.activityProvider = activityProvider;
    this.schedulerProvider = schedulerProvider;
    this.stringProvider = stringProvider;
    this.videoLoaderProvider = videoLoaderProvider;
    this.videoLoadingStrategyProvider = videoLoadingStrategyProvider;
  }

  @Override
  public WatchLoadingPresenter get() {
    // The providers are called left to right in constructor order (activity, scheduler, strings,
    // loader, strategy), so any dependency whose creation has side effects is built in that
    // sequence.
    return newInstance(activityProvider.get(), schedulerProvider.get(), stringProvider.get(), videoLoaderProvider.get(), videoLoadingStrategyProvider.get());
  }

  public static WatchLoadingPresenter_Factory create(
      Provider<AppCompatActivity> activityProvider,
      Provider<SchedulerProvider> schedulerProvider, Provider<StringProvider> stringProvider,
      Provider<VideoLoader> videoLoaderProvider,
      Provider<VideoLoadingStrategy> videoLoadingStrategyProvider) {
    return new WatchLoadingPresenter_Factory(activityProvider, schedulerProvider, stringProvider, videoLoaderProvider, videoLoadingStrategyProvider);
  }

  /**
   * Builds the presenter directly from ready values without providers; the argument list mirrors
   * the presenter constructor, so a change to that constructor must be matched both here and in
   * get.
   */
  public static WatchLoadingPresenter newInstance(AppCompatActivity activity,
      SchedulerProvider schedulerProvider, StringProvider stringProvider, VideoLoader videoLoader,
      VideoLoadingStrategy videoLoadingStrategy) {
    return new WatchLoadingPresenter(activity, schedulerProvider, stringProvider, videoLoader, videoLoadingStrategy);
  }
}
