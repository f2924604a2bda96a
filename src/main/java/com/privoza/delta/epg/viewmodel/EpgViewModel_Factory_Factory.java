/*
 * Dagger factory that builds EpgViewModel.Factory, the nested factory type of EpgViewModel, from
 * ten injected providers. The constructor and create only store the providers, and nothing is
 * resolved until get(). get() reads each provider once, in declaration order, and forwards the
 * results to newInstance. newInstance is the single call site of the EpgViewModel.Factory
 * constructor in this file. Because of that, the parameter order in the constructor, create, get
 * and newInstance must stay aligned whenever a dependency is added or reordered.
 */
package com.privoza.delta.epg.viewmodel;

import com.privoza.delta.analytics.reporter.navigation.NavigationMetricsFacade;
import com.privoza.delta.authentication.AuthManager;
import com.privoza.delta.authentication.torlerio.TorleRioFacade;
import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.epg.feedprovider.IEpgFeedProvider;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.main.MainViewModel;
import com.privoza.delta.videoplayer.videosession.MpfFragmentParametersAdapter;
import com.privoza.delta.videoplayer.videosession.VideoSessionInteractor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class EpgViewModel_Factory_Factory implements Factory<EpgViewModel.Factory> {
  private final Provider<DcgConfigRepository> dcgConfigRepositoryProvider;

  /**
   * Despite its name, this field is a Provider of IEpgFeedProvider, not the feed provider itself;
   * get() unwraps it.
   */
  private final Provider<IEpgFeedProvider> epgFeedProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<TorleRioFacade> torleRioFacadeProvider;

  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  private final Provider<NavigationMetricsFacade> navigationMetricsFacadeProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<VideoSessionInteractor> videoSessionInteractorProvider;

  private final Provider<MpfFragmentParametersAdapter> mpfFragmentParametersAdapterProvider;

  /**
   * Supplies a MainViewModel only when get() runs, so the built EpgViewModel.Factory receives
   * whatever instance this provider is bound to at that moment.
   */
  private final Provider<MainViewModel> mainViewModelProvider;

  /**
   * Only stores the providers; none is called here, so no dependency is created when this factory
   * itself is built.
   */
  public EpgViewModel_Factory_Factory(Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<IEpgFeedProvider> epgFeedProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<TorleRioFacade> torleRioFacadeProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<NavigationMetricsFacade> navigationMetricsFacadeProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<VideoSessionInteractor> videoSessionInteractorProvider,
      Provider<MpfFragmentParametersAdapter> mpfFragmentParametersAdapterProvider,
      Provider<MainViewModel> mainViewModelProvider) {
    this.dcgConfigRepositoryProvider = dcgConfigRepositoryProvider;
    this.epgFeedProvider = epgFeedProvider;
    this.schedulerProvider = schedulerProvider;
    this.torleRioFacadeProvider = torleRioFacadeProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
    this.navigationMetricsFacadeProvider = navigationMetricsFacadeProvider;
    this.authManagerProvider = authManagerProvider;
    this.videoSessionInteractorProvider = videoSessionInteractorProvider;
    this.mpfFragmentParametersAdapterProvider = mpfFragmentParametersAdapterProvider;
    this.mainViewModelProvider = mainViewModelProvider;
  }

  @Override
  public EpgViewModel.Factory get() {
    // Each call resolves all ten providers again and passes them positionally. Since every
    // parameter type here differs, a misordered argument fails to compile rather than wiring the
    // wrong dependency.
    return newInstance(dcgConfigRepositoryProvider.get(), epgFeedProvider.get(), schedulerProvider.get(), torleRioFacadeProvider.get(), featureFlagReaderProvider.get(), navigationMetricsFacadeProvider.get(), authManagerProvider.get(), videoSessionInteractorProvider.get(), mpfFragmentParametersAdapterProvider.get(), mainViewModelProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, letting generated component code build this
   * factory from providers.
   */
  public static EpgViewModel_Factory_Factory create(
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<IEpgFeedProvider> epgFeedProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<TorleRioFacade> torleRioFacadeProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<NavigationMetricsFacade> navigationMetricsFacadeProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<VideoSessionInteractor> videoSessionInteractorProvider,
      Provider<MpfFragmentParametersAdapter> mpfFragmentParametersAdapterProvider,
      Provider<MainViewModel> mainViewModelProvider) {
    return new EpgViewModel_Factory_Factory(dcgConfigRepositoryProvider, epgFeedProvider, schedulerProvider, torleRioFacadeProvider, featureFlagReaderProvider, navigationMetricsFacadeProvider, authManagerProvider, videoSessionInteractorProvider, mpfFragmentParametersAdapterProvider, mainViewModelProvider);
  }

  /**
   * Builds EpgViewModel.Factory from already-resolved dependencies, so callers holding concrete
   * instances can skip the providers; get() also goes through here.
   */
  public static EpgViewModel.Factory newInstance(DcgConfigRepository dcgConfigRepository,
      IEpgFeedProvider epgFeedProvider, SchedulerProvider schedulerProvider,
      TorleRioFacade torleRioFacade, FeatureFlagReader featureFlagReader,
      NavigationMetricsFacade navigationMetricsFacade, AuthManager authManager,
      VideoSessionInteractor videoSessionInteractor,
      MpfFragmentParametersAdapter mpfFragmentParametersAdapter, MainViewModel mainViewModel) {
    // Arguments pass straight through in the same order as this method's parameters.
    return new EpgViewModel.Factory(dcgConfigRepository, epgFeedProvider, schedulerProvider, torleRioFacade, featureFlagReader, navigationMetricsFacade, authManager, videoSessionInteractor, mpfFragmentParametersAdapter, mainViewModel);
  }
}
