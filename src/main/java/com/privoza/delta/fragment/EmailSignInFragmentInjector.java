/*
 * Static setters that each store one dependency into one field of an EmailSignInFragment, in the
 * form Dagger member injection calls. Each method writes a single field and returns nothing, so a
 * field stays unset until its setter runs.
 */
package com.privoza.delta.fragment;

import signin.SignInHelper;

import com.privoza.delta.common.StringProvider;
import com.privoza.delta.eventhandler.EmailSignInScreenEventHandler;

import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;

import config.ConfigRepository;

import dagger.MembersInjector;

import telemetry.TelemetryProvider;

public abstract class EmailSignInFragmentInjector
  implements MembersInjector {
  /**
   * Stores the ConfigRepository in the fragment's configProvider field.
   */
  public static void injectDataSource(EmailSignInFragment instance,
      ConfigRepository configProvider) {
    instance.configProvider = configProvider;
  }

  public static void injectEventHandler(EmailSignInFragment instance,
      EmailSignInScreenEventHandler eventHandler) {
    instance.eventHandler = eventHandler;
  }

  /**
   * Stores the ErrorMetricsEvent in the errorReporter field, whatever the parameter is called.
   */
  public static void injectCallback(EmailSignInFragment instance,
      ErrorMetricsEvent callback) {
    instance.errorReporter = callback;
  }

  public static void injectConfiguration(EmailSignInFragment instance,
      FeatureFlagReader configuration) {
    instance.featureFlags = configuration;
  }

  public static void injectPresenter(EmailSignInFragment instance,
      SignInHelper presenter) {
    instance.signInHelper = presenter;
  }

  public static void injectStringResolver(EmailSignInFragment instance,
      StringProvider stringResolver) {
    instance.stringProvider = stringResolver;
  }

  /**
   * Stores the TelemetryProvider in the logger field.
   */
  public static void injectSettings(EmailSignInFragment instance,
      TelemetryProvider settings) {
    instance.logger = settings;
  }
}
