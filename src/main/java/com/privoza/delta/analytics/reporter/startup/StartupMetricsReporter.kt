/*
 * Marker type for classes that report startup events.
 */
package com.privoza.delta.analytics.reporter.startup

interface StartupMetricsReporter : StartupMetricsEvent
