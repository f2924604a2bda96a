/*
 * Defines the key that NielsenBackgroundExecute passes to onIntegrationReady.
 */
@file:JvmName("NielsenProviderKt")

package com.privoza.delta.analytics.metrics.nielsen

const val INTEGRATION_READY_KEY = "Nielsen DTVR"
