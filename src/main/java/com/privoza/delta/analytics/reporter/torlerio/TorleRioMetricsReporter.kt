/*
 * Marker for concrete preview pass reporters; it adds nothing to TorleRioMetricsEvent.
 */
package com.privoza.delta.analytics.reporter.torlerio

interface TorleRioMetricsReporter : TorleRioMetricsEvent
