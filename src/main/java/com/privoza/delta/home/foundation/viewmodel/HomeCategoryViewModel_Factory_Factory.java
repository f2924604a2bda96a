/*
 * Produces HomeScreenViewModel.Factory objects for Dagger from twenty providers. The constructor
 * or static create stores the providers; get resolves every one of them and passes the values, in
 * constructor order, to newInstance, which calls the Factory constructor directly. Besides
 * services such as repositories, schedulers, metrics and feature flags, five bindings are plain
 * values marked by the javax.inject Named qualifier: three Strings, one Boolean and one Integer.
 * newInstance can be called alone with explicit arguments when no provider graph is at hand.
 */
package com.privoza.delta.home.foundation.viewmodel;

import com.privoza.delta.analytics.metrics.optimizely.ABHelper;
import com.privoza.delta.analytics.metrics.telemetry.TelemetryStartUpTimeTracker;
import com.privoza.delta.analytics.reporter.home.SectionLandingMetricsReporter;
import com.privoza.delta.analytics.reporter.navigation.NavigationMetricsFacade;
import com.privoza.delta.authentication.AuthManager;
import com.privoza.delta.common.VideoBookmarkManager;
import com.privoza.delta.common.scheduledjobs.ScheduledJobManager;
import com.privoza.delta.common.scheduler.CoroutineDispatcherProvider;
import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.datamanager.repository.home.HomeScreenRepository;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.home.HomeScreenCategoriesCache;
import com.privoza.delta.home.datacollection.PersonalisedCollectionScreenDataCollector;
import com.privoza.delta.home.foundation.view.fragment.SeriesFavoriteRefresh;
import app.collection.HomeScreenViewModel;
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityStateSelector;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The scope metadata records FragmentScope, but this class holds no built instance and get always
 * constructs a new Factory. Any per-fragment reuse must therefore come from whatever wraps this
 * provider.
 */
