/*
 * Builds MpfWatchPresenter instances for Dagger. The constructor keeps thirteen providers, and
 * each get() resolves twelve of them at once but passes the thirteenth, for TelemetryProvider, as
 * a Lazy handle. The factory holds no instance, so every get() yields a fresh presenter built from
 * whatever the providers return at that moment. create() makes the factory from providers, while
 * newInstance() takes already resolved values and is the only place in this file that calls the
 * presenter constructor.
 */
package com.privoza.delta.watch.ui.app.mpf;

import androidx.fragment.app.Fragment;

import com.privoza.delta.analytics.ccpa.CcpaRepository;
import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider;
import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.videoplayer.error.ErrorDisplayDelegate;
import com.privoza.delta.videoplayer.mpf.MpfConfiguration;
import com.privoza.delta.videoplayer.videosession.VideoSessionInteractor;
import com.privoza.delta.watch.ui.app.mpf.browse.MpfBrowsePresenter;
import com.privoza.delta.watch.ui.app.mpf.endcard.MpfEndCardPresenter;
import com.privoza.delta.watch.ui.app.mpf.info.VideoInfoPresenter;
import com.privoza.delta.watch.ui.app.mpf.pip.MpfPiPPresenter;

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
public final class MpfWatchPresenter_Factory implements Factory<MpfWatchPresenter> {
  private final Provider<Fragment> fragmentProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<MpfWatchViewModel> viewModelProvider;

  private final Provider<MpfBrowsePresenter> mpfBrowsePresenterProvider;

  private final Provider<VideoInfoPresenter> videoInfoPresenterProvider;

  private final Provider<MpfEndCardPresenter> mpfEndCardPresenterProvider;

  private final Provider<EventSourcePresenter> eventSourcePresenterProvider;

  private final Provider<MpfPiPPresenter> mpfPiPPresenterProvider;

  private final Provider<CcpaRepository> ccpaRepositoryProvider;

  private final Provider<MpfConfiguration> mpfConfigurationProvider;

  private final Provider<ErrorDisplayDelegate> errorDisplayDelegateProvider;

  private final Provider<VideoSessionInteractor> videoSessionInteractorProvider;

  /**
   * Unlike the other twelve fields, get() never calls this provider directly; it is wrapped so the
   * TelemetryProvider is only obtained when the presenter first asks for it.
   */
  private final Provider<TelemetryProvider> telemetryProvider;

  /**
   * Only stores the providers; no dependency is resolved until get(), so building the factory does
   * not trigger object creation further down the graph.
   */
  public MpfWatchPresenter_Factory(Provider<Fragment> fragmentProvider,
      Provider<SchedulerProvider> schedulerProvider, Provider<MpfWatchViewModel> viewModelProvider,
      Provider<MpfBrowsePresenter> mpfBrowsePresenterProvider,
      Provider<VideoInfoPresenter> videoInfoPresenterProvider,
      Provider<MpfEndCardPresenter> mpfEndCardPresenterProvider,
      Provider<EventSourcePresenter> eventSourcePresenterProvider,
      Provider<MpfPiPPresenter> mpfPiPPresenterProvider,
      Provider<CcpaRepository> ccpaRepositoryProvider,
      Provider<MpfConfiguration> mpfConfigurationProvider,
      Provider<ErrorDisplayDelegate> errorDisplayDelegateProvider,
      Provider<VideoSessionInteractor> videoSessionInteractorProvider,
      Provider<TelemetryProvider> telemetryProvider) {
    this.fragmentProvider = fragmentProvider;
    this.schedulerProvider = schedulerProvider;
    this.viewModelProvider = viewModelProvider;
    this.mpfBrowsePresenterProvider = mpfBrowsePresenterProvider;
    this.videoInfoPresenterProvider = videoInfoPresenterProvider;
    this.mpfEndCardPresenterProvider = mpfEndCardPresenterProvider;
    this.eventSourcePresenterProvider = eventSourcePresenterProvider;
    this.mpfPiPPresenterProvider = mpfPiPPresenterProvider;
    this.ccpaRepositoryProvider = ccpaRepositoryProvider;
    this.mpfConfigurationProvider = mpfConfigurationProvider;
    this.errorDisplayDelegateProvider = errorDisplayDelegateProvider;
    this.videoSessionInteractorProvider = videoSessionInteractorProvider;
    this.telemetryProvider = telemetryProvider;
  }

