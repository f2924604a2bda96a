/*
 * Serializes push registration data into a RegisterPushRequestPayload for the push registration
 * endpoint, through a lazily built Moshi adapter that all instances share.
 */
package app.backplane2

import com.briridor.common.comms.PushRegistrationData
import com.briridor.common.comms.data.RegisterPushRequestPayload
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class RegisterPushRequest(registrationData_: PushRegistrationData?) :
    BackplaneRequest() {
    /**
     * A null argument is replaced by a default PushRegistrationData, so the payload never gets
     * null registration data.
     */
    private val registrationData = registrationData_ ?: PushRegistrationData()

    override fun payloadJson(): String {
        return getAdapter().toJson(RegisterPushRequestPayload(registrationData))
    }

    override val endpoint: String get() {
        return "Subscriptions/client/registerPush"
    }

    companion object {
        private val pushPayloadAdapter = lazy {
            Moshi.Builder().build().adapter(RegisterPushRequestPayload::class.java)
        }
        private fun getAdapter(): JsonAdapter<RegisterPushRequestPayload> {
            return pushPayloadAdapter.value
        }
    }
}
