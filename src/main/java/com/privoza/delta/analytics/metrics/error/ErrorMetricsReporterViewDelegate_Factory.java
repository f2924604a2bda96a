/*
 * Supplies ErrorMetricsReporterViewDelegate objects to Dagger from four providers: a scheduler
 * source, an error-reporter view model, an error metrics event and a string source. Each get()
 * call pulls one value from every provider and passes them to newInstance. As a result, every
 * delegate is built with whatever those providers return at that moment. create() and newInstance
 * take their arguments in the same order as the constructor.
 */
package com.privoza.delta.analytics.metrics.error;

import com.privoza.delta.common.StringProvider;
import com.privoza.delta.common.error.ErrorReporterViewModel;
import com.privoza.delta.common.scheduler.SchedulerProvider;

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
public final class ErrorMetricsReporterViewDelegate_Factory implements Factory<ErrorMetricsReporterViewDelegate> {
  private final Provider<SchedulerProvider> schedulerProvider;

  // The wildcard lets an ErrorReporterViewModel of any type argument be injected, matching the
  // ErrorReporterViewModel<?> the delegate constructor accepts.
  private final Provider<ErrorReporterViewModel<?>> viewModelProvider;

  private final Provider<ErrorMetricsEvent> errorMetricsEventProvider;

  private final Provider<StringProvider> stringProvider;

  public ErrorMetricsReporterViewDelegate_Factory(Provider<SchedulerProvider> schedulerProvider,
      Provider<ErrorReporterViewModel<?>> viewModelProvider,
      Provider<ErrorMetricsEvent> errorMetricsEventProvider,
      Provider<StringProvider> stringProvider) {
    this.schedulerProvider = schedulerProvider;
    this.viewModelProvider = viewModelProvider;
    this.errorMetricsEventProvider = errorMetricsEventProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public ErrorMetricsReporterViewDelegate get() {
    // Nothing is cached here, so two get() calls construct two delegates. They may still share
    // dependencies if those providers return shared objects.
    return newInstance(schedulerProvider.get(), viewModelProvider.get(), errorMetricsEventProvider.get(), stringProvider.get());
  }

  public static ErrorMetricsReporterViewDelegate_Factory create(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<ErrorReporterViewModel<?>> viewModelProvider,
      Provider<ErrorMetricsEvent> errorMetricsEventProvider, Provider<StringProvider> stringProvider) {
    return new ErrorMetricsReporterViewDelegate_Factory(schedulerProvider, viewModelProvider, errorMetricsEventProvider, stringProvider);
  }

  // Static entry point that bypasses the providers, for callers that already hold all four
  // dependencies.
  public static ErrorMetricsReporterViewDelegate newInstance(SchedulerProvider schedulerProvider,
      ErrorReporterViewModel<?> viewModel, ErrorMetricsEvent errorMetricsEvent,
      StringProvider stringProvider) {
    return new ErrorMetricsReporterViewDelegate(schedulerProvider, viewModel, errorMetricsEvent, stringProvider);
  }
}
