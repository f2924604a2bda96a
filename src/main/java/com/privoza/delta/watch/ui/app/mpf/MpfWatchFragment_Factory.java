/*
 * Dagger factory for MpfWatchFragment. Unlike the other factories here, get passes seven of its
 * ten providers to the fragment unresolved. It calls get on only three of them: the discovery
 * fullscreen interactor, the telemetry provider and the video instrumentation. The fragment
 * therefore decides when the lifecycle observer set, immersive layout, view models, state policy,
 * session interactor and metrics facade are obtained. The annotations record the fragment scope
 * and the ForFragment qualifier names as metadata, and the factory itself builds a new fragment on
 * every get call.
 */
package com.privoza.delta.watch.ui.app.mpf;

import androidx.lifecycle.LifecycleObserver;

import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider;
import com.privoza.delta.analytics.reporter.MpfVideoMetricsFacade;
import com.privoza.delta.common.DiscoveryFullscreenInteractor;
import com.privoza.delta.offlinevideo.OfflineVideoViewModel;
import com.privoza.delta.videoplayer.torlerio.TorleRioViewModel;
import com.privoza.delta.videoplayer.videosession.VideoSessionInteractor;
import com.privoza.delta.watch.ui.app.mpf.analytics.MpfVideoInstrumentation;
import com.privoza.delta.watch.ui.app.mpf.immersive.ImmersiveLayout;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Set;

import javax.inject.Provider;

@ScopeMetadata("com.privoza.delta.common.inject.FragmentScope")
@QualifierMetadata("com.privoza.delta.common.inject.ForFragment")
@DaggerGenerated
public final class MpfWatchFragment_Factory implements Factory<MpfWatchFragment> {
  /**
   * Passed on as a Provider, so the observer set is obtained only when the fragment asks for it.
   */
  private final Provider<Set<LifecycleObserver>> lifecycleObserversProvider;

  private final Provider<ImmersiveLayout> immersiveLayoutProvider;

  private final Provider<OfflineVideoViewModel> offlineVideoViewModelProvider;

  private final Provider<DiscoveryFullscreenInteractor> discoveryFullscreenInteractorProvider;

  private final Provider<TorleRioViewModel> torleRioViewModelProvider;

  private final Provider<SavedInstanceStatePolicy> savedInstanceStatePolicyProvider;

  private final Provider<VideoSessionInteractor> videoSessionInteractorProvider;

  private final Provider<MpfVideoMetricsFacade> mpfVideoMetricsFacadeProvider;

  /**
   * Typed as a provider of TelemetryProvider; get unwraps one level, so the fragment receives the
   * TelemetryProvider instance itself.
   */
  private final Provider<TelemetryProvider> telemetryProvider;

  private final Provider<MpfVideoInstrumentation> mpfVideoInstrumentationProvider;

  public MpfWatchFragment_Factory(
      Provider<Set<LifecycleObserver>> lifecycleObserversProvider,
      Provider<ImmersiveLayout> immersiveLayoutProvider,
      Provider<OfflineVideoViewModel> offlineVideoViewModelProvider,
      Provider<DiscoveryFullscreenInteractor> discoveryFullscreenInteractorProvider,
      Provider<TorleRioViewModel> torleRioViewModelProvider,
      Provider<SavedInstanceStatePolicy> savedInstanceStatePolicyProvider,
      Provider<VideoSessionInteractor> videoSessionInteractorProvider,
      Provider<MpfVideoMetricsFacade> mpfVideoMetricsFacadeProvider,
      Provider<TelemetryProvider> telemetryProvider,
      Provider<MpfVideoInstrumentation> mpfVideoInstrumentationProvider) {
    this.lifecycleObserversProvider = lifecycleObserversProvider;
    this.immersiveLayoutProvider = immersiveLayoutProvider;
    this.offlineVideoViewModelProvider = offlineVideoViewModelProvider;
    this.discoveryFullscreenInteractorProvider = discoveryFullscreenInteractorProvider;
    this.torleRioViewModelProvider = torleRioViewModelProvider;
    this.savedInstanceStatePolicyProvider = savedInstanceStatePolicyProvider;
    this.videoSessionInteractorProvider = videoSessionInteractorProvider;
    this.mpfVideoMetricsFacadeProvider = mpfVideoMetricsFacadeProvider;
    this.telemetryProvider = telemetryProvider;
    this.mpfVideoInstrumentationProvider = mpfVideoInstrumentationProvider;
  }