@ScopeMetadata("com.privoza.delta.common.inject.FragmentScope")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class HomeCategoryViewModel_Factory_Factory implements Factory<HomeScreenViewModel.Factory> {
  // All provider fields are final and set once. The constructor, create and newInstance list them
  // in the same order, and get relies on that order positionally.
  private final Provider<HomeScreenRepository> homeScreenRepositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  // contentCacheIdProvider, contentUrlProvider and sectionNameProvider all have type
  // Provider<String>, so the compiler cannot catch two of them being swapped. A swap would
  // silently pass, say, the section name where the content URL is expected.
  private final Provider<String> contentCacheIdProvider;

  private final Provider<String> contentUrlProvider;

  // isChannelProvider and sectionIndexProvider supply boxed values that get unboxes into
  // newInstance's boolean and int parameters. If either provider returns null, get throws
  // NullPointerException before any Factory is built.
  private final Provider<Boolean> isChannelProvider;

  private final Provider<Integer> sectionIndexProvider;

  private final Provider<String> sectionNameProvider;

  private final Provider<VideoBookmarkManager> videoBookmarkManagerProvider;

  private final Provider<SeriesFavoriteRefresh> seriesFavoriteRefreshProvider;

  // This field is typed SectionLandingMetricsReporter, and its value flows unchanged into
  // newInstance's sectionLandingMetricsFacade parameter.
  private final Provider<SectionLandingMetricsReporter> sectionLandingMetricsFacadeProvider;

  private final Provider<ABHelper> abHelperProvider;

  private final Provider<HomeScreenCategoriesCache> homeScreenCategoriesCacheProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<TelemetryStartUpTimeTracker> telemetryStartUpTimeTrackerProvider;

  // Yields a CoroutineDispatcherProvider, which is passed on as the dispatcher argument, while
  // schedulerProvider above yields a SchedulerProvider; the Factory receives both.
  private final Provider<CoroutineDispatcherProvider> dispatcherProvider;

  private final Provider<PersonalisedCollectionScreenDataCollector> personalisedCollectionScreenDataCollectorProvider;

  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  private final Provider<ScheduledJobManager> scheduledJobManagerProvider;

  private final Provider<NavigationMetricsFacade> navigationMetricsFacadeProvider;

  private final Provider<PlayabilityStateSelector> playabilityStateSelectorProvider;

  // Stores the providers without calling them or checking for null. Nothing is resolved until get
  // runs, so building this factory has no effect on the bound objects.
  public HomeCategoryViewModel_Factory_Factory(
      Provider<HomeScreenRepository> homeScreenRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<String> contentCacheIdProvider,
      Provider<String> contentUrlProvider,
      Provider<Boolean> isChannelProvider,
      Provider<Integer> sectionIndexProvider,
      Provider<String> sectionNameProvider,
      Provider<VideoBookmarkManager> videoBookmarkManagerProvider,
      Provider<SeriesFavoriteRefresh> seriesFavoriteRefreshProvider,
      Provider<SectionLandingMetricsReporter> sectionLandingMetricsFacadeProvider,
      Provider<ABHelper> abHelperProvider,
      Provider<HomeScreenCategoriesCache> homeScreenCategoriesCacheProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<TelemetryStartUpTimeTracker> telemetryStartUpTimeTrackerProvider,
      Provider<CoroutineDispatcherProvider> dispatcherProvider,
      Provider<PersonalisedCollectionScreenDataCollector> personalisedCollectionScreenDataCollectorProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<ScheduledJobManager> scheduledJobManagerProvider,
      Provider<NavigationMetricsFacade> navigationMetricsFacadeProvider,
      Provider<PlayabilityStateSelector> playabilityStateSelectorProvider) {
    this.homeScreenRepositoryProvider = homeScreenRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.contentCacheIdProvider = contentCacheIdProvider;
    this.contentUrlProvider = contentUrlProvider;
    this.isChannelProvider = isChannelProvider;
    this.sectionIndexProvider = sectionIndexProvider;
    this.sectionNameProvider = sectionNameProvider;
    this.videoBookmarkManagerProvider = videoBookmarkManagerProvider;
    this.seriesFavoriteRefreshProvider = seriesFavoriteRefreshProvider;
    this.sectionLandingMetricsFacadeProvider = sectionLandingMetricsFacadeProvider;
    this.abHelperProvider = abHelperProvider;
    this.homeScreenCategoriesCacheProvider = homeScreenCategoriesCacheProvider;
    this.authManagerProvider = authManagerProvider;
    this.telemetryStartUpTimeTrackerProvider = telemetryStartUpTimeTrackerProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.personalisedCollectionScreenDataCollectorProvider = personalisedCollectionScreenDataCollectorProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
    this.scheduledJobManagerProvider = scheduledJobManagerProvider;
    this.navigationMetricsFacadeProvider = navigationMetricsFacadeProvider;
    this.playabilityStateSelectorProvider = playabilityStateSelectorProvider;
  }

  // Resolves all twenty providers on each call and returns a new HomeScreenViewModel.Factory.
  // Every call therefore sees the current values of the per-section String, Boolean and Integer
  // bindings.
  @Override
  public HomeScreenViewModel.Factory get() {
    // For example, if isChannelProvider returns Boolean.TRUE and sectionIndexProvider returns
    // Integer.valueOf(3), newInstance receives true and 3. Providers are asked from left to right,
    // so a throw from a later provider happens after the earlier ones have already been called.
    return newInstance(homeScreenRepositoryProvider.get(), schedulerProvider.get(), contentCacheIdProvider.get(), contentUrlProvider.get(), isChannelProvider.get(), sectionIndexProvider.get(), sectionNameProvider.get(), videoBookmarkManagerProvider.get(), seriesFavoriteRefreshProvider.get(), sectionLandingMetricsFacadeProvider.get(), abHelperProvider.get(), homeScreenCategoriesCacheProvider.get(), authManagerProvider.get(), telemetryStartUpTimeTrackerProvider.get(), dispatcherProvider.get(), personalisedCollectionScreenDataCollectorProvider.get(), featureFlagReaderProvider.get(), scheduledJobManagerProvider.get(), navigationMetricsFacadeProvider.get(), playabilityStateSelectorProvider.get());
  }

  // Static twin of the constructor with identical parameter order. It returns the concrete factory
  // type rather than the Factory interface.
  public static HomeCategoryViewModel_Factory_Factory create(
      Provider<HomeScreenRepository> homeScreenRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<String> contentCacheIdProvider,
      Provider<String> contentUrlProvider,
      Provider<Boolean> isChannelProvider,
      Provider<Integer> sectionIndexProvider,
      Provider<String> sectionNameProvider,
      Provider<VideoBookmarkManager> videoBookmarkManagerProvider,
      Provider<SeriesFavoriteRefresh> seriesFavoriteRefreshProvider,
      Provider<SectionLandingMetricsReporter> sectionLandingMetricsFacadeProvider,
      Provider<ABHelper> abHelperProvider,
      Provider<HomeScreenCategoriesCache> homeScreenCategoriesCacheProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<TelemetryStartUpTimeTracker> telemetryStartUpTimeTrackerProvider,
      Provider<CoroutineDispatcherProvider> dispatcherProvider,
      Provider<PersonalisedCollectionScreenDataCollector> personalisedCollectionScreenDataCollectorProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<ScheduledJobManager> scheduledJobManagerProvider,
      Provider<NavigationMetricsFacade> navigationMetricsFacadeProvider,
      Provider<PlayabilityStateSelector> playabilityStateSelectorProvider) {
    return new HomeCategoryViewModel_Factory_Factory(homeScreenRepositoryProvider, schedulerProvider, contentCacheIdProvider, contentUrlProvider, isChannelProvider, sectionIndexProvider, sectionNameProvider, videoBookmarkManagerProvider, seriesFavoriteRefreshProvider, sectionLandingMetricsFacadeProvider, abHelperProvider, homeScreenCategoriesCacheProvider, authManagerProvider, telemetryStartUpTimeTrackerProvider, dispatcherProvider, personalisedCollectionScreenDataCollectorProvider, featureFlagReaderProvider, scheduledJobManagerProvider, navigationMetricsFacadeProvider, playabilityStateSelectorProvider);
  }

  // Takes primitive boolean and int parameters, so callers outside get cannot pass null for
  // isChannel or sectionIndex. The other eighteen arguments go to the HomeScreenViewModel.Factory
  // constructor without any checks.
  public static HomeScreenViewModel.Factory newInstance(HomeScreenRepository homeScreenRepository,
      SchedulerProvider schedulerProvider, String contentCacheId, String contentUrl,
      boolean isChannel, int sectionIndex, String sectionName,
      VideoBookmarkManager videoBookmarkManager, SeriesFavoriteRefresh seriesFavoriteRefresh,
      SectionLandingMetricsReporter sectionLandingMetricsFacade, ABHelper abHelper,
      HomeScreenCategoriesCache homeScreenCategoriesCache, AuthManager authManager,
      TelemetryStartUpTimeTracker telemetryStartUpTimeTracker, CoroutineDispatcherProvider dispatcher,
      PersonalisedCollectionScreenDataCollector personalisedCollectionScreenDataCollector,
      FeatureFlagReader featureFlagReader, ScheduledJobManager scheduledJobManager,
      NavigationMetricsFacade navigationMetricsFacade, PlayabilityStateSelector playabilityStateSelector) {
    return new HomeScreenViewModel.Factory(homeScreenRepository, schedulerProvider, contentCacheId, contentUrl, isChannel, sectionIndex, sectionName, videoBookmarkManager, seriesFavoriteRefresh, sectionLandingMetricsFacade, abHelper, homeScreenCategoriesCache, authManager, telemetryStartUpTimeTracker, dispatcher, personalisedCollectionScreenDataCollector, featureFlagReader, scheduledJobManager, navigationMetricsFacade, playabilityStateSelector);
  }
}
