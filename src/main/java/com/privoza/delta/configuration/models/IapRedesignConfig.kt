package com.privoza.delta.configuration.models

import jk0.c_2

/**
 * Defaults to an empty map when the config has no subscriptions.
 */
data class IapRedesignConfig(
    @c_2("subscriptions")
    val subscription: Map<String, String> = mapOf()
)
