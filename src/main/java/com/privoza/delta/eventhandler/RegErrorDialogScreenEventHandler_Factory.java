/*
 * Produces RegErrorDialogScreenEventHandler objects through Dagger's Factory interface, using one
 * UserProfileMetricsEvent provider. The factory from create stores it, and get() fetches a metrics
 * object on each call and passes it to newInstance. newInstance calls the handler's constructor,
 * so every call yields a separate handler.
 */
package com.privoza.delta.eventhandler;

import com.privoza.delta.analytics.reporter.userprofile.UserProfileMetricsEvent;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RegErrorDialogScreenEventHandler_Factory implements Factory<RegErrorDialogScreenEventHandler> {
  private final Provider<UserProfileMetricsEvent> userProfileMetricsFacadeProvider;

  public RegErrorDialogScreenEventHandler_Factory(
      Provider<UserProfileMetricsEvent> userProfileMetricsFacadeProvider) {
    // No null check here; a null provider only throws once get() is called.
    this.userProfileMetricsFacadeProvider = userProfileMetricsFacadeProvider;
  }

  @Override
  public RegErrorDialogScreenEventHandler get() {
    return newInstance(userProfileMetricsFacadeProvider.get());
  }

  public static RegErrorDialogScreenEventHandler_Factory create(
      Provider<UserProfileMetricsEvent> userProfileMetricsFacadeProvider) {
    return new RegErrorDialogScreenEventHandler_Factory(userProfileMetricsFacadeProvider);
  }

  public static RegErrorDialogScreenEventHandler newInstance(
      UserProfileMetricsEvent userProfileMetricsFacade) {
    return new RegErrorDialogScreenEventHandler(userProfileMetricsFacade);
  }
}
