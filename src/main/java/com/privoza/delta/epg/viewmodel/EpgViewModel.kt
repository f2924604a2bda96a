package com.privoza.delta.epg.viewmodel

/**
 * Both error constants hold the same message text.
 */
private const val ERROR_NULL_BUNDLE = "User not authorized"
private const val ERROR_USER_UNAUTHORIZED = "User not authorized"
