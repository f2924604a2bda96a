package com.valroto.android.velsavio.auth.api.client.internal.model

import jk0.c_2

/**
 * Data Transfer Object used to request an anonymous login.
 */
internal data class AnonymousLoginRequestDto(@c_2("deviceId") val deviceId: String?)
