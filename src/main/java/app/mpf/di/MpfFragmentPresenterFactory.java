package app.mpf.di;

import androidx.fragment.app.Fragment;

import com.privoza.delta.common.ContentRepository;
import com.privoza.delta.videoplayer.mpf.MpfConfiguration;
import com.privoza.delta.watch.ui.app.mpf.endcard.EndCardPolicy;

import app.coroutine.SchedulerProvider;
import app.player.di2.BrowseWhileWatchingPresenter;
import app.privacy3.IdGenerator;
import nt0.e_2;
import playback.session.VideoSessionInteractor;
import playbackcontrol.PlaybackController;
import playererror.PlayerErrorHandler;
import watchconfig.WatchConfig;

/**
 * Builds an MpfScreenPresenter from sixteen providers. The field order, constructor order, create
 * order and provideFragmentPresenter order all match one to one. Several neighbouring arguments
 * share types, such as the two raw metrics providers, so reordering any list can compile while
 * wiring values into the wrong slots.
 */
public final class MpfFragmentPresenterFactory implements e_2<MpfScreenPresenter> {
  private final ow0.a_2<Fragment> fragmentProvider;

  private final ow0.a_2<SchedulerProvider> schedulerProvider;

  private final ow0.a_2<MpfWatchViewModel> watchStatusProvider;

  private final ow0.a_2<BrowseWhileWatchingPresenter> uiStateProvider;

  private final ow0.a_2<WatchConfig> watchConfigProvider;

  private final ow0.a_2<EndCardPolicy> endCardConfigProvider;

  private final ow0.a_2<PlayerSubscriptionPolicy> mpfStateProvider;

  private final ow0.a_2<PlaybackController> playbackControllerProvider;

  private final ow0.a_2<IdGenerator> idGeneratorProvider;

  private final ow0.a_2<MpfConfiguration> videoPlayerProvider;

  private final ow0.a_2<PlayerErrorHandler> errorHandlerProvider;

  private final ow0.a_2<VideoSessionInteractor> sessionInteractorProvider;

  /**
   * Raw provider with no type argument. get() does not resolve it directly but passes it through
   * nt0.d_2.b to get the mt0.a_2 the presenter takes.
   */
  private final ow0.a_2 metricsAProvider;

  /**
   * Same handling as metricsAProvider. The two must stay in this order because the presenter
   * cannot tell them apart by type.
   */
  private final ow0.a_2 metricsBProvider;

  private final ow0.a_2<WatchTimeTracker> watchTimeTrackerProvider;

  private final ow0.a_2<ContentRepository> commonUtilsProvider;

  public MpfFragmentPresenterFactory(ow0.a_2<Fragment> fragmentProvider,
      ow0.a_2<SchedulerProvider> schedulerProvider,
      ow0.a_2<MpfWatchViewModel> watchStatusProvider,
      ow0.a_2<BrowseWhileWatchingPresenter> uiStateProvider,
      ow0.a_2<WatchConfig> watchConfigProvider,
      ow0.a_2<EndCardPolicy> endCardConfigProvider,
      ow0.a_2<PlayerSubscriptionPolicy> mpfStateProvider,
      ow0.a_2<PlaybackController> playbackControllerProvider,
      ow0.a_2<IdGenerator> idGeneratorProvider,
      ow0.a_2<MpfConfiguration> videoPlayerProvider,
      ow0.a_2<PlayerErrorHandler> errorHandlerProvider,
      ow0.a_2<VideoSessionInteractor> sessionInteractorProvider,
      ow0.a_2 metricsAProvider, ow0.a_2 metricsBProvider,
      ow0.a_2<WatchTimeTracker> watchTimeTrackerProvider,
      ow0.a_2<ContentRepository> commonUtilsProvider) {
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
   * Static creation helper that mirrors the constructor exactly. Any parameter added to the
   * constructor must be added here, in the same position.
   */
  public static MpfFragmentPresenterFactory create(ow0.a_2<Fragment> fragmentProvider,
      ow0.a_2<SchedulerProvider> schedulerProvider,
      ow0.a_2<MpfWatchViewModel> watchStatusProvider,
      ow0.a_2<BrowseWhileWatchingPresenter> uiStateProvider,
      ow0.a_2<WatchConfig> watchConfigProvider,
      ow0.a_2<EndCardPolicy> endCardConfigProvider,
      ow0.a_2<PlayerSubscriptionPolicy> mpfStateProvider,
      ow0.a_2<PlaybackController> playbackControllerProvider,
      ow0.a_2<IdGenerator> idGeneratorProvider,
      ow0.a_2<MpfConfiguration> videoPlayerProvider,
      ow0.a_2<PlayerErrorHandler> errorHandlerProvider,
      ow0.a_2<VideoSessionInteractor> sessionInteractorProvider,
      ow0.a_2 metricsAProvider, ow0.a_2 metricsBProvider,
      ow0.a_2<WatchTimeTracker> watchTimeTrackerProvider,
      ow0.a_2<ContentRepository> commonUtilsProvider) {
    return new MpfFragmentPresenterFactory(fragmentProvider, schedulerProvider, watchStatusProvider, uiStateProvider, watchConfigProvider, endCardConfigProvider, mpfStateProvider, playbackControllerProvider, idGeneratorProvider, videoPlayerProvider, errorHandlerProvider, sessionInteractorProvider, metricsAProvider, metricsBProvider, watchTimeTrackerProvider, commonUtilsProvider);
  }

  /**
   * Builds the presenter directly with new, with no module call or cast. Arguments go to the
   * MpfScreenPresenter constructor in the order listed.
   */
  public static MpfScreenPresenter provideFragmentPresenter(Fragment fragment,
      SchedulerProvider schedulers, MpfWatchViewModel watchStatus,
      BrowseWhileWatchingPresenter uiState, WatchConfig watchConfig,
      EndCardPolicy endCardConfig,
      PlayerSubscriptionPolicy mpfState, PlaybackController playbackController,
      IdGenerator idGenerator, MpfConfiguration videoPlayer,
      PlayerErrorHandler errorHandler, VideoSessionInteractor sessionInteractor,
      mt0.a_2 metricsA, mt0.a_2 metricsB, WatchTimeTracker watchTimeTracker,
      ContentRepository commonUtils) {
    // The presenter's constructor order is the contract here. metricsA precedes metricsB, and
    // watchTimeTracker precedes commonUtils.
    return new MpfScreenPresenter(fragment, schedulers, watchStatus, uiState, watchConfig, endCardConfig, mpfState, playbackController, idGenerator, videoPlayer, errorHandler, sessionInteractor, metricsA, metricsB, watchTimeTracker, commonUtils);
  }

  @Override
  public MpfScreenPresenter get() {
    // Fourteen providers are resolved with get() at call time. The two metrics providers are
    // instead wrapped by nt0.d_2.b, so they reach the presenter as mt0.a_2 values rather than
    // resolved instances. Each call produces a new presenter from freshly requested dependencies.
    return provideFragmentPresenter(fragmentProvider.get(), schedulerProvider.get(), watchStatusProvider.get(), uiStateProvider.get(), watchConfigProvider.get(), endCardConfigProvider.get(), mpfStateProvider.get(), playbackControllerProvider.get(), idGeneratorProvider.get(), videoPlayerProvider.get(), errorHandlerProvider.get(), sessionInteractorProvider.get(), nt0.d_2.b(metricsAProvider), nt0.d_2.b(metricsBProvider), watchTimeTrackerProvider.get(), commonUtilsProvider.get());
  }
}
