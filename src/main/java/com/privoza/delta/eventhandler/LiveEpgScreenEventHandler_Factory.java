/*
 * Hands out LiveEpgScreenEventHandler instances under Dagger's Factory interface, fed by a
 * provider of LiveEpgMetricsFacade. Calls flow from create to the constructor, which keeps the
 * provider. They then flow from get() to newInstance, which builds the handler with whatever the
 * provider returned at that moment.
 */
package com.privoza.delta.eventhandler;

import com.privoza.delta.analytics.reporter.liveepg.LiveEpgMetricsFacade;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LiveEpgScreenEventHandler_Factory implements Factory<LiveEpgScreenEventHandler> {
  private final Provider<LiveEpgMetricsFacade> liveEpgEventMetricsFacadeProvider;

  public LiveEpgScreenEventHandler_Factory(
      Provider<LiveEpgMetricsFacade> liveEpgEventMetricsFacadeProvider) {
    this.liveEpgEventMetricsFacadeProvider = liveEpgEventMetricsFacadeProvider;
  }

  @Override
  public LiveEpgScreenEventHandler get() {
    // Nothing is memoized here, so repeated calls construct separate handlers that may or may not
    // share one facade, depending on the provider.
    return newInstance(liveEpgEventMetricsFacadeProvider.get());
  }

  public static LiveEpgScreenEventHandler_Factory create(
      Provider<LiveEpgMetricsFacade> liveEpgEventMetricsFacadeProvider) {
    return new LiveEpgScreenEventHandler_Factory(liveEpgEventMetricsFacadeProvider);
  }

  public static LiveEpgScreenEventHandler newInstance(LiveEpgMetricsFacade liveEpgEventMetricsFacade) {
    return new LiveEpgScreenEventHandler(liveEpgEventMetricsFacade);
  }
}
