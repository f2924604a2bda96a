/*
 * Makes banner implementations collectable as reporters while reusing the BannerMetricsEvent call.
 */
package com.privoza.delta.analytics.reporter.home.banner

interface BannerMetricsReporter : BannerMetricsEvent