  @Override
  public MpfWatchFragment get() {
    // The mix of provider and value arguments must match newInstance exactly. Swapping one for the
    // other changes when that dependency is obtained. For example, the offline video view model
    // would move from fragment-requested to factory-time creation.
    return newInstance(
        lifecycleObserversProvider,
        immersiveLayoutProvider,
        offlineVideoViewModelProvider,
        discoveryFullscreenInteractorProvider.get(),
        torleRioViewModelProvider,
        savedInstanceStatePolicyProvider,
        videoSessionInteractorProvider,
        mpfVideoMetricsFacadeProvider,
        telemetryProvider.get(),
        mpfVideoInstrumentationProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the same ten providers in the same order.
   */
  public static MpfWatchFragment_Factory create(
      Provider<Set<LifecycleObserver>> lifecycleObserversProvider,
      Provider<ImmersiveLayout> immersiveLayoutProvider,
      Provider<OfflineVideoViewModel> offlineVideoViewModelProvider,
      Provider<DiscoveryFullscreenInteractor> discoveryFullscreenInteractorProvider,
      Provider<TorleRioViewModel> torleRioViewModelProvider,
      Provider<SavedInstanceStatePolicy> savedInstanceStatePolicyProvider,
      Provider<VideoSessionInteractor> videoSessionInteractorProvider,
      Provider<MpfVideoMetricsFacade> mpfVideoMetricsFacadeProvider,
      Provider<TelemetryProvider> telemetryProvider,
      Provider<MpfVideoInstrumentation> mpfVideoInstrumentationProvider) {
    return new MpfWatchFragment_Factory(
        lifecycleObserversProvider,
        immersiveLayoutProvider,
        offlineVideoViewModelProvider,
        discoveryFullscreenInteractorProvider,
        torleRioViewModelProvider,
        savedInstanceStatePolicyProvider,
        videoSessionInteractorProvider,
        mpfVideoMetricsFacadeProvider,
        telemetryProvider,
        mpfVideoInstrumentationProvider);
  }

  /**
   * Positions 4, 9 and 10 take resolved values and the rest take Providers, matching the
   * MpfWatchFragment constructor.
   */
  public static MpfWatchFragment newInstance(
      Provider<Set<LifecycleObserver>> lifecycleObserversProvider,
      Provider<ImmersiveLayout> immersiveLayoutProvider,
      Provider<OfflineVideoViewModel> offlineVideoViewModelProvider,
      DiscoveryFullscreenInteractor discoveryFullscreenInteractor,
      Provider<TorleRioViewModel> torleRioViewModelProvider,
      Provider<SavedInstanceStatePolicy> savedInstanceStatePolicyProvider,
      Provider<VideoSessionInteractor> videoSessionInteractorProvider,
      Provider<MpfVideoMetricsFacade> mpfVideoMetricsFacadeProvider,
      TelemetryProvider telemetryProvider,
      MpfVideoInstrumentation mpfVideoInstrumentation) {
    return new MpfWatchFragment(
        lifecycleObserversProvider,
        immersiveLayoutProvider,
        offlineVideoViewModelProvider,
        discoveryFullscreenInteractor,
        torleRioViewModelProvider,
        savedInstanceStatePolicyProvider,
        videoSessionInteractorProvider,
        mpfVideoMetricsFacadeProvider,
        telemetryProvider,
        mpfVideoInstrumentation);
  }
}
