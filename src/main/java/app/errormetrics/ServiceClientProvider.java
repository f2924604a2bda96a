/*
 * Builds a ContentLoadErrorPolicy from a SchedulerProvider, a LoggerConfig, an ErrorMetricsEvent
 * and a StringProvider, each drawn from its own injected provider. get() resolves them in that
 * order and passes them to the static provide, which constructs the policy directly with no module
 * and no null check.
 */
package app.errormetrics;

import com.privoza.delta.common.scheduler.SchedulerProvider;

import com.privoza.delta.common.StringProvider;

import dagger.internal.Factory;

import logging.LoggerConfig;

public final class ServiceClientProvider implements Factory<ContentLoadErrorPolicy> {
  /**
   * Despite its name, supplies the SchedulerProvider.
   */
  private final javax.inject.Provider<SchedulerProvider> clientProvider;

  /**
   * Supplies the LoggerConfig passed to the policy as logger.
   */
  private final javax.inject.Provider<LoggerConfig> authProvider;

  /**
   * Supplies the ErrorMetricsEvent.
   */
  private final javax.inject.Provider<ErrorMetricsEvent> bindingProvider;

  /**
   * Supplies the StringProvider.
   */
  private final javax.inject.Provider<StringProvider> configProvider;

  public ServiceClientProvider(
      javax.inject.Provider<SchedulerProvider> clientProvider,
      javax.inject.Provider<LoggerConfig> authProvider,
      javax.inject.Provider<ErrorMetricsEvent> bindingProvider,
      javax.inject.Provider<StringProvider> configProvider) {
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
      javax.inject.Provider<SchedulerProvider> clientProvider,
      javax.inject.Provider<LoggerConfig> authProvider,
      javax.inject.Provider<ErrorMetricsEvent> bindingProvider,
      javax.inject.Provider<StringProvider> configProvider) {
    return new ServiceClientProvider(clientProvider, authProvider, bindingProvider, configProvider);
  }

  public static ContentLoadErrorPolicy provide(
      SchedulerProvider schedulerProvider,
      LoggerConfig logger,
      ErrorMetricsEvent errorMetricsEvent,
      StringProvider stringProvider) {
    // A new policy is constructed on every call; arguments go to the constructor in the same order
    // provide receives them.
    return new ContentLoadErrorPolicy(schedulerProvider, logger, errorMetricsEvent, stringProvider);
  }
}
