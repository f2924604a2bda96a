package com.briridor.common.comms.data

import com.briridor.common.comms.internal.StatsTrackingPayload
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A payload object for a stats call.
 */
@JsonClass(
	generateAdapter = true
)
/**
 * Moshi generates StatsPayloadJsonAdapter for this class; a stat missing from the JSON falls back
 * to the default of 0.
 */
class StatsPayload
/**
 * Instantiate the payload to be sent to the server
 * @param[stat] The id of the stat to log.
 */
	(
	@property:Json(name = "stat")
	val stat: Int? = 0
) : StatsTrackingPayload() {

	companion object
}
