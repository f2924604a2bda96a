/*
 * Constructs EpgFragment for Dagger in two steps that must stay in this order. First get()
 * resolves or wraps fifteen dependencies and calls newInstance, which invokes the constructor;
 * then it sets the sixteenth, torleRioFacade, through EpgFragment_MembersInjector. The factory
 * holds sixteen providers and touches none of them until get(). Four reach the fragment as
 * Provider, one reaches it as a Lazy, and the other ten are resolved into plain objects during
 * get(). Nothing is cached here, so each get() call builds a fresh fragment and repeats every
 * resolution.
 */
package com.privoza.delta.epg;

import androidx.lifecycle.LifecycleObserver;

import com.privoza.delta.analytics.EpgVideoInstrumentation;
import com.privoza.delta.analytics.HomeAnalytics;
import com.privoza.delta.analytics.ImageLoadInstrumentation;
import com.privoza.delta.analytics.reporter.MpfVideoMetricsFacade;
import com.privoza.delta.authentication.torlerio.TorleRioFacade;
import com.privoza.delta.common.DiscoveryFullscreenInteractor;
import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.epg.viewmodel.EpgViewModel;
import com.privoza.delta.eventhandler.LiveEpgScreenEventHandler;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.videoplayer.DeltaPlayer;
import com.privoza.delta.videoplayer.error.ErrorDelegateParent;
import com.privoza.delta.videoplayer.error.ErrorDisplayDelegate;
import com.privoza.delta.videoplayer.mpf.StreamMediaAdapter;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Set;

import javax.inject.Provider;

/**
 * Builds EpgFragment inside FragmentScope. Some dependencies go in as Provider or Lazy so they
 * resolve late, and torleRioFacade is field-injected after construction.
 */
@ScopeMetadata("com.privoza.delta.common.inject.FragmentScope")
@QualifierMetadata("com.privoza.delta.common.inject.ForFragment")
@DaggerGenerated
public final class EpgFragment_Factory implements Factory<EpgFragment> {
  /**
   * Passed to the fragment as the Provider itself, so the fragment chooses when to obtain a
   * DeltaPlayer, and each of its calls asks the provider again.
   */
  private final Provider<DeltaPlayer> deltaPlayerProvider;

  /**
   * Also handed over unresolved, so the set of observers is only built when the fragment calls
   * get() on it.
   */
  private final Provider<Set<LifecycleObserver>> lifecycleObserversProvider;

  /**
   * This is the only dependency that get() wraps in DoubleCheck.lazy, so it is resolved at most
   * once per fragment instance, on first access.
   */
  private final Provider<DcgConfigRepository> dcgConfigRepositoryProvider;

  /**
   * Resolved during get() and passed as a plain SchedulerProvider, so the fragment keeps the
   * instance that existed when it was constructed.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<StreamMediaAdapter> streamMediaAdapterProvider;

  private final Provider<MpfVideoMetricsFacade> mpfVideoMetricsFacadeProvider;

  private final Provider<LiveEpgScreenEventHandler> liveEpgScreenEventHandlerProvider;

  /**
   * Handed over unresolved like deltaPlayerProvider, while EpgVideoSessionViewDelegate_Factory
   * resolves the same type before construction.
   */
  private final Provider<ErrorDisplayDelegate> errorDisplayDelegateProvider;

  private final Provider<ErrorDelegateParent> errorDelegateParentProvider;

  private final Provider<DiscoveryFullscreenInteractor> discoveryFullscreenInteractorProvider;

  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  private final Provider<EpgViewModel.Factory> epgViewModelFactoryProvider;

  private final Provider<EpgVideoInstrumentation> epgVideoInstrumentationProvider;

  private final Provider<HomeAnalytics> homeAnalyticsProvider;

  private final Provider<ImageLoadInstrumentation> imageLoadInstrumentationProvider;

  /**
   * Not part of the constructor call; get() resolves it only after the fragment exists and writes
   * it through the members injector.
   */
  private final Provider<TorleRioFacade> torleRioFacadeProvider;

  /**
   * Only stores the providers, without null checks, so no provider can run or throw while the
   * factory itself is being created.
   */
  public EpgFragment_Factory(
      Provider<DeltaPlayer> deltaPlayerProvider,
      Provider<Set<LifecycleObserver>> lifecycleObserversProvider,
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<StreamMediaAdapter> streamMediaAdapterProvider,
      Provider<MpfVideoMetricsFacade> mpfVideoMetricsFacadeProvider,
      Provider<LiveEpgScreenEventHandler> liveEpgScreenEventHandlerProvider,
      Provider<ErrorDisplayDelegate> errorDisplayDelegateProvider,
      Provider<ErrorDelegateParent> errorDelegateParentProvider,
      Provider<DiscoveryFullscreenInteractor> discoveryFullscreenInteractorProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<EpgViewModel.Factory> epgViewModelFactoryProvider,
      Provider<EpgVideoInstrumentation> epgVideoInstrumentationProvider,
      Provider<HomeAnalytics> homeAnalyticsProvider,
      Provider<ImageLoadInstrumentation> imageLoadInstrumentationProvider,
      Provider<TorleRioFacade> torleRioFacadeProvider) {
    this.deltaPlayerProvider = deltaPlayerProvider;
    this.lifecycleObserversProvider = lifecycleObserversProvider;
    this.dcgConfigRepositoryProvider = dcgConfigRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.streamMediaAdapterProvider = streamMediaAdapterProvider;
    this.mpfVideoMetricsFacadeProvider = mpfVideoMetricsFacadeProvider;
    this.liveEpgScreenEventHandlerProvider = liveEpgScreenEventHandlerProvider;
    this.errorDisplayDelegateProvider = errorDisplayDelegateProvider;
    this.errorDelegateParentProvider = errorDelegateParentProvider;
    this.discoveryFullscreenInteractorProvider = discoveryFullscreenInteractorProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
    this.epgViewModelFactoryProvider = epgViewModelFactoryProvider;
    this.epgVideoInstrumentationProvider = epgVideoInstrumentationProvider;
    this.homeAnalyticsProvider = homeAnalyticsProvider;
    this.imageLoadInstrumentationProvider = imageLoadInstrumentationProvider;
    this.torleRioFacadeProvider = torleRioFacadeProvider;
  }

