/*
 * Request body carrying the required push registration data under the "push_registration" key.
 */
package com.briridor.common.comms.data

import com.briridor.common.comms.PushRegistrationData
import com.briridor.common.comms.internal.RequestPayload
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RegisterPushRequestPayload(
    @Json(name = "push_registration")  val pushRegistrationData: PushRegistrationData
): RequestPayload(){
    companion object
}
