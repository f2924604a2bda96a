/*
 * Posts a default-constructed HeartbeatRequestPayload to the subscriptions heartbeat endpoint and
 * hands back only a successful response. The constructor is internal, so only code in the same
 * module can create one.
 */
package app.backplane2

import android.content.Context
import com.briridor.common.comms.data.HeartbeatRequestPayload
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import okhttp3.Response

class HeartbeatRequest internal constructor() :
    BackplaneRequest() {

    override fun payloadJson(): String {
        return getAdapter().toJson(
            HeartbeatRequestPayload()
        )
    }

    override val endpoint: String get() {
        return "Subscriptions/client/heartbeat"
    }

    fun sendHeartbeat(context: Context): Response? {
        // The inherited clockCheckEnabled flag is cleared before posting and is not restored
        // afterwards.
        clockCheckEnabled = false
        var result: Response? = null
        // A null response and an unsuccessful response both leave result null, so callers see null
        // for either.
        postRequest(context)?.also {
            if (it.isSuccessful) {
                result = it
            }
        }
        return result
    }

    companion object {
        private val heartbeatPayloadAdapter = lazy {
            Moshi.Builder().build()
                .adapter(HeartbeatRequestPayload::class.java)
        }
        private fun getAdapter(): JsonAdapter<HeartbeatRequestPayload> {
            return heartbeatPayloadAdapter.value
        }
    }
}
