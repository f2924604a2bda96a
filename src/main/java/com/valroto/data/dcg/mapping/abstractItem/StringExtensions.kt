package com.valroto.data.dcg.mapping.abstractItem

/**
 * The string itself unless it is null or empty; then the fallback's value.
 */
internal inline fun String?.ifNullOrEmpty(defaultValue: () -> String): String =
    if (isNullOrEmpty()) defaultValue() else this
