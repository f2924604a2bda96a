package com.valroto.android.velsavio.auth.api.client.internal.model

import com.google.gson.annotations.SerializedName

/**
 * Data Transfer Object used to request an anonymous login.
 */
internal data class AnonymousLoginRequestDto(@SerializedName("deviceId") val deviceId: String?)
