/*
 * Produces the ForActivity-qualified LifecycleObserver by calling the static
 * provideActivityObserver$com_privoza_delta_analytics on ErrorReporterModule itself rather than on
 * its Companion. get() requests one delegate per call and returns whatever the module builds from
 * it, after a non-null check.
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
@QualifierMetadata("com.privoza.delta.common.inject.ForActivity")
@DaggerGenerated
public final class ErrorReporterModule_ProvideActivityObserver$com_privoza_delta_analyticsFactory implements Factory<LifecycleObserver> {
  private final Provider<ErrorMetricsReporterViewDelegate> delegateProvider;

  public ErrorReporterModule_ProvideActivityObserver$com_privoza_delta_analyticsFactory(
      Provider<ErrorMetricsReporterViewDelegate> delegateProvider) {
    this.delegateProvider = delegateProvider;
  }

  @Override
  public LifecycleObserver get() {
    // Each call invokes delegateProvider.get() anew. Whether the delegate is shared therefore
    // depends on how that provider is bound, not on this class.
    return provideActivityObserver$com_privoza_delta_analytics(delegateProvider.get());
  }

  public static ErrorReporterModule_ProvideActivityObserver$com_privoza_delta_analyticsFactory create(
      Provider<ErrorMetricsReporterViewDelegate> delegateProvider) {
    return new ErrorReporterModule_ProvideActivityObserver$com_privoza_delta_analyticsFactory(delegateProvider);
  }

  public static LifecycleObserver provideActivityObserver$com_privoza_delta_analytics(
      ErrorMetricsReporterViewDelegate delegate) {
    // checkNotNullFromProvides rejects a null return from the module method with a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(ErrorReporterModule.provideActivityObserver$com_privoza_delta_analytics(delegate));
  }
}
