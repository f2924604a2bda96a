/*
 * Supplies Dagger with MpfBrowsePresenter instances built from eight dependencies: seven are
 * pulled from their Providers when the presenter is built, and telemetry is handed over as a Lazy.
 * The constructor and create only store the Providers, so no dependency is touched until get()
 * runs. get() forwards to newInstance, which also serves callers that already hold resolved
 * values. The class carries no scope, so every get() builds a new presenter.
 */
package com.privoza.delta.watch.ui.app.mpf.browse;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider;
import com.privoza.delta.analytics.reporter.navigation.NavigationMetricsFacade;
import com.privoza.delta.common.StringProvider;
import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.videoplayer.videosession.VideoSessionInteractor;
import com.privoza.delta.watch.ui.app.mpf.MpfWatchViewModel;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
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
public final class MpfBrowsePresenter_Factory implements Factory<MpfBrowsePresenter> {
  // The Providers are kept unresolved so that each get() asks them again. Whether that yields the
  // same Fragment, view model and other values each time depends on how those bindings are scoped.
  private final Provider<Fragment> fragmentProvider;

  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<MpfWatchViewModel> viewModelProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<VideoSessionInteractor> videoSessionInteractorProvider;

  private final Provider<NavigationMetricsFacade> navigationMetricsFacadeProvider;

  private final Provider<TelemetryProvider> telemetryProvider;

  public MpfBrowsePresenter_Factory(Provider<Fragment> fragmentProvider,
      Provider<AppCompatActivity> activityProvider, Provider<MpfWatchViewModel> viewModelProvider,
      Provider<StringProvider> stringProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<VideoSessionInteractor> videoSessionInteractorProvider,
      Provider<NavigationMetricsFacade> navigationMetricsFacadeProvider,
      Provider<TelemetryProvider> telemetryProvider) {
    this.fragmentProvider = fragmentProvider;
    this.activityProvider = activityProvider;
    this.viewModelProvider = viewModelProvider;
    this.stringProvider = stringProvider;
    this.schedulerProvider = schedulerProvider;
    this.videoSessionInteractorProvider = videoSessionInteractorProvider;
    this.navigationMetricsFacadeProvider = navigationMetricsFacadeProvider;
    this.telemetryProvider = telemetryProvider;
  }

  @Override
  public MpfBrowsePresenter get() {
    // Arguments are fetched left to right in constructor order. If any Provider throws, the later
    // ones are not called and no presenter is made. Telemetry is wrapped in DoubleCheck.lazy on
    // each call, so it is resolved at most once per presenter, on first use.
    return newInstance(fragmentProvider.get(), activityProvider.get(), viewModelProvider.get(), stringProvider.get(), schedulerProvider.get(), videoSessionInteractorProvider.get(), navigationMetricsFacadeProvider.get(), DoubleCheck.lazy(telemetryProvider));
  }

  // Static entry point that only stores the Providers. It does the same as calling the constructor
  // directly.
  public static MpfBrowsePresenter_Factory create(Provider<Fragment> fragmentProvider,
      Provider<AppCompatActivity> activityProvider, Provider<MpfWatchViewModel> viewModelProvider,
      Provider<StringProvider> stringProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<VideoSessionInteractor> videoSessionInteractorProvider,
      Provider<NavigationMetricsFacade> navigationMetricsFacadeProvider,
      Provider<TelemetryProvider> telemetryProvider) {
    return new MpfBrowsePresenter_Factory(fragmentProvider, activityProvider, viewModelProvider, stringProvider, schedulerProvider, videoSessionInteractorProvider, navigationMetricsFacadeProvider, telemetryProvider);
  }

  // Takes values that are already resolved and calls the presenter's constructor directly, in the
  // same parameter order that get() relies on.
  public static MpfBrowsePresenter newInstance(Fragment fragment, AppCompatActivity activity,
      MpfWatchViewModel viewModel, StringProvider stringProvider,
      SchedulerProvider schedulerProvider, VideoSessionInteractor videoSessionInteractor,
      NavigationMetricsFacade navigationMetricsFacade, Lazy<TelemetryProvider> telemetryProvider) {
    return new MpfBrowsePresenter(fragment, activity, viewModel, stringProvider, schedulerProvider, videoSessionInteractor, navigationMetricsFacade, telemetryProvider);
  }
}
