/*
 * Builds LivePlayerScreenEventHandler instances for Dagger: get() fetches a LiveEpgMetricsFacade
 * from the stored provider and passes it to newInstance, which calls the handler's constructor.
 */
package com.privoza.delta.videoplayer.eventhandler;

import com.privoza.delta.analytics.reporter.liveepg.LiveEpgMetricsFacade;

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
public final class LivePlayerScreenEventHandler_Factory implements Factory<LivePlayerScreenEventHandler> {
  // Resolved lazily, once per get() call, and never at construction.
  private final Provider<LiveEpgMetricsFacade> liveEpgEventMetricsFacadeProvider;

  public LivePlayerScreenEventHandler_Factory(Provider<LiveEpgMetricsFacade> liveEpgEventMetricsFacadeProvider) {
    this.liveEpgEventMetricsFacadeProvider = liveEpgEventMetricsFacadeProvider;
  }

  @Override
  public LivePlayerScreenEventHandler get() {
    // No instance is kept, so each call builds a new handler around whatever facade the provider
    // returns at that moment.
    return newInstance(liveEpgEventMetricsFacadeProvider.get());
  }

  public static LivePlayerScreenEventHandler_Factory create(
      Provider<LiveEpgMetricsFacade> liveEpgEventMetricsFacadeProvider) {
    return new LivePlayerScreenEventHandler_Factory(liveEpgEventMetricsFacadeProvider);
  }

  // Static path for callers that already hold a facade and want to skip the provider.
  public static LivePlayerScreenEventHandler newInstance(LiveEpgMetricsFacade liveEpgEventMetricsFacade) {
    return new LivePlayerScreenEventHandler(liveEpgEventMetricsFacade);
  }
}
