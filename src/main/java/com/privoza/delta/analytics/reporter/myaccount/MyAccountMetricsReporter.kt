/*
 * Marks one backend implementation that the account facade loops over.
 */
package com.privoza.delta.analytics.reporter.myaccount

interface MyAccountMetricsReporter : MyAccountMetricsEvent
