/*
 * Dagger factory for AnalyticsHelperBackgroundExecute, which takes a DcgConfigRepository, the
 * Application, a SegmentWrapper and an AnalyticsScreenTracker. create() keeps the four providers,
 * get() resolves them in that order, and newInstance passes the values straight to the
 * constructor. No scope or qualifier is recorded, so each get() yields a new object, while the
 * dependencies themselves are shared or not according to their own bindings.
 */
package com.privoza.delta.analytics.metrics.segment;

import android.app.Application;

import com.privoza.delta.analytics.metrics.screentrack.AnalyticsScreenTracker;
import com.privoza.delta.configuration.repository.DcgConfigRepository;

import dagger.internal.DaggerGenerated;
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
public final class AnalyticsHelperBackgroundExecute_Factory implements Factory<AnalyticsHelperBackgroundExecute> {
  private final Provider<DcgConfigRepository> dcgConfigRepositoryProvider;

  // Supplies the Application object that the constructor receives as its context argument.
  private final Provider<Application> contextProvider;

  private final Provider<SegmentWrapper> segmentWrapperProvider;

  private final Provider<AnalyticsScreenTracker> analyticsScreenTrackerProvider;

  public AnalyticsHelperBackgroundExecute_Factory(
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<Application> contextProvider, Provider<SegmentWrapper> segmentWrapperProvider,
      Provider<AnalyticsScreenTracker> analyticsScreenTrackerProvider) {
    this.dcgConfigRepositoryProvider = dcgConfigRepositoryProvider;
    this.contextProvider = contextProvider;
    this.segmentWrapperProvider = segmentWrapperProvider;
    this.analyticsScreenTrackerProvider = analyticsScreenTrackerProvider;
  }

  @Override
  public AnalyticsHelperBackgroundExecute get() {
    // Each call asks all four providers again; if a provider returns a new object per call, this
    // helper gets fresh instances rather than ones shared with an earlier helper.
    return newInstance(dcgConfigRepositoryProvider.get(), contextProvider.get(), segmentWrapperProvider.get(), analyticsScreenTrackerProvider.get());
  }

  public static AnalyticsHelperBackgroundExecute_Factory create(
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<Application> contextProvider, Provider<SegmentWrapper> segmentWrapperProvider,
      Provider<AnalyticsScreenTracker> analyticsScreenTrackerProvider) {
    return new AnalyticsHelperBackgroundExecute_Factory(dcgConfigRepositoryProvider, contextProvider, segmentWrapperProvider, analyticsScreenTrackerProvider);
  }

  public static AnalyticsHelperBackgroundExecute newInstance(
      DcgConfigRepository dcgConfigRepository, Application context, SegmentWrapper segmentWrapper,
      AnalyticsScreenTracker analyticsScreenTracker) {
    return new AnalyticsHelperBackgroundExecute(dcgConfigRepository, context, segmentWrapper, analyticsScreenTracker);
  }
}