  @Override
  public EpgFragment get() {
    // Lookups run left to right in argument order: scheduler, stream adapter, event handler, error
    // parent, interactor, flag reader, view model factory, then the three analytics objects. A new
    // DoubleCheck wrapper is made on each call, so two fragments from one factory each resolve
    // DcgConfigRepository on their own first access, which is two resolutions in total. A null
    // field among those resolved with get() throws NullPointerException before the constructor
    // runs.
    EpgFragment instance = newInstance(deltaPlayerProvider, lifecycleObserversProvider, DoubleCheck.lazy(dcgConfigRepositoryProvider), schedulerProvider.get(), streamMediaAdapterProvider.get(), mpfVideoMetricsFacadeProvider, liveEpgScreenEventHandlerProvider.get(), errorDisplayDelegateProvider, errorDelegateParentProvider.get(), discoveryFullscreenInteractorProvider.get(), featureFlagReaderProvider.get(), epgViewModelFactoryProvider.get(), epgVideoInstrumentationProvider.get(), homeAnalyticsProvider.get(), imageLoadInstrumentationProvider.get());
    // Field injection runs only after the constructor returns, so the constructor and anything it
    // calls see torleRioFacade as null.
    EpgFragment_MembersInjector.injectTorleRioFacade(instance, torleRioFacadeProvider.get());
    // Returned with torleRioFacade set; if that last provider throws, the fragment already
    // constructed is discarded and never returned.
    return instance;
  }

  /**
   * Keeps all sixteen Providers, including torleRioFacade, which goes to the members injector
   * and not the constructor.
   */
  public static EpgFragment_Factory create(Provider<DeltaPlayer> deltaPlayerProvider,
      Provider<Set<LifecycleObserver>> lifecycleObserversProvider,
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<StreamMediaAdapter> streamMediaAdapterProvider,
      Provider<MpfVideoMetricsFacade> mpfVideoMetricsFacadeProvider,
      Provider<LiveEpgScreenEventHandler> liveEpgScreenEventHandlerProvider,
      Provider<ErrorDisplayDelegate> errorDisplayDelegateProvider,
      Provider<ErrorDelegateParent> errorDelegateParentProvider,
      Provider<DiscoveryFullscreenInteractor> discoveryFullscreenInteractorProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<EpgViewModel.Factory> epgViewModelFactoryProvider,
      Provider<EpgVideoInstrumentation> epgVideoInstrumentationProvider,
      Provider<HomeAnalytics> homeAnalyticsProvider,
      Provider<ImageLoadInstrumentation> imageLoadInstrumentationProvider,
      Provider<TorleRioFacade> torleRioFacadeProvider) {
    // Plain delegation to the constructor in the same parameter order; no argument is checked for
    // null.
    return new EpgFragment_Factory(deltaPlayerProvider, lifecycleObserversProvider, dcgConfigRepositoryProvider, schedulerProvider, streamMediaAdapterProvider, mpfVideoMetricsFacadeProvider, liveEpgScreenEventHandlerProvider, errorDisplayDelegateProvider, errorDelegateParentProvider, discoveryFullscreenInteractorProvider, featureFlagReaderProvider, epgViewModelFactoryProvider, epgVideoInstrumentationProvider, homeAnalyticsProvider, imageLoadInstrumentationProvider, torleRioFacadeProvider);
  }

  /**
   * Takes fifteen arguments: torleRioFacade is absent because it is a field, not a constructor
   * parameter. Whoever calls this directly must set that field themselves, e.g. through
   * EpgFragment_MembersInjector.injectTorleRioFacade.
   */
  public static EpgFragment newInstance(Provider<DeltaPlayer> deltaPlayerProvider,
      Provider<Set<LifecycleObserver>> lifecycleObserversProvider,
      Lazy<DcgConfigRepository> dcgConfigRepositoryProvider,
      SchedulerProvider schedulerProvider, StreamMediaAdapter streamMediaAdapter,
      Provider<MpfVideoMetricsFacade> mpfVideoMetricsFacadeProvider,
      LiveEpgScreenEventHandler liveEpgScreenEventHandler,
      Provider<ErrorDisplayDelegate> errorDisplayDelegateProvider,
      ErrorDelegateParent errorDelegateParent,
      DiscoveryFullscreenInteractor discoveryFullscreenInteractor,
      FeatureFlagReader featureFlagReader, EpgViewModel.Factory epgViewModelFactory,
      EpgVideoInstrumentation epgVideoInstrumentation, HomeAnalytics homeAnalytics,
      ImageLoadInstrumentation imageLoadInstrumentation) {
    // Argument order and kind (Provider, Lazy or resolved value) must match EpgFragment's
    // constructor exactly, so changing one means changing get(), this method and its parameter
    // list together.
    return new EpgFragment(deltaPlayerProvider, lifecycleObserversProvider, dcgConfigRepositoryProvider, schedulerProvider, streamMediaAdapter, mpfVideoMetricsFacadeProvider, liveEpgScreenEventHandler, errorDisplayDelegateProvider, errorDelegateParent, discoveryFullscreenInteractor, featureFlagReader, epgViewModelFactory, epgVideoInstrumentation, homeAnalytics, imageLoadInstrumentation);
  }
}
