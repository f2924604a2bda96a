/*
 * Holds the value sent as the x-api-config-key header on config requests.
 */
@file:JvmName("ConfigNetworkSourceKt")

package com.privoza.delta.configuration.repository.config

internal const val CONFIG_API_KEY = "YOUR_CONFIG_API_KEY"
