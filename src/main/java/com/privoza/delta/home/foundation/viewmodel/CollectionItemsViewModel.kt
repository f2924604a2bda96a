package com.privoza.delta.home.foundation.viewmodel

/**
 * Slash used as a path separator.
 */
private const val SLASH_CHARACTER_REGEX = "/"
