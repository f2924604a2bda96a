package com.privoza.delta.analytics.reporter.authentication

/**
 * This interface marks all reporters that will handle Mvpd events.
 */
interface MvpdAuthenticationMetricsReporter : MvpdAuthenticationMetricsEvent
