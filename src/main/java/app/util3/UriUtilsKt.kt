/*
 * Treats Uri.EMPTY as absence for single Uris, lists and pairs.
 */
package app.util3

import android.net.Uri

/**
 * An empty list, or one holding only empty Uris, yields Uri.EMPTY.
 */
fun List<Uri>.firstValidUri(): Uri = firstOrNull { it.isNotEmptyUri() } ?: Uri.EMPTY

fun Uri.isEmptyUri() = this == Uri.EMPTY

fun Uri.isNotEmptyUri() = this != Uri.EMPTY

fun Pair<Uri, Uri>.bothEmpty() = first.isEmptyUri() && second.isEmptyUri()

fun Pair<Uri, Uri>.anyNonEmpty() = !bothEmpty()

fun Pair<Uri, Uri>.toAndroidPair() = androidx.core.util.Pair(first, second)
