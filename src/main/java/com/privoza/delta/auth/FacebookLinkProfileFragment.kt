package com.privoza.delta.auth

/**
 * Bundle keys for this fragment's arguments. They are private to this file.
 */
private const val EMAIL = "EMAIL"
private const val FACEBOOK_TOKEN = "FACEBOOK_TOKEN"
