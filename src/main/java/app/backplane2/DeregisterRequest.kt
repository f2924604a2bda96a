/*
 * Serializes a device ID into a DeregisterRequestPayload JSON body and names the endpoint for its
 * call; the Moshi adapter lives in the companion, so every instance shares one.
 */
package app.backplane2

import com.briridor.common.comms.data.DeregisterRequestPayload
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class DeregisterRequest(private val deviceId: String) : BackplaneRequest() {

    override fun payloadJson(): String {
        return getAdapter().toJson(
            DeregisterRequestPayload(
                deviceId
            )
        )
    }

    override val endpoint: String get() {
        return "Analytics/client/deregisterDevice"
    }

    companion object {
        /**
         * Built on first use, then reused.
         */
        private val deregisterPayloadAdapter = lazy {
            Moshi.Builder().build().adapter(DeregisterRequestPayload::class.java)
        }
        fun getAdapter(): JsonAdapter<DeregisterRequestPayload> {
            return deregisterPayloadAdapter.value
        }
    }
}
