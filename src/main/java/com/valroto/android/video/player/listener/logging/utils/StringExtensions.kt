/*
 * Turns an empty or whitespace-only string into null; any other string passes through unchanged.
 */
package com.valroto.android.video.player.listener.logging.utils

internal fun String.nullIfBlank(): String? = ifBlank { null }
