package app.analytics.model

/**
 * Abstraction for a Xid event
 */
data class GetXIdEventRequest(
  val origin: String,
  val scheme: String,
  val originBu: String,
  val eventType: String,
  val dcgProfileId: String,
  val segmentAnonymousId: String,
  val advertisingId: String,
  val xid: String,
  val manufacturerId: String,
  val lastKnownProfileId: String,
  val usPrivacy: String
)
