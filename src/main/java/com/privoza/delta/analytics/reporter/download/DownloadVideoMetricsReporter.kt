/*
 * Reporter type that the download facade forwards events to.
 */
package com.privoza.delta.analytics.reporter.download

interface DownloadVideoMetricsReporter : DownloadVideoMetricsEvent
