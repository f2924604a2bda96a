/*
 * Builds a fresh Options that carries over only the integration entries whose values are maps or
 * booleans, and drops any other value type.
 */
package com.valroto.analytics.impl.segment

import app.ext.safeSelf
import com.segment.analytics.Options

fun Options.convert(): Options {
    val options = Options()

    integrations().forEach { (key, value) ->
        when (value) {
            is Map<*, *> -> {
                val map = value.safeSelf<Map<String, Any>>()
                // Maps that come back null or empty are skipped rather than set.
                if (!map.isNullOrEmpty()) {
                    options.setIntegrationOptions(key, map)
                }
            }
            is Boolean -> {
                options.setIntegration(key, value)
            }
        }
    }

    return options
}
