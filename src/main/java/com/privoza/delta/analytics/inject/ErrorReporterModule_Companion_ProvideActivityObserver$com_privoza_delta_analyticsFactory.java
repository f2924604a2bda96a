/*
 * Supplies the LifecycleObserver bound under the ForActivity qualifier. get() pulls an
 * ErrorMetricsReporterViewDelegate from the injected provider, hands it to the module companion's
 * provideActivityObserver$com_privoza_delta_analytics, and returns the result once it is checked
 * for null. Nothing is cached here, so every get() call asks the delegate provider again and calls
 * the module again.
 */
package com.privoza.delta.analytics.inject;

import androidx.lifecycle.LifecycleObserver;

import com.privoza.delta.analytics.metrics.error.ErrorMetricsReporterViewDelegate;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The empty scope metadata leaves this binding unscoped, which matches get() keeping no instance
 * between calls.
 */
@ScopeMetadata
@QualifierMetadata("com.privoza.delta.common.inject.ForActivity")
@DaggerGenerated
public final class ErrorReporterModule_Companion_ProvideActivityObserver$com_privoza_delta_analyticsFactory implements Factory<LifecycleObserver> {
  private final Provider<ErrorMetricsReporterViewDelegate> delegateProvider;

  public ErrorReporterModule_Companion_ProvideActivityObserver$com_privoza_delta_analyticsFactory(
      Provider<ErrorMetricsReporterViewDelegate> delegateProvider) {
    this.delegateProvider = delegateProvider;
  }

  @Override
  public LifecycleObserver get() {
    return provideActivityObserver$com_privoza_delta_analytics(delegateProvider.get());
  }

  public static ErrorReporterModule_Companion_ProvideActivityObserver$com_privoza_delta_analyticsFactory create(
      Provider<ErrorMetricsReporterViewDelegate> delegateProvider) {
    return new ErrorReporterModule_Companion_ProvideActivityObserver$com_privoza_delta_analyticsFactory(delegateProvider);
  }

  public static LifecycleObserver provideActivityObserver$com_privoza_delta_analytics(
      ErrorMetricsReporterViewDelegate delegate) {
    // checkNotNullFromProvides throws a NullPointerException if the companion method returns null,
    // so callers never receive a null observer.
    return Preconditions.checkNotNullFromProvides(ErrorReporterModule.Companion.provideActivityObserver$com_privoza_delta_analytics(delegate));
  }
}
