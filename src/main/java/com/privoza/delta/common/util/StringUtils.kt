package com.privoza.delta.common.util

/**
 * Gives [value] unless it is null or empty, in which case [default] is given instead.
 */
fun getResolvingNullOrEmpty(value: String?, default: String): String =
    if (value.isNullOrEmpty()) default else value

/**
 * The Java callers' form of String?.isNullOrEmpty().
 */
fun isNullOrEmpty(value: String?): Boolean = value.isNullOrEmpty()
