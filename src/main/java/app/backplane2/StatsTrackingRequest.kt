/*
 * Builds a stats-tracking request whose JSON body wraps the optional statsCount in a StatsPayload,
 * serialized by a lazily created Moshi adapter that all instances share.
 */
package app.backplane2

import com.briridor.common.comms.data.StatsPayload
import com.briridor.common.comms.internal.StatsTrackingPayload
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class StatsTrackingRequest(private val statsCount: Int?) : BackplaneRequest2()
{
    companion object
    {
        val statsPayloadAdapter by lazy {
            Moshi.Builder().build().adapter(StatsTrackingPayload::class.java)
        }

        private val payloadAdapter : JsonAdapter<StatsTrackingPayload>
            get() = statsPayloadAdapter
    }

    override fun buildBody() : String?
    {
        // A null statsCount is passed through unchanged rather than defaulted.
        val requestObject = StatsPayload(this.statsCount)

        return payloadAdapter.toJson(requestObject)
    }

    override val path: String get()
    {
        return "Analytics/client/stats_tracking"
    }
}
