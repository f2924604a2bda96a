package com.valroto.android.velsavio.auth.api.configuration

/**
 * Message for an IllegalArgumentException when the event logging field is empty.
 */
private const val ILLEGAL_ARGUMENT_EXCEPTION_EVENT_LOGGING = "Failed to read event logging. This field can not be empty."
