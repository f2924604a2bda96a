/*
 * Defines the compound id template and placeholders that Utils fills in, plus its log tag and a
 * header-string helper.
 */
@file:JvmName("UtilsKt")

package com.valroto.android.velsavio.profile.api.utils

@Suppress("TopLevelPropertyNaming")
internal const val FORMATTED_FAVORITE_ID = "{FAVORITE_TYPE}:{FAVORITE_ID}"

@Suppress("TopLevelPropertyNaming")
internal const val PLACEHOLDER_FAVORITE_TYPE = "{FAVORITE_TYPE}"

@Suppress("TopLevelPropertyNaming")
internal const val PLACEHOLDER_FAVORITE_ID = "{FAVORITE_ID}"

@Suppress("TopLevelPropertyNaming")
internal const val TAG = "Utils"

/**
 * Renders {a=1, b=2} as "a=1;b=2"; an empty map gives "".
 */
internal fun <K, V> Map<out K, V>.toHeaderString(): String =
    this.map { (key, value) ->
        "$key=$value"
    }.joinToString(";")
