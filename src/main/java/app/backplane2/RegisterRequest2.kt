/*
 * Builds the JSON body for the analytics register call from an enabled flag and optional push
 * registration data, serialized by a Moshi adapter built on first use and shared by all instances.
 */
package app.backplane2

import com.briridor.common.comms.PushRegistrationData
import com.briridor.common.comms.data.RegisterRequestPayload
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class RegisterRequest2(
    private val enabled: Boolean,
    private val registrationData: PushRegistrationData? = null
) : BackplaneRequest() {

    /**
     * Unlike RegisterPushRequest, null registration data is passed through as is rather than
     * replaced with a default.
     */
    override fun payloadJson(): String {
        return getAdapter().toJson(
            RegisterRequestPayload(
                enabled,
                registrationData
            )
        )
    }

    override val endpoint: String get() {
        return "Analytics/client/register"
    }

    companion object {
        private val registerPayloadAdapter = lazy {
            Moshi.Builder().build().adapter(RegisterRequestPayload::class.java)
        }
        fun getAdapter(): JsonAdapter<RegisterRequestPayload> {
            return registerPayloadAdapter.value
        }
    }
}
