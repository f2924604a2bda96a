/*
 * Subtype of LiveEpgMetricsEvent under which the module binds each reporter.
 */
package com.privoza.delta.analytics.reporter.liveepg

interface LiveEpgMetricsReporter : LiveEpgMetricsEvent
