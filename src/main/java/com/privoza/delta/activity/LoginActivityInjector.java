/*
 * Writes each dependency of LoginActivity into its matching package-visible field, with one static
 * method per field. None of the methods checks for null. LoginActivity reads these fields from
 * onCreate onward, right after the component's inject call, so every field must be set by then.
 * Otherwise the view model setup, telemetry, analytics, error reporting and video session cleanup
 * in finish would hit null references. The class is abstract and holds only static members, so it
 * is used without an instance.
 */
package com.privoza.delta.activity;

import com.privoza.delta.authentication.AuthManager;

import com.privoza.delta.build.BuildConfigProvider;

import com.privoza.delta.application.coroutine.CoroutineDispatchers;

import com.privoza.delta.configuration.repository.DcgConfigRepository;

import dagger.Lazy;
import dagger.MembersInjector;

import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent;

import com.privoza.delta.network.dalrero.DalreRoHelper;

import com.privoza.delta.featureflag.reader.FeatureFlagReader;

import com.privoza.delta.videoplayer.videosession.VideoSessionInteractor;

import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider;

public abstract class LoginActivityInjector implements MembersInjector {
  public static void injectAuthManager(LoginActivity instance, AuthManager authManager) {
    instance.authManager = authManager;
  }

  public static void injectConfigStore(LoginActivity instance, BuildConfigProvider configStore) {
    instance.configStore = configStore;
  }

  public static void injectSessionStore(LoginActivity instance, DcgConfigRepository sessionStore) {
    instance.sessionStore = sessionStore;
  }

  public static void injectCoroutineContexts(LoginActivity instance,
      CoroutineDispatchers coroutineContexts) {
    instance.coroutineContexts = coroutineContexts;
  }

  public static void injectErrorReporter(LoginActivity instance, ErrorMetricsEvent errorReporter) {
    instance.errorReporter = errorReporter;
  }

  public static void injectFeatureFlags(LoginActivity instance, FeatureFlagReader featureFlags) {
    instance.featureFlags = featureFlags;
  }

  /**
   * Takes a raw Lazy and assigns it to a field typed Lazy<AnalyticsTracker>, so the caller must
   * pass a lazy that yields an AnalyticsTracker or later get() calls will fail.
   */
  public static void injectAnalytics(LoginActivity instance, Lazy analyticsProvider) {
    instance.analyticsProvider = analyticsProvider;
  }

  public static void injectErrorFactory(LoginActivity instance, DalreRoHelper errorFactory) {
    instance.errorFactory = errorFactory;
  }

  public static void injectLogger(LoginActivity instance, TelemetryProvider logger) {
    instance.logger = logger;
  }

  public static void injectNavigator(LoginActivity instance, VideoSessionInteractor navigator) {
    instance.navigator = navigator;
  }
}
