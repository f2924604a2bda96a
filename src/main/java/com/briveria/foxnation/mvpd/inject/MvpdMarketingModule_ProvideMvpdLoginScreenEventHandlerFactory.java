/*
 * Provides MvpdLoginScreenEventHandler through MvpdMarketingModule rather than through the
 * handler's constructor. get() fetches a UserProfileMetricsEvent from its provider and passes it,
 * with the stored module instance, to the static provideMvpdLoginScreenEventHandler, which calls
 * the module method and rejects a null result.
 */
package com.briveria.foxnation.mvpd.inject;

import com.privoza.delta.analytics.reporter.userprofile.UserProfileMetricsEvent;
import com.briveria.foxnation.eventhandler.MvpdLoginScreenEventHandler;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.privoza.delta.inject.ApplicationScope")
@QualifierMetadata
@DaggerGenerated
public final class MvpdMarketingModule_ProvideMvpdLoginScreenEventHandlerFactory implements Factory<MvpdLoginScreenEventHandler> {
  /**
   * The module object is held for the factory's whole life; every get() calls the same instance's
   * method, so any state that module keeps is shared across calls.
   */
  private final MvpdMarketingModule module;

  private final Provider<UserProfileMetricsEvent> userProfileMetricsEventProvider;

  public MvpdMarketingModule_ProvideMvpdLoginScreenEventHandlerFactory(MvpdMarketingModule module,
      Provider<UserProfileMetricsEvent> userProfileMetricsEventProvider) {
    this.module = module;
    this.userProfileMetricsEventProvider = userProfileMetricsEventProvider;
  }

  @Override
  public MvpdLoginScreenEventHandler get() {
    return provideMvpdLoginScreenEventHandler(module, userProfileMetricsEventProvider.get());
  }

  public static MvpdMarketingModule_ProvideMvpdLoginScreenEventHandlerFactory create(
      MvpdMarketingModule module,
      Provider<UserProfileMetricsEvent> userProfileMetricsEventProvider) {
    return new MvpdMarketingModule_ProvideMvpdLoginScreenEventHandlerFactory(module, userProfileMetricsEventProvider);
  }

  public static MvpdLoginScreenEventHandler provideMvpdLoginScreenEventHandler(
      MvpdMarketingModule instance, UserProfileMetricsEvent userProfileMetricsEvent) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so callers of get() never receive a null handler.
    return Preconditions.checkNotNullFromProvides(instance.provideMvpdLoginScreenEventHandler(userProfileMetricsEvent));
  }
}
