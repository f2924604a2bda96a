/*
 * Creates FindScreenEventHandler objects via Dagger's Factory interface, taking their
 * FindMetricsEvent dependency from one stored provider. get() fetches that dependency each time
 * and routes it through newInstance to the constructor, while create is the static entry for
 * building the factory.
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
public final class FindScreenEventHandler_Factory implements Factory<FindScreenEventHandler> {
  private final Provider<FindMetricsEvent> findEventMetricsFacadeProvider;

  public FindScreenEventHandler_Factory(Provider<FindMetricsEvent> findEventMetricsFacadeProvider) {
    // Stored as given with no null check; a null provider surfaces as a NullPointerException on
    // the first get().
    this.findEventMetricsFacadeProvider = findEventMetricsFacadeProvider;
  }

  @Override
  public FindScreenEventHandler get() {
    return newInstance(findEventMetricsFacadeProvider.get());
  }

  public static FindScreenEventHandler_Factory create(
      Provider<FindMetricsEvent> findEventMetricsFacadeProvider) {
    return new FindScreenEventHandler_Factory(findEventMetricsFacadeProvider);
  }

  public static FindScreenEventHandler newInstance(FindMetricsEvent findEventMetricsFacade) {
    return new FindScreenEventHandler(findEventMetricsFacade);
  }
}
