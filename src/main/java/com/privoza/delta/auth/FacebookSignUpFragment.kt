package com.privoza.delta.auth

/**
 * Argument bundle keys. The same names are reused privately by other fragments.
 */
private const val ARG_ACTIVATION_CODE = "ARG_ACTIVATION_CODE"
private const val EMAIL = "EMAIL"
private const val FACEBOOK_TOKEN = "FACEBOOK_TOKEN"
