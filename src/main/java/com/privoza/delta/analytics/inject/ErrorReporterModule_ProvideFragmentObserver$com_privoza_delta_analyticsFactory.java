/*
 * Yields the ForFragment-qualified LifecycleObserver through the static
 * provideFragmentObserver$com_privoza_delta_analytics on ErrorReporterModule directly. The
 * delegate goes from the injected provider into the module method, then through a non-null check
 * to the caller. No state besides the provider is kept.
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

@ScopeMetadata
@QualifierMetadata("com.privoza.delta.common.inject.ForFragment")
@DaggerGenerated
public final class ErrorReporterModule_ProvideFragmentObserver$com_privoza_delta_analyticsFactory implements Factory<LifecycleObserver> {
  /**
   * This is the only dependency. It is held as a Provider so the delegate is requested at each
   * get() rather than at construction.
   */
  private final Provider<ErrorMetricsReporterViewDelegate> delegateProvider;

  public ErrorReporterModule_ProvideFragmentObserver$com_privoza_delta_analyticsFactory(
      Provider<ErrorMetricsReporterViewDelegate> delegateProvider) {
    this.delegateProvider = delegateProvider;
  }

  @Override
  public LifecycleObserver get() {
    return provideFragmentObserver$com_privoza_delta_analytics(delegateProvider.get());
  }

  public static ErrorReporterModule_ProvideFragmentObserver$com_privoza_delta_analyticsFactory create(
      Provider<ErrorMetricsReporterViewDelegate> delegateProvider) {
    return new ErrorReporterModule_ProvideFragmentObserver$com_privoza_delta_analyticsFactory(delegateProvider);
  }

  public static LifecycleObserver provideFragmentObserver$com_privoza_delta_analytics(
      ErrorMetricsReporterViewDelegate delegate) {
    // A null result from the module method throws here, so this binding never resolves to null.
    return Preconditions.checkNotNullFromProvides(ErrorReporterModule.provideFragmentObserver$com_privoza_delta_analytics(delegate));
  }
}
