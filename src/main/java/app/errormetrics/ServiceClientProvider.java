package app.errormetrics;

import app.coroutine.SchedulerProvider;

import com.privoza.delta.common.StringProvider;

import nt0.e_2;

import logging.LoggerConfig;

/**
 * Builds a new ContentLoadErrorPolicy on every get, with no caching.
 */
public final class ServiceClientProvider implements e_2<ContentLoadErrorPolicy> {
  private final ow0.a_2<SchedulerProvider> clientProvider;

  private final ow0.a_2<LoggerConfig> authProvider;

  private final ow0.a_2<ErrorMetricsEvent> bindingProvider;

  private final ow0.a_2<StringProvider> configProvider;

  public ServiceClientProvider(
      ow0.a_2<SchedulerProvider> clientProvider,
      ow0.a_2<LoggerConfig> authProvider,
      ow0.a_2<ErrorMetricsEvent> bindingProvider,
      ow0.a_2<StringProvider> configProvider) {
    this.clientProvider = clientProvider;
    this.authProvider = authProvider;
    this.bindingProvider = bindingProvider;
    this.configProvider = configProvider;
  }

  @Override
  public ContentLoadErrorPolicy get() {
    return provide(
        clientProvider.get(),
        authProvider.get(),
        bindingProvider.get(),
        configProvider.get());
  }

  public static ServiceClientProvider create(
      ow0.a_2<SchedulerProvider> clientProvider,
      ow0.a_2<LoggerConfig> authProvider,
      ow0.a_2<ErrorMetricsEvent> bindingProvider,
      ow0.a_2<StringProvider> configProvider) {
    return new ServiceClientProvider(clientProvider, authProvider, bindingProvider, configProvider);
  }

  /**
   * Arguments go to the ContentLoadErrorPolicy constructor in this exact order: scheduler, logger,
   * error event, strings.
   */
  public static ContentLoadErrorPolicy provide(
      SchedulerProvider schedulerProvider,
      LoggerConfig logger,
      ErrorMetricsEvent errorMetricsEvent,
      StringProvider stringProvider) {
    return new ContentLoadErrorPolicy(schedulerProvider, logger, errorMetricsEvent, stringProvider);
  }
}
