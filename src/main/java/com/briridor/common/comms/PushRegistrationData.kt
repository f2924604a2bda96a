/*
 * Push registration payload serialized by Moshi's generated adapter, where both fields have
 * defaults.
 */
package com.briridor.common.comms

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PushRegistrationData(
    val service: String = "",
    val token: String = ""
)
