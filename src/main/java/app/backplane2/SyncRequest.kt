/*
 * Asks the backplane to sync at Analytics/client/sync, sending a JSON body serialized from the
 * full-sync flag, the current and permitted asset lists and the optional push registration.
 * BackplaneRequest2 handles the signing, the sending and the timing.
 */
package app.backplane2

import com.briridor.common.comms.PushRegistrationData
import com.briridor.common.comms.data.SyncRequestPayload
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class SyncRequest(private val currentAssets: List<String>,
                  private val permittedAssets: List<String>,
                  private val registration: PushRegistrationData?,
                  private val fullSync: Boolean) : BackplaneRequest2() {

    override val path: String
        get() = "Analytics/client/sync"

    override fun buildBody(): String? {
        return syncPayloadAdapter.toJson(SyncRequestPayload(fullSync, currentAssets, permittedAssets, registration))
    }

    /**
     * Returns responseNano, the elapsed-realtime milliseconds captured after the call returned,
     * and is 0 until sendRequest has run.
     */
    val sendTime: Long
        get() = responseNano

    val receiveTime: Long
        get() = requestTime

    val latency: Long
        get() = adjustedTime

    companion object {
        private val syncPayloadAdapter: JsonAdapter<SyncRequestPayload>
                by lazy { Moshi.Builder().build().adapter(SyncRequestPayload::class.java) }
    }

}
