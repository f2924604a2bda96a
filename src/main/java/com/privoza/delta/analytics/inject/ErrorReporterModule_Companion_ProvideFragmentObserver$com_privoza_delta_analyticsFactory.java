/*
 * Builds the LifecycleObserver bound under the ForFragment qualifier by giving a freshly requested
 * ErrorMetricsReporterViewDelegate to the module companion's provider method. The static method
 * builds the observer from a delegate passed in directly, while get() feeds it from the injected
 * delegate provider. Neither path keeps the result.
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
 * Both this binding and the ForActivity one have the type LifecycleObserver, and the ForFragment
 * qualifier is what keeps them apart. No scope is recorded.
 */
@ScopeMetadata
@QualifierMetadata("com.privoza.delta.common.inject.ForFragment")
@DaggerGenerated
public final class ErrorReporterModule_Companion_ProvideFragmentObserver$com_privoza_delta_analyticsFactory implements Factory<LifecycleObserver> {
  private final Provider<ErrorMetricsReporterViewDelegate> delegateProvider;

  public ErrorReporterModule_Companion_ProvideFragmentObserver$com_privoza_delta_analyticsFactory(
      Provider<ErrorMetricsReporterViewDelegate> delegateProvider) {
    this.delegateProvider = delegateProvider;
  }

  @Override
  public LifecycleObserver get() {
    return provideFragmentObserver$com_privoza_delta_analytics(delegateProvider.get());
  }

  public static ErrorReporterModule_Companion_ProvideFragmentObserver$com_privoza_delta_analyticsFactory create(
      Provider<ErrorMetricsReporterViewDelegate> delegateProvider) {
    return new ErrorReporterModule_Companion_ProvideFragmentObserver$com_privoza_delta_analyticsFactory(delegateProvider);
  }

  public static LifecycleObserver provideFragmentObserver$com_privoza_delta_analytics(
      ErrorMetricsReporterViewDelegate delegate) {
    // A null from the companion method fails here with a NullPointerException and never reaches
    // the injection site.
    return Preconditions.checkNotNullFromProvides(ErrorReporterModule.Companion.provideFragmentObserver$com_privoza_delta_analytics(delegate));
  }
}
