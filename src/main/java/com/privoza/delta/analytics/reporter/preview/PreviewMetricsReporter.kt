package com.privoza.delta.analytics.reporter.preview

// marker interface
interface PreviewMetricsReporter : PreviewMetricsEvent
