/*
 * Holds the authorities, query parameter name and placeholder pattern that
 * DetailAuthorityUriAdapter uses to recognize and rewrite detail deep links.
 */
@file:JvmName("DetailAuthorityUriAdapterKt")

package com.privoza.delta.utilities.deeplink.adapter

internal val AUTHORITY_OLD_URI_SCHEMA = listOf(
    "show",
    "seriesDetail",
    "specialDetail",
    "movieDetail",
    "seriesCollectionDetail"
)

internal const val AUTHORITY_NEW_URI_SCHEMA = "detail"

internal const val QUERY_PARAM_URL = "url"

internal const val ENDPOINT_REPLACEMENT_REGEX = "\\{[a-zA-z0-9]*\\}"
