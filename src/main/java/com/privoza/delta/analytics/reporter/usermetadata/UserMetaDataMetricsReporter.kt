/*
 * Internal type joining the metadata event contract, for the concrete reporters.
 */
package com.privoza.delta.analytics.reporter.usermetadata

internal interface UserMetaDataMetricsReporter : UserMetaDataMetricsEvent
