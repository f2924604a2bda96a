/*
 * Private string constants: a slash, an empty string, and a non-digit character class.
 */
package com.privoza.delta.utilities.deeplink

private const val SLASH_CHARACTER_REGEX = "/"
private const val EMPTY_STRING = ""
private const val SEASON_PARSING_REGEX = "[^0-9]"
