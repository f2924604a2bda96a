package com.valroto.android.velsavio.profile.api.annotation

/**
 * Fallback message for deprecated properties when no message is given.
 */
internal const val DEFAULT_DEPRECATED_MESSAGE = "This property is no longer supported."
private const val DEFAULT_REASON_MESSAGE = "Backend has stopped supporting this property."
