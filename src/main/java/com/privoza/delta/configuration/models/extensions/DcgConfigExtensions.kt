/*
 * Returns the baseUrl of the "content" API, or an empty string when the API or its baseUrl is
 * null.
 */
package com.privoza.delta.configuration.models.extensions

import com.privoza.delta.configuration.models.DcgConfig

fun DcgConfig.getBaseUrlFromContent(): String {
    return getApi("content")?.baseUrl ?: ""
}
