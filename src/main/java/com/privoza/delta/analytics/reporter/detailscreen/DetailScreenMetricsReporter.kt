/*
 * Marker type collecting the detail screen reporters that the facade dispatches to.
 */
package com.privoza.delta.analytics.reporter.detailscreen

interface DetailScreenMetricsReporter : DetailScreenMetricsEvent
