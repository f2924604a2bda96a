/*
 * Constants for stripping query strings and for logo opacity in search rows.
 */
@file:JvmName("SearchItemViewHolderKt")

package com.privoza.delta.viewholder

internal const val REGEX_QUERY_PARAM = "\\?"
internal const val ALPHA_TRANSFORMER_NETWORK_LOGO = 0.5f
