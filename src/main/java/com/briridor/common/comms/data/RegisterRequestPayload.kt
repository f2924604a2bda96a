/*
 * Request body for registering or deregistering a device. The action string is derived from the
 * register flag, the nickname is read from settings when the object is built, and the push data is
 * optional.
 */
package com.briridor.common.comms.data

import com.briridor.common.comms.PushRegistrationData
import com.briridor.common.comms.internal.RequestPayload
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class RegisterRequestPayload(register: Boolean = true, pushRegistrationData: PushRegistrationData? = null) : RequestPayload(){
    /**
     * The default register=true gives "register"; passing false gives "deregister".
     */
    @Json(name = "action") var action = if(register) "register" else "deregister"
    @Json(name = "nick_name") var nickname: String? = settings.deviceNickname
    @Json(name = "push_registration") var pushReg = pushRegistrationData
    companion object
}
