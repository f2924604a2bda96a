/*
 * Uri and Pair helpers: Kotlin pairs convert to AndroidX pairs, and a Uri counts as empty only
 * when equal to Uri.EMPTY.
 */
package com.privoza.delta.common.extension

import android.net.Uri
import androidx.core.util.Pair

inline fun <F, S> kotlin.Pair<F, S>.toAndroidSupportPair(): Pair<F, S> = Pair(first, second)

inline fun Uri.isEmpty() = this == Uri.EMPTY

inline fun Uri.isNotEmpty() = this != Uri.EMPTY

/**
 * Skips empty Uris; an empty list or one of only empty Uris yields Uri.EMPTY.
 */
inline fun List<Uri>.firstOrEmptyUri() = (this.firstOrNull { it.isNotEmpty() } ?: Uri.EMPTY)

/**
 * A pair is empty only when both Uris are empty.
 */
inline fun kotlin.Pair<Uri, Uri>.isEmpty() = first.isEmpty() && second.isEmpty()

inline fun kotlin.Pair<Uri, Uri>.isNotEmpty() = isEmpty().not()
