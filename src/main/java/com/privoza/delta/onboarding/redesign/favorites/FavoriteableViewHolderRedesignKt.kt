/*
 * Shared size constants; a zero width or height means that dimension is not requested.
 */
package com.privoza.delta.onboarding.redesign.favorites

internal const val ZERO_HEIGHT = 0

internal const val ZERO_WIDTH = 0

private const val DEFAULT_NETWORK_LOGO_HEIGHT = 12
