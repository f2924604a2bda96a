/*
 * Reporter type that the end card facade sends events to.
 */
package com.privoza.delta.analytics.reporter.endCard

interface EndCardMetricsReporter : EndCardMetricsEvent {
}
