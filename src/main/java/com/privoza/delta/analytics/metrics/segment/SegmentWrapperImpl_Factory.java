/*
 * Dagger Factory that builds SegmentWrapperImpl from ten providers. The constructor and create
 * only store the providers. Each get() asks every provider for a value, in constructor-parameter
 * order, and hands the values to newInstance, which calls the injected constructor. The factory
 * keeps no instance of its own, so each get() yields a new SegmentWrapperImpl and runs its
 * constructor side effects again. The ScopeMetadata annotation records the application scope for
 * the component that uses this factory.
 */
package com.privoza.delta.analytics.metrics.segment;

import com.privoza.delta.analytics.data.AnalyticsDataProvider;
import com.privoza.delta.analytics.localytics.LocalyticsPrivacyInteractor;
import com.privoza.delta.analytics.metrics.appsflyer.AppsFlyerConversion;
import com.privoza.delta.analytics.metrics.appsflyer.AppsFlyerSegmentWrapper;
import com.privoza.delta.common.FrontDoorPlugin;
import com.privoza.delta.common.constants.AppInfo;
import com.privoza.delta.common.persistence.KeyValueCache;
import com.privoza.delta.network.ProfileManager;
import com.privoza.delta.provider.SubscriptionDetailsProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.reactivex.Single;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.privoza.delta.inject.ApplicationScope")
public final class SegmentWrapperImpl_Factory implements Factory<SegmentWrapperImpl> {
  private final Provider<FrontDoorPlugin> frontDoorPluginProvider;

  private final Provider<SegmentCore> segmentCoreProvider;

  private final Provider<AppsFlyerConversion> appsFlyerConversionProvider;

  private final Provider<AppsFlyerSegmentWrapper> appsFlyerSegmentWrapperProvider;

  /**
   * Supplies the Single itself rather than a ProfileManager; the wrapper subscribes to it
   * separately for every track and screen call.
   */
  private final Provider<Single<ProfileManager>> profileManagerProvider;

  private final Provider<AnalyticsDataProvider> analyticsDataProvider;

  private final Provider<AppInfo> appInfoProvider;

  private final Provider<LocalyticsPrivacyInteractor> localyticsPrivacyInteractorProvider;

  private final Provider<KeyValueCache> keyValueCacheProvider;

  private final Provider<SubscriptionDetailsProvider> subscriptionDetailsProvider;

  /**
   * Only stores the providers; none of them is queried until get() runs.
   */
  public SegmentWrapperImpl_Factory(Provider<FrontDoorPlugin> frontDoorPluginProvider,
      Provider<SegmentCore> segmentCoreProvider,
      Provider<AppsFlyerConversion> appsFlyerConversionProvider,
      Provider<AppsFlyerSegmentWrapper> appsFlyerSegmentWrapperProvider,
      Provider<Single<ProfileManager>> profileManagerProvider,
      Provider<AnalyticsDataProvider> analyticsDataProvider, Provider<AppInfo> appInfoProvider,
      Provider<LocalyticsPrivacyInteractor> localyticsPrivacyInteractorProvider,
      Provider<KeyValueCache> keyValueCacheProvider,
      Provider<SubscriptionDetailsProvider> subscriptionDetailsProvider) {
    this.frontDoorPluginProvider = frontDoorPluginProvider;
    this.segmentCoreProvider = segmentCoreProvider;
    this.appsFlyerConversionProvider = appsFlyerConversionProvider;
    this.appsFlyerSegmentWrapperProvider = appsFlyerSegmentWrapperProvider;
    this.profileManagerProvider = profileManagerProvider;
    this.analyticsDataProvider = analyticsDataProvider;
    this.appInfoProvider = appInfoProvider;
    this.localyticsPrivacyInteractorProvider = localyticsPrivacyInteractorProvider;
    this.keyValueCacheProvider = keyValueCacheProvider;
    this.subscriptionDetailsProvider = subscriptionDetailsProvider;
  }

  @Override
  public SegmentWrapperImpl get() {
    // Every provider is queried on each call, so a provider that creates new objects gives each
    // wrapper its own dependency.
    return newInstance(frontDoorPluginProvider.get(), segmentCoreProvider.get(), appsFlyerConversionProvider.get(), appsFlyerSegmentWrapperProvider.get(), profileManagerProvider.get(), analyticsDataProvider.get(), appInfoProvider.get(), localyticsPrivacyInteractorProvider.get(), keyValueCacheProvider.get(), subscriptionDetailsProvider.get());
  }

  /**
   * Static entry point that does the same as the constructor, returning a factory holding the
   * given providers.
   */
  public static SegmentWrapperImpl_Factory create(Provider<FrontDoorPlugin> frontDoorPluginProvider,
      Provider<SegmentCore> segmentCoreProvider,
      Provider<AppsFlyerConversion> appsFlyerConversionProvider,
      Provider<AppsFlyerSegmentWrapper> appsFlyerSegmentWrapperProvider,
      Provider<Single<ProfileManager>> profileManagerProvider,
      Provider<AnalyticsDataProvider> analyticsDataProvider, Provider<AppInfo> appInfoProvider,
      Provider<LocalyticsPrivacyInteractor> localyticsPrivacyInteractorProvider,
      Provider<KeyValueCache> keyValueCacheProvider,
      Provider<SubscriptionDetailsProvider> subscriptionDetailsProvider) {
    return new SegmentWrapperImpl_Factory(frontDoorPluginProvider, segmentCoreProvider, appsFlyerConversionProvider, appsFlyerSegmentWrapperProvider, profileManagerProvider, analyticsDataProvider, appInfoProvider, localyticsPrivacyInteractorProvider, keyValueCacheProvider, subscriptionDetailsProvider);
  }

  /**
   * Builds an instance straight from ready values, bypassing the providers. The constructor's side
   * effects run on every call, including registering the AppsFlyer conversion listener and
   * replacing the static instance.
   */
  public static SegmentWrapperImpl newInstance(FrontDoorPlugin frontDoorPlugin,
      SegmentCore segmentCore, AppsFlyerConversion appsFlyerConversion,
      AppsFlyerSegmentWrapper appsFlyerSegmentWrapper, Single<ProfileManager> profileManagerSingle,
      AnalyticsDataProvider analyticsDataProvider, AppInfo appInfo,
      LocalyticsPrivacyInteractor localyticsPrivacyInteractor, KeyValueCache keyValueCache,
      SubscriptionDetailsProvider subscriptionDetailsProvider) {
    return new SegmentWrapperImpl(frontDoorPlugin, segmentCore, appsFlyerConversion, appsFlyerSegmentWrapper, profileManagerSingle, analyticsDataProvider, appInfo, localyticsPrivacyInteractor, keyValueCache, subscriptionDetailsProvider);
  }
}
