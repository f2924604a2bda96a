/*
 * Builds an MpfScreenPresenter by calling its constructor directly, unlike the module-backed
 * factories beside it. It holds sixteen providers. get() resolves fourteen of them and wraps the
 * two raw metrics providers in DoubleCheck.lazy. It then passes everything to the static
 * provideFragmentPresenter, which forwards the arguments in the same order to the presenter
 * constructor. create is a static alternative to the constructor that wires the same providers.
 */
package app.mpf.di;

import androidx.fragment.app.Fragment;

import com.privoza.delta.common.ContentRepository;
import com.privoza.delta.videoplayer.mpf.MpfConfiguration;
import com.privoza.delta.watch.ui.app.mpf.endcard.EndCardPolicy;

import com.privoza.delta.common.scheduler.SchedulerProvider;
import app.player.di2.BrowseWhileWatchingPresenter;
import app.privacy3.IdGenerator;
import dagger.internal.Factory;
import playback.session.VideoSessionInteractor;
import playbackcontrol.PlaybackController;
import playererror.PlayerErrorHandler;
import watchconfig.WatchConfig;

/**
 * As a dagger Factory it doubles as a Provider of MpfScreenPresenter, the kind of provider
 * MpfPresenterViewModelFactory takes.
 */
public final class MpfFragmentPresenterFactory implements Factory<MpfScreenPresenter> {
  private final javax.inject.Provider<Fragment> fragmentProvider;

  private final javax.inject.Provider<SchedulerProvider> schedulerProvider;

  /**
   * MpfSavedStateHolderFactory in this package produces MpfWatchViewModel values, so it is one
   * possible source for this provider.
   */
  private final javax.inject.Provider<MpfWatchViewModel> watchStatusProvider;

  private final javax.inject.Provider<BrowseWhileWatchingPresenter> uiStateProvider;

  private final javax.inject.Provider<WatchConfig> watchConfigProvider;

  private final javax.inject.Provider<EndCardPolicy> endCardConfigProvider;

  private final javax.inject.Provider<PlayerSubscriptionPolicy> mpfStateProvider;

  private final javax.inject.Provider<PlaybackController> playbackControllerProvider;

  private final javax.inject.Provider<IdGenerator> idGeneratorProvider;

  private final javax.inject.Provider<MpfConfiguration> videoPlayerProvider;

  /**
   * MpfPlaybackFactory produces PlayerErrorHandler values and can back this provider.
   */
  private final javax.inject.Provider<PlayerErrorHandler> errorHandlerProvider;

  private final javax.inject.Provider<VideoSessionInteractor> sessionInteractorProvider;

  /**
   * Raw provider with no type argument. get() does not resolve it directly but passes it through
   * DoubleCheck.lazy to get the dagger.Lazy the presenter takes.
   */
  private final javax.inject.Provider metricsAProvider;

  /**
   * Raw like metricsAProvider and likewise wrapped by DoubleCheck.lazy in get(). Its value is
   * therefore fetched only when the presenter first calls get() on the Lazy, and at most once per
   * Lazy.
   */
  private final javax.inject.Provider metricsBProvider;

  private final javax.inject.Provider<WatchTimeTracker> watchTimeTrackerProvider;

  /**
   * Typed ContentRepository, the same type that MpfEndCardPresenterFactory and
   * MpfPlayabilityPresenterFactory take through their settingsProvider fields.
   */
  private final javax.inject.Provider<ContentRepository> commonUtilsProvider;

  /**
   * Only stores the sixteen providers, and get() relies on this parameter order. Keeping
   * metricsAProvider before metricsBProvider matters: both are raw, so a swap would still compile.
   */
  public MpfFragmentPresenterFactory(javax.inject.Provider<Fragment> fragmentProvider,
      javax.inject.Provider<SchedulerProvider> schedulerProvider,
      javax.inject.Provider<MpfWatchViewModel> watchStatusProvider,
      javax.inject.Provider<BrowseWhileWatchingPresenter> uiStateProvider,
      javax.inject.Provider<WatchConfig> watchConfigProvider,
      javax.inject.Provider<EndCardPolicy> endCardConfigProvider,
      javax.inject.Provider<PlayerSubscriptionPolicy> mpfStateProvider,
      javax.inject.Provider<PlaybackController> playbackControllerProvider,
      javax.inject.Provider<IdGenerator> idGeneratorProvider,
      javax.inject.Provider<MpfConfiguration> videoPlayerProvider,
      javax.inject.Provider<PlayerErrorHandler> errorHandlerProvider,
      javax.inject.Provider<VideoSessionInteractor> sessionInteractorProvider,
      javax.inject.Provider metricsAProvider, javax.inject.Provider metricsBProvider,
      javax.inject.Provider<WatchTimeTracker> watchTimeTrackerProvider,
      javax.inject.Provider<ContentRepository> commonUtilsProvider) {
    this.fragmentProvider = fragmentProvider;
    this.schedulerProvider = schedulerProvider;
    this.watchStatusProvider = watchStatusProvider;
    this.uiStateProvider = uiStateProvider;
    this.watchConfigProvider = watchConfigProvider;
    this.endCardConfigProvider = endCardConfigProvider;
    this.mpfStateProvider = mpfStateProvider;
    this.playbackControllerProvider = playbackControllerProvider;
    this.idGeneratorProvider = idGeneratorProvider;
    this.videoPlayerProvider = videoPlayerProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.sessionInteractorProvider = sessionInteractorProvider;
    this.metricsAProvider = metricsAProvider;
    this.metricsBProvider = metricsBProvider;
    this.watchTimeTrackerProvider = watchTimeTrackerProvider;
    this.commonUtilsProvider = commonUtilsProvider;
  }

