package com.valroto.android.velsavio.auth.api.annotation

const val DEFAULT_DEPRECATED_MESSAGE = "This property is no longer supported."

/**
 * Shared default reason text for deprecated members.
 */
private const val DEFAULT_REASON_MESSAGE = "Backend has stopped supporting this property."

/**
 * Marks a member the backend no longer supports; since stays empty unless given.
 */
@MustBeDocumented
annotation class DeprecatedInfo(
    val message: String = DEFAULT_DEPRECATED_MESSAGE,
    val since: String = "",
    val forRemoval: Boolean = false,
    val reason: String = DEFAULT_REASON_MESSAGE
)
