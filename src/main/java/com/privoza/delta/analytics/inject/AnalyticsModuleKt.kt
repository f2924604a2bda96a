/*
 * Holds the flavor name that telemetry setup maps onto the DEV environment.
 */
@file:JvmName("AnalyticsModuleKt")

package com.privoza.delta.analytics.inject

const val ENV_MOCK = "mock"
