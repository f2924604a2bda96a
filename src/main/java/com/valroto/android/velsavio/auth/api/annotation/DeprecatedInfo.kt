package com.valroto.android.velsavio.auth.api.annotation

const val DEFAULT_DEPRECATED_MESSAGE = "This property is no longer supported."

/**
 * Shared default reason text for deprecated members.
 */
private const val DEFAULT_REASON_MESSAGE = "Backend has stopped supporting this property."
