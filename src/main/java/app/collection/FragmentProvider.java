/*
 * Builds a HomeScreenViewModel.Factory for dependency injection from twenty-two injected Provider
 * objects. The constructor and the static create method only store the providers, so nothing is
 * resolved when this factory is made. Each call to get asks every provider for its value in a
 * fixed order, casts each value, and passes them by position to createComponent. createComponent
 * forwards them unchanged to the HomeScreenViewModel.Factory constructor, so every get call
 * returns a new factory object. Provider N must supply the type of the Nth createComponent
 * parameter, because get casts each value by its position.
 */
package app.collection;

import app.analytics9.MetricsReporter;
import app.callback.HomeScreenCategoriesCache;
import app.click.CompositeAnalyticsReporter;
import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import app.home.collection4.CollectionSource;
import app.home.collection5.CollectionViewModelFactory;
import app.resources13.AuthManager;
import app.screen.usecase.GetScreenPaginatedUseCase;
import app.screen.usecase.GetScreenResponseUseCase;
import app.work.JobScheduler2;
import com.privoza.delta.application.coroutine.CoroutineDispatchers;
import com.privoza.delta.common.ContentRepository;
import com.privoza.delta.home.foundation.view.fragment.RowView;
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityStateSelector;
import home.HomeScreenRepository;
import telemetry.PageLoadTimer;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class FragmentProvider implements Factory {
  /**
   * Each field is a raw, untyped Provider, so the type of every value is checked only by the casts
   * in get, and only at the moment get runs.
   */
  private final Provider provider1;

  private final Provider provider2;

  private final Provider provider3;

  private final Provider provider4;

  private final Provider provider5;

  private final Provider provider6;

  private final Provider provider7;

  private final Provider provider8;

  private final Provider provider9;

  private final Provider provider10;

  private final Provider provider11;

  private final Provider provider12;

  private final Provider provider13;

  private final Provider provider14;

  private final Provider provider15;

  private final Provider provider16;

  private final Provider provider17;

  private final Provider provider18;

  private final Provider provider19;

  private final Provider provider20;

  private final Provider provider21;

  private final Provider provider22;

  /**
   * Keeps the providers exactly as given, with no null checks. A missing provider fails only
   * later, when get calls it.
   */
  public FragmentProvider(Provider provider1, Provider provider2,
      Provider provider3, Provider provider4, Provider provider5,
      Provider provider6, Provider provider7, Provider provider8,
      Provider provider9, Provider provider10, Provider provider11,
      Provider provider12, Provider provider13, Provider provider14,
      Provider provider15, Provider provider16, Provider provider17,
      Provider provider18, Provider provider19, Provider provider20,
      Provider provider21, Provider provider22) {
    this.provider1 = provider1;
    this.provider2 = provider2;
    this.provider3 = provider3;
    this.provider4 = provider4;
    this.provider5 = provider5;
    this.provider6 = provider6;
    this.provider7 = provider7;
    this.provider8 = provider8;
    this.provider9 = provider9;
    this.provider10 = provider10;
    this.provider11 = provider11;
    this.provider12 = provider12;
    this.provider13 = provider13;
    this.provider14 = provider14;
    this.provider15 = provider15;
    this.provider16 = provider16;
    this.provider17 = provider17;
    this.provider18 = provider18;
    this.provider19 = provider19;
    this.provider20 = provider20;
    this.provider21 = provider21;
    this.provider22 = provider22;
  }

  /**
   * Static entry point that generated injection code can call. It is the same as the constructor.
   */
  public static FragmentProvider create(Provider provider1, Provider provider2,
      Provider provider3, Provider provider4, Provider provider5,
      Provider provider6, Provider provider7, Provider provider8,
      Provider provider9, Provider provider10, Provider provider11,
      Provider provider12, Provider provider13, Provider provider14,
      Provider provider15, Provider provider16, Provider provider17,
      Provider provider18, Provider provider19, Provider provider20,
      Provider provider21, Provider provider22) {
    return new FragmentProvider(provider1, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12, provider13, provider14, provider15, provider16, provider17, provider18, provider19, provider20, provider21, provider22);
  }

  /**
   * Gives callers that already hold resolved values a way to build the factory without providers.
   * canFetch and initialPageNumber are primitives here, while get supplies them as boxed values.
   */
  public static HomeScreenViewModel.Factory createComponent(HomeScreenRepository repository,
      SchedulerProvider schedulerProvider, String pageId, String url, boolean canFetch,
      int initialPageNumber, String pageEvent, ContentRepository contentRepository,
      RowView rowView, MetricsReporter metricsReporter,
      HomeScreenCategoriesCache contentService, AuthManager authManager, PageLoadTimer pageLoadTimer,
      CoroutineDispatchers coroutineDispatchers, CollectionSource collectionSource,
      FeatureFlagReader featureFlagReader, JobScheduler2 jobSchedulerJs,
      CompositeAnalyticsReporter analyticsReporter,
      PlayabilityStateSelector playabilityStateSelector,
      GetScreenPaginatedUseCase paginatedRowsUseCase,
      GetScreenResponseUseCase getScreenResponseUseCase,
      CollectionViewModelFactory collectionViewModelFactory) {
    return new HomeScreenViewModel.Factory(repository, schedulerProvider, pageId, url, canFetch, initialPageNumber, pageEvent, contentRepository, rowView, metricsReporter, contentService, authManager, pageLoadTimer, coroutineDispatchers, collectionSource, featureFlagReader, jobSchedulerJs, analyticsReporter, playabilityStateSelector, paginatedRowsUseCase, getScreenResponseUseCase, collectionViewModelFactory);
  }

  @Override
  public HomeScreenViewModel.Factory get() {
    // provider5 and provider6 are cast to Boolean and Integer and then unboxed into the boolean
    // and int parameters, so a null from either one throws NullPointerException. A value of the
    // wrong type from any provider throws ClassCastException. Because every provider is called
    // again on each get, two factories share an object only if its provider returns the same
    // instance.
    return createComponent((HomeScreenRepository) provider1.get(), (SchedulerProvider) provider2.get(), (String) provider3.get(), (String) provider4.get(), (Boolean) provider5.get(), (Integer) provider6.get(), (String) provider7.get(), (ContentRepository) provider8.get(), (RowView) provider9.get(), (MetricsReporter) provider10.get(), (HomeScreenCategoriesCache) provider11.get(), (AuthManager) provider12.get(), (PageLoadTimer) provider13.get(), (CoroutineDispatchers) provider14.get(), (CollectionSource) provider15.get(), (FeatureFlagReader) provider16.get(), (JobScheduler2) provider17.get(), (CompositeAnalyticsReporter) provider18.get(), (PlayabilityStateSelector) provider19.get(), (GetScreenPaginatedUseCase) provider20.get(), (GetScreenResponseUseCase) provider21.get(), (CollectionViewModelFactory) provider22.get());
  }
}
