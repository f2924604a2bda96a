package com.privoza.delta.auth

/**
 * Dialog identifiers that reuse the HTTP status codes they correspond to.
 */
const val EMAIL_ALREADY_EXISTS_ERROR_DIALOG = 409
const val GENERIC_ERROR_DIALOG = 400
private const val ARG_SHOW_SIGN_IN_FLOW_BUTTON = "ARG_SHOW_SIGN_IN_FLOW_BUTTON"
private const val ARG_ACTIVATION_CODE = "ARG_ACTIVATION_CODE"
private const val ARG_PROFILE_ACTIVATION_METHOD = "ARG_PROFILE_ACTIVATION_METHOD"
/**
 * Debounce for text input, in milliseconds.
 */
private const val INPUT_DEBOUNCE = 800L
