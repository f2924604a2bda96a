/*
 * Builds SearchScreenEventHandlerImpl objects for Dagger's Factory interface, drawing their
 * FindMetricsEvent dependency from one provider. Calls run from create, which stores the provider,
 * to get(), which resolves it and passes the result to newInstance for construction. Handlers are
 * not cached.
 */
package com.privoza.delta.eventhandler;

import com.privoza.delta.analytics.reporter.find.FindMetricsEvent;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SearchScreenEventHandlerImpl_Factory implements Factory<SearchScreenEventHandlerImpl> {
  private final Provider<FindMetricsEvent> findEventMetricsFacadeProvider;

  public SearchScreenEventHandlerImpl_Factory(
      Provider<FindMetricsEvent> findEventMetricsFacadeProvider) {
    this.findEventMetricsFacadeProvider = findEventMetricsFacadeProvider;
  }

  @Override
  public SearchScreenEventHandlerImpl get() {
    return newInstance(findEventMetricsFacadeProvider.get());
  }

  public static SearchScreenEventHandlerImpl_Factory create(
      Provider<FindMetricsEvent> findEventMetricsFacadeProvider) {
    return new SearchScreenEventHandlerImpl_Factory(findEventMetricsFacadeProvider);
  }

  /**
   * Skips the provider entirely, letting callers that already hold a FindMetricsEvent build the
   * handler directly.
   */
  public static SearchScreenEventHandlerImpl newInstance(FindMetricsEvent findEventMetricsFacade) {
    return new SearchScreenEventHandlerImpl(findEventMetricsFacade);
  }
}