  /**
   * Each call builds a new presenter. Java evaluates the arguments left to right, so the providers
   * are queried in parameter order, from fragment through video session. If one throws, the later
   * ones are never called and no presenter is made.
   */
  @Override
  public MpfWatchPresenter get() {
    // DoubleCheck.lazy turns the telemetry provider into a Lazy that calls it on its first get()
    // and returns that same object afterwards, so the presenter controls when, or whether,
    // telemetry is created.
    return newInstance(fragmentProvider.get(), schedulerProvider.get(), viewModelProvider.get(), mpfBrowsePresenterProvider.get(), videoInfoPresenterProvider.get(), mpfEndCardPresenterProvider.get(), eventSourcePresenterProvider.get(), mpfPiPPresenterProvider.get(), ccpaRepositoryProvider.get(), mpfConfigurationProvider.get(), errorDisplayDelegateProvider.get(), videoSessionInteractorProvider.get(), DoubleCheck.lazy(telemetryProvider));
  }

  /**
   * Static way to obtain the factory, equivalent to the constructor; it also resolves nothing.
   */
  public static MpfWatchPresenter_Factory create(Provider<Fragment> fragmentProvider,
      Provider<SchedulerProvider> schedulerProvider, Provider<MpfWatchViewModel> viewModelProvider,
      Provider<MpfBrowsePresenter> mpfBrowsePresenterProvider,
      Provider<VideoInfoPresenter> videoInfoPresenterProvider,
      Provider<MpfEndCardPresenter> mpfEndCardPresenterProvider,
      Provider<EventSourcePresenter> eventSourcePresenterProvider,
      Provider<MpfPiPPresenter> mpfPiPPresenterProvider,
      Provider<CcpaRepository> ccpaRepositoryProvider,
      Provider<MpfConfiguration> mpfConfigurationProvider,
      Provider<ErrorDisplayDelegate> errorDisplayDelegateProvider,
      Provider<VideoSessionInteractor> videoSessionInteractorProvider,
      Provider<TelemetryProvider> telemetryProvider) {
    return new MpfWatchPresenter_Factory(fragmentProvider, schedulerProvider, viewModelProvider, mpfBrowsePresenterProvider, videoInfoPresenterProvider, mpfEndCardPresenterProvider, eventSourcePresenterProvider, mpfPiPPresenterProvider, ccpaRepositoryProvider, mpfConfigurationProvider, errorDisplayDelegateProvider, videoSessionInteractorProvider, telemetryProvider);
  }

  /**
   * Takes resolved values except telemetry, which stays a Lazy, so this signature has to track the
   * presenter constructor exactly; get() also goes through here.
   */
  public static MpfWatchPresenter newInstance(Fragment fragment, SchedulerProvider scheduler,
      MpfWatchViewModel viewModel, MpfBrowsePresenter mpfBrowsePresenter,
      VideoInfoPresenter videoInfoPresenter, MpfEndCardPresenter mpfEndCardPresenter,
      EventSourcePresenter eventSourcePresenter, MpfPiPPresenter mpfPiPPresenter,
      CcpaRepository ccpaRepository, MpfConfiguration mpfConfiguration,
      ErrorDisplayDelegate errorDisplayDelegate, VideoSessionInteractor videoSessionInteractor,
      Lazy<TelemetryProvider> telemetry) {
    return new MpfWatchPresenter(fragment, scheduler, viewModel, mpfBrowsePresenter, videoInfoPresenter, mpfEndCardPresenter, eventSourcePresenter, mpfPiPPresenter, ccpaRepository, mpfConfiguration, errorDisplayDelegate, videoSessionInteractor, telemetry);
  }
}
