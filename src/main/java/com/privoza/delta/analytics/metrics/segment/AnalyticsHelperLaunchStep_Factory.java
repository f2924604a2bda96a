/*
 * Builds AnalyticsHelperLaunchStep objects for Dagger from four providers: a config repository,
 * the Application, a segment wrapper and a screen tracker. create only stores the providers, so
 * nothing is resolved yet. get then pulls one value from each provider and passes them to
 * newInstance, which calls the constructor.
 */
package com.privoza.delta.analytics.metrics.segment;

import android.app.Application;

import com.privoza.delta.analytics.metrics.screentrack.AnalyticsScreenTracker;
import com.privoza.delta.configuration.repository.DcgConfigRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class AnalyticsHelperLaunchStep_Factory implements Factory<AnalyticsHelperLaunchStep> {
  /**
   * Held as Providers rather than values, so each dependency is looked up when get runs, not when
   * the factory is built.
   */
  private final Provider<DcgConfigRepository> dcgConfigRepositoryProvider;

  private final Provider<Application> contextProvider;

  private final Provider<SegmentWrapper> segmentWrapperProvider;

  private final Provider<AnalyticsScreenTracker> analyticsScreenTrackerProvider;

  public AnalyticsHelperLaunchStep_Factory(
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<Application> contextProvider, Provider<SegmentWrapper> segmentWrapperProvider,
      Provider<AnalyticsScreenTracker> analyticsScreenTrackerProvider) {
    this.dcgConfigRepositoryProvider = dcgConfigRepositoryProvider;
    this.contextProvider = contextProvider;
    this.segmentWrapperProvider = segmentWrapperProvider;
    this.analyticsScreenTrackerProvider = analyticsScreenTrackerProvider;
  }

  @Override
  public AnalyticsHelperLaunchStep get() {
    // Each call asks all four providers in turn and constructs a fresh AnalyticsHelperLaunchStep;
    // any sharing of the dependencies comes from the providers, not from this factory.
    return newInstance(dcgConfigRepositoryProvider.get(), contextProvider.get(), segmentWrapperProvider.get(), analyticsScreenTrackerProvider.get());
  }

  public static AnalyticsHelperLaunchStep_Factory create(
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<Application> contextProvider, Provider<SegmentWrapper> segmentWrapperProvider,
      Provider<AnalyticsScreenTracker> analyticsScreenTrackerProvider) {
    return new AnalyticsHelperLaunchStep_Factory(dcgConfigRepositoryProvider, contextProvider, segmentWrapperProvider, analyticsScreenTrackerProvider);
  }

  /**
   * Takes already resolved values, so code outside the graph can build the step directly, using
   * the same argument order as the constructor.
   */
  public static AnalyticsHelperLaunchStep newInstance(DcgConfigRepository dcgConfigRepository,
      Application context, SegmentWrapper segmentWrapper,
      AnalyticsScreenTracker analyticsScreenTracker) {
    return new AnalyticsHelperLaunchStep(dcgConfigRepository, context, segmentWrapper, analyticsScreenTracker);
  }
}
