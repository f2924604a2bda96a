/*
 * Supplies EpgChannelsViewModel.Factory, the nested factory type of the channel view model, from
 * eight dependencies: the EPG manager, the parent EpgViewModel, a configuration repository, the
 * auth manager, an EpgChannelsDataFactory, a screen event handler, the EpgChannelsFragment and an
 * ErrorMetricsEvent. The constructor stores the providers, get() resolves each one and calls
 * newInstance, and newInstance runs the nested Factory's constructor. The object built here is
 * that Factory, not the view model itself.
 */
package com.privoza.delta.epg.channels;

import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent;
import com.privoza.delta.authentication.AuthManager;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.epg.FoxEpgManager;
import com.privoza.delta.epg.viewmodel.EpgViewModel;
import com.privoza.delta.eventhandler.LiveEpgScreenEventHandler;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * FragmentScope is recorded as the binding's scope, yet get() has no cache of its own and creates
 * a new Factory on every call, so sharing one Factory per fragment rests on the component.
 */
@ScopeMetadata("com.privoza.delta.common.inject.FragmentScope")
@QualifierMetadata
@DaggerGenerated
public final class EpgChannelsViewModel_Factory_Factory implements Factory<EpgChannelsViewModel.Factory> {
  private final Provider<FoxEpgManager> epgManagerProvider;

  private final Provider<EpgViewModel> epgViewModelProvider;

  private final Provider<DcgConfigRepository> configRepoProvider;

  private final Provider<AuthManager> authManagerProvider;

  /**
   * EpgChannelsDataFactory_Factory carries empty scope metadata, so if it backs this provider,
   * each get() here receives a freshly built data factory.
   */
  private final Provider<EpgChannelsDataFactory> epgChannelsDataFactoryProvider;

  private final Provider<LiveEpgScreenEventHandler> liveEpgScreenEventHandlerProvider;

  /**
   * The fragment is injected like any other dependency, so this Factory can only be resolved where
   * the graph offers an EpgChannelsFragment binding.
   */
  private final Provider<EpgChannelsFragment> fragmentProvider;

  private final Provider<ErrorMetricsEvent> errorMetricsEventProvider;

  public EpgChannelsViewModel_Factory_Factory(
      Provider<FoxEpgManager> epgManagerProvider,
      Provider<EpgViewModel> epgViewModelProvider,
      Provider<DcgConfigRepository> configRepoProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<EpgChannelsDataFactory> epgChannelsDataFactoryProvider,
      Provider<LiveEpgScreenEventHandler> liveEpgScreenEventHandlerProvider,
      Provider<EpgChannelsFragment> fragmentProvider,
      Provider<ErrorMetricsEvent> errorMetricsEventProvider) {
    this.epgManagerProvider = epgManagerProvider;
    this.epgViewModelProvider = epgViewModelProvider;
    this.configRepoProvider = configRepoProvider;
    this.authManagerProvider = authManagerProvider;
    this.epgChannelsDataFactoryProvider = epgChannelsDataFactoryProvider;
    this.liveEpgScreenEventHandlerProvider = liveEpgScreenEventHandlerProvider;
    this.fragmentProvider = fragmentProvider;
    this.errorMetricsEventProvider = errorMetricsEventProvider;
  }

  @Override
  public EpgChannelsViewModel.Factory get() {
    // All eight providers are asked in parameter order on each call. A failure in any one of them
    // stops the call before the Factory is constructed.
    return newInstance(
        epgManagerProvider.get(),
        epgViewModelProvider.get(),
        configRepoProvider.get(),
        authManagerProvider.get(),
        epgChannelsDataFactoryProvider.get(),
        liveEpgScreenEventHandlerProvider.get(),
        fragmentProvider.get(),
        errorMetricsEventProvider.get());
  }

  public static EpgChannelsViewModel_Factory_Factory create(
      Provider<FoxEpgManager> epgManagerProvider,
      Provider<EpgViewModel> epgViewModelProvider,
      Provider<DcgConfigRepository> configRepoProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<EpgChannelsDataFactory> epgChannelsDataFactoryProvider,
      Provider<LiveEpgScreenEventHandler> liveEpgScreenEventHandlerProvider,
      Provider<EpgChannelsFragment> fragmentProvider,
      Provider<ErrorMetricsEvent> errorMetricsEventProvider) {
    return new EpgChannelsViewModel_Factory_Factory(
        epgManagerProvider,
        epgViewModelProvider,
        configRepoProvider,
        authManagerProvider,
        epgChannelsDataFactoryProvider,
        liveEpgScreenEventHandlerProvider,
        fragmentProvider,
        errorMetricsEventProvider);
  }

  /**
   * Lets callers that already hold all eight values build the Factory without providers. The
   * argument order matches the nested Factory's constructor.
   */
  public static EpgChannelsViewModel.Factory newInstance(
      FoxEpgManager epgManager,
      EpgViewModel epgViewModel,
      DcgConfigRepository configRepository,
      AuthManager authManager,
      EpgChannelsDataFactory epgChannelsDataFactory,
      LiveEpgScreenEventHandler liveEpgScreenEventHandler,
      EpgChannelsFragment fragment,
      ErrorMetricsEvent errorMetricsEvent) {
    return new EpgChannelsViewModel.Factory(
        epgManager,
        epgViewModel,
        configRepository,
        authManager,
        epgChannelsDataFactory,
        liveEpgScreenEventHandler,
        fragment,
        errorMetricsEvent);
  }
}