  /**
   * Same parameters and order as the constructor; it simply returns a new factory.
   */
  public static MpfFragmentPresenterFactory create(javax.inject.Provider<Fragment> fragmentProvider,
      javax.inject.Provider<SchedulerProvider> schedulerProvider,
      javax.inject.Provider<MpfWatchViewModel> watchStatusProvider,
      javax.inject.Provider<BrowseWhileWatchingPresenter> uiStateProvider,
      javax.inject.Provider<WatchConfig> watchConfigProvider,
      javax.inject.Provider<EndCardPolicy> endCardConfigProvider,
      javax.inject.Provider<PlayerSubscriptionPolicy> mpfStateProvider,
      javax.inject.Provider<PlaybackController> playbackControllerProvider,
      javax.inject.Provider<IdGenerator> idGeneratorProvider,
      javax.inject.Provider<MpfConfiguration> videoPlayerProvider,
      javax.inject.Provider<PlayerErrorHandler> errorHandlerProvider,
      javax.inject.Provider<VideoSessionInteractor> sessionInteractorProvider,
      javax.inject.Provider metricsAProvider, javax.inject.Provider metricsBProvider,
      javax.inject.Provider<WatchTimeTracker> watchTimeTrackerProvider,
      javax.inject.Provider<ContentRepository> commonUtilsProvider) {
    return new MpfFragmentPresenterFactory(fragmentProvider, schedulerProvider, watchStatusProvider, uiStateProvider, watchConfigProvider, endCardConfigProvider, mpfStateProvider, playbackControllerProvider, idGeneratorProvider, videoPlayerProvider, errorHandlerProvider, sessionInteractorProvider, metricsAProvider, metricsBProvider, watchTimeTrackerProvider, commonUtilsProvider);
  }

  /**
   * Takes already resolved values plus the two dagger.Lazy wrappers and passes all sixteen to the
   * MpfScreenPresenter constructor unchanged. A caller that already holds its dependencies can use
   * it without a factory instance.
   */
  public static MpfScreenPresenter provideFragmentPresenter(Fragment fragment,
      SchedulerProvider schedulers, MpfWatchViewModel watchStatus,
      BrowseWhileWatchingPresenter uiState, WatchConfig watchConfig,
      EndCardPolicy endCardConfig,
      PlayerSubscriptionPolicy mpfState, PlaybackController playbackController,
      IdGenerator idGenerator, MpfConfiguration videoPlayer,
      PlayerErrorHandler errorHandler, VideoSessionInteractor sessionInteractor,
      dagger.Lazy metricsA, dagger.Lazy metricsB, WatchTimeTracker watchTimeTracker,
      ContentRepository commonUtils) {
    // There is no checkNotNullFromProvides step here, because the result comes from new and is
    // never null.
    return new MpfScreenPresenter(fragment, schedulers, watchStatus, uiState, watchConfig, endCardConfig, mpfState, playbackController, idGenerator, videoPlayer, errorHandler, sessionInteractor, metricsA, metricsB, watchTimeTracker, commonUtils);
  }

  /**
   * DoubleCheck.lazy is called anew on every get(), so the metrics wrappers are built per
   * presenter rather than held by this factory.
   */
  @Override
  public MpfScreenPresenter get() {
    // Fourteen providers are resolved with get() at call time. The two metrics providers are
    // instead wrapped by DoubleCheck.lazy, so they reach the presenter as dagger.Lazy values rather than
    // resolved instances. Each call produces a new presenter from freshly requested dependencies.
    return provideFragmentPresenter(fragmentProvider.get(), schedulerProvider.get(), watchStatusProvider.get(), uiStateProvider.get(), watchConfigProvider.get(), endCardConfigProvider.get(), mpfStateProvider.get(), playbackControllerProvider.get(), idGeneratorProvider.get(), videoPlayerProvider.get(), errorHandlerProvider.get(), sessionInteractorProvider.get(), dagger.internal.DoubleCheck.lazy(metricsAProvider), dagger.internal.DoubleCheck.lazy(metricsBProvider), watchTimeTrackerProvider.get(), commonUtilsProvider.get());
  }
}
