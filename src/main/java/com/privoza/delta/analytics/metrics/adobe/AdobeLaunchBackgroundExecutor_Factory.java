/*
 * Builds AdobeLaunchBackgroundExecutor for Dagger from seven providers: the DcgConfigRepository,
 * the Application, the Adobe and Segment wrappers, analytics data, feature flags and subscription
 * details. create() only stores the providers. get() resolves every one of them on each call and
 * passes the results to newInstance, which forwards them to the constructor in the same order. No
 * scope is declared and no instance is kept, so each get() returns a new executor.
 */
package com.privoza.delta.analytics.metrics.adobe;

import android.app.Application;

import com.privoza.delta.analytics.data.AnalyticsDataProvider;
import com.privoza.delta.analytics.metrics.segment.SegmentWrapper;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.provider.SubscriptionDetailsProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings("KotlinInternal")
public final class AdobeLaunchBackgroundExecutor_Factory implements Factory<AdobeLaunchBackgroundExecutor> {
  private final Provider<DcgConfigRepository> dcgConfigRepositoryProvider;

  /**
   * This field is named contextProvider although it yields the Application, which is passed as the
   * constructor's context argument.
   */
  private final Provider<Application> contextProvider;

  private final Provider<AdobeWrapper> adobeWrapperProvider;

  private final Provider<SegmentWrapper> segmentWrapperProvider;

  /**
   * Holds a Provider of AnalyticsDataProvider, not the data provider itself. Call get() on it to
   * obtain the instance.
   */
  private final Provider<AnalyticsDataProvider> analyticsDataProvider;

  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  private final Provider<SubscriptionDetailsProvider> subscriptionDetailsProvider;

  public AdobeLaunchBackgroundExecutor_Factory(
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<Application> contextProvider, Provider<AdobeWrapper> adobeWrapperProvider,
      Provider<SegmentWrapper> segmentWrapperProvider,
      Provider<AnalyticsDataProvider> analyticsDataProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<SubscriptionDetailsProvider> subscriptionDetailsProvider) {
    this.dcgConfigRepositoryProvider = dcgConfigRepositoryProvider;
    this.contextProvider = contextProvider;
    this.adobeWrapperProvider = adobeWrapperProvider;
    this.segmentWrapperProvider = segmentWrapperProvider;
    this.analyticsDataProvider = analyticsDataProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
    this.subscriptionDetailsProvider = subscriptionDetailsProvider;
  }

  @Override
  public AdobeLaunchBackgroundExecutor get() {
    // The seven get() calls run in field order on every invocation. Each provider's own binding
    // decides whether it hands back a shared object or a new one.
    return newInstance(dcgConfigRepositoryProvider.get(), contextProvider.get(), adobeWrapperProvider.get(), segmentWrapperProvider.get(), analyticsDataProvider.get(), featureFlagReaderProvider.get(), subscriptionDetailsProvider.get());
  }

  public static AdobeLaunchBackgroundExecutor_Factory create(
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<Application> contextProvider, Provider<AdobeWrapper> adobeWrapperProvider,
      Provider<SegmentWrapper> segmentWrapperProvider,
      Provider<AnalyticsDataProvider> analyticsDataProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<SubscriptionDetailsProvider> subscriptionDetailsProvider) {
    return new AdobeLaunchBackgroundExecutor_Factory(dcgConfigRepositoryProvider, contextProvider, adobeWrapperProvider, segmentWrapperProvider, analyticsDataProvider, featureFlagReaderProvider, subscriptionDetailsProvider);
  }

  /**
   * Takes already-resolved dependencies and calls the constructor directly, skipping the
   * providers. The argument order follows the constructor's parameter list.
   */
  public static AdobeLaunchBackgroundExecutor newInstance(
      DcgConfigRepository dcgConfigRepository, Application context, AdobeWrapper adobeWrapper,
      SegmentWrapper segmentWrapper, AnalyticsDataProvider analyticsDataProvider,
      FeatureFlagReader featureFlagReader,
      SubscriptionDetailsProvider subscriptionDetailsProvider) {
    return new AdobeLaunchBackgroundExecutor(dcgConfigRepository, context, adobeWrapper, segmentWrapper, analyticsDataProvider, featureFlagReader, subscriptionDetailsProvider);
  }
}
