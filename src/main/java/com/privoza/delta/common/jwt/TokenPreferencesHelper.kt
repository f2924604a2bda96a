/*
 * Preferences key holding the JSON token, in both old and secure preferences.
 */
package com.privoza.delta.common.jwt

internal const val PREF_KEY_JW_TOKEN_STRING = "PREF_JW_TOKEN"
