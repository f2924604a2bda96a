/*
 * Reporter-side subtype, so the facade's injected set excludes the facade itself.
 */
package com.privoza.delta.analytics.reporter.find

interface FindMetricsReporter : FindMetricsEvent
