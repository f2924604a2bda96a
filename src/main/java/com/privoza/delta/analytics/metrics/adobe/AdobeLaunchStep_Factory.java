/*
 * Builds AdobeLaunchStep instances for dependency injection from six stored providers: a
 * DcgConfigRepository, the Application, an AdobeWrapper, a SegmentWrapper, an
 * AnalyticsDataProvider and a FeatureFlagReader. get pulls one value from each provider and
 * forwards them through newInstance, the single place the constructor is called. As a result, get
 * and direct callers of newInstance pass the arguments in the same order. No values are cached,
 * and each get call asks every provider again.
 */
package com.privoza.delta.analytics.metrics.adobe;

import android.app.Application;

import com.privoza.delta.analytics.data.AnalyticsDataProvider;
import com.privoza.delta.analytics.metrics.segment.SegmentWrapper;
import com.privoza.delta.common.featureflag.FeatureFlagReader;
import com.privoza.delta.configuration.repository.DcgConfigRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class AdobeLaunchStep_Factory implements Factory<AdobeLaunchStep> {
  private final Provider<DcgConfigRepository> dcgConfigRepositoryProvider;

  /**
   * The Application is stored under the name contextProvider and is passed as the context argument
   * of AdobeLaunchStep.
   */
  private final Provider<Application> contextProvider;

  private final Provider<AdobeWrapper> adobeWrapperProvider;

  private final Provider<SegmentWrapper> segmentWrapperProvider;

  private final Provider<AnalyticsDataProvider> analyticsDataProvider;

  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  public AdobeLaunchStep_Factory(Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<Application> contextProvider, Provider<AdobeWrapper> adobeWrapperProvider,
      Provider<SegmentWrapper> segmentWrapperProvider,
      Provider<AnalyticsDataProvider> analyticsDataProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider) {
    this.dcgConfigRepositoryProvider = dcgConfigRepositoryProvider;
    this.contextProvider = contextProvider;
    this.adobeWrapperProvider = adobeWrapperProvider;
    this.segmentWrapperProvider = segmentWrapperProvider;
    this.analyticsDataProvider = analyticsDataProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
  }

  @Override
  public AdobeLaunchStep get() {
    // Values are read in the constructor's parameter order. If AdobeLaunchStep's constructor
    // changes, this call, newInstance, create and the constructor here must change together,
    // because providers are matched by position.
    return newInstance(dcgConfigRepositoryProvider.get(), contextProvider.get(), adobeWrapperProvider.get(), segmentWrapperProvider.get(), analyticsDataProvider.get(), featureFlagReaderProvider.get());
  }

  public static AdobeLaunchStep_Factory create(Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<Application> contextProvider, Provider<AdobeWrapper> adobeWrapperProvider,
      Provider<SegmentWrapper> segmentWrapperProvider,
      Provider<AnalyticsDataProvider> analyticsDataProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider) {
    return new AdobeLaunchStep_Factory(dcgConfigRepositoryProvider, contextProvider, adobeWrapperProvider, segmentWrapperProvider, analyticsDataProvider, featureFlagReaderProvider);
  }

  public static AdobeLaunchStep newInstance(DcgConfigRepository dcgConfigRepository,
      Application context, AdobeWrapper adobeWrapper, SegmentWrapper segmentWrapper,
      AnalyticsDataProvider analyticsDataProvider, FeatureFlagReader featureFlagReader) {
    // A new AdobeLaunchStep is made on every call, so any sharing of one step between users must
    // come from how this factory is scoped, not from the factory itself.
    return new AdobeLaunchStep(dcgConfigRepository, context, adobeWrapper, segmentWrapper, analyticsDataProvider, featureFlagReader);
  }
}
